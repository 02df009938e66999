package org.andengine.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.ZoomCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for AndEngine's Engine. While started, it runs a frame about every 16 ms on the main
 * thread's Looper (so that the host's clock drives it, as the screen's frames would): the
 * runnables queued by runOnUpdateThread, its own update handlers, then the scene and the camera's
 * HUD. Update handlers and runnables may be added from any thread. It takes every touch of the
 * surface, turned from view pixels to camera coordinates, and offers it to the HUD first, then to
 * the scene. It draws the scene, then the HUD, on a Canvas scaled from the camera to the view.
 */
public class Engine implements View.OnTouchListener {

	private static final long FRAME_MILLIS = 16;

	private final ZoomCamera mCamera;
	private final SoundManager mSoundManager = new SoundManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final TextureManager mTextureManager = new TextureManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final List<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<IUpdateHandler>();
	private final Queue<Runnable> mUpdateThreadRunnables = new ConcurrentLinkedQueue<Runnable>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			mHandler.postDelayed(this, FRAME_MILLIS);
			onUpdate((now - mLastTickMillis) / 1000f);
			mLastTickMillis = now;
		}
	};
	private Scene mScene;
	private boolean mRunning;
	private long mLastTickMillis;

	public Engine(EngineOptions pEngineOptions) {
		mCamera = pEngineOptions.getCamera();
	}

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mLastTickMillis = SystemClock.uptimeMillis();
			mHandler.postDelayed(mFrame, FRAME_MILLIS);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mFrame);
	}

	public ZoomCamera getCamera() {
		return mCamera;
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(Scene pScene) {
		mScene = pScene;
		pScene.setEngine(this);
	}

	public SoundManager getSoundManager() {
		return mSoundManager;
	}

	public MusicManager getMusicManager() {
		return mMusicManager;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.remove(pUpdateHandler);
	}

	public void runOnUpdateThread(Runnable pRunnable) {
		mUpdateThreadRunnables.add(pRunnable);
	}

	private void onUpdate(float pSecondsElapsed) {
		Runnable runnable;
		while ((runnable = mUpdateThreadRunnables.poll()) != null) {
			runnable.run();
		}
		for (IUpdateHandler handler : mUpdateHandlers) {
			handler.onUpdate(pSecondsElapsed);
		}
		if (mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
		}
		if (mCamera.getHUD() != null) {
			mCamera.getHUD().onUpdate(pSecondsElapsed);
		}
	}

	/** Draws the scene, then the HUD, scaled from the camera to pWidth x pHeight pixels. */
	public void draw(Canvas pCanvas, float pWidth, float pHeight) {
		pCanvas.save();
		pCanvas.scale(pWidth / mCamera.getWidth(), pHeight / mCamera.getHeight());
		if (mScene != null) {
			mScene.draw(pCanvas);
		}
		if (mCamera.getHUD() != null) {
			mCamera.getHUD().draw(pCanvas);
		}
		pCanvas.restore();
	}

	/** The frame as it stands, in camera coordinates, cut to the given rectangle. */
	public Bitmap capture(int pX, int pY, int pWidth, int pHeight) {
		Bitmap bitmap = Bitmap.createBitmap(pWidth, pHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.translate(-pX, -pY);
		draw(canvas, mCamera.getWidth(), mCamera.getHeight());
		return bitmap;
	}

	@Override
	public boolean onTouch(View pView, MotionEvent pEvent) {
		TouchEvent event = new TouchEvent(pEvent.getActionMasked(),
				pEvent.getX() * mCamera.getWidth() / pView.getWidth(),
				pEvent.getY() * mCamera.getHeight() / pView.getHeight());
		HUD hud = mCamera.getHUD();
		if ((hud == null || !hud.onSceneTouchEvent(event)) && mScene != null) {
			mScene.onSceneTouchEvent(event);
		}
		return true;
	}
}
