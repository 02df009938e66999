package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for AndEngine's AnimatedSprite: shows one tile of a tiled region and steps through a
 * list of frames, each shown for its duration in milliseconds. A looping animation runs until
 * another replaces it; one played once stays on its last frame and tells its listener that it
 * started, each frame change and the end.
 */
public class AnimatedSprite extends Sprite {

	public interface IAnimationListener {

		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
				int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
				int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}

	private final ITiledTextureRegion mTiledTextureRegion;
	private int mCurrentTileIndex;
	private long[] mFrameDurations;
	private int[] mFrames;
	private boolean mLoop;
	private IAnimationListener mListener;
	private double mProgressMillis;
	private int mFrameIndex;
	private boolean mRunning;
	private boolean mStartFired;

	public AnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pTiledTextureRegion.getWidth(), pTiledTextureRegion.getHeight(),
				pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public AnimatedSprite(float pX, float pY, float pWidth, float pHeight,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, null, pVertexBufferObjectManager);
		mTiledTextureRegion = pTiledTextureRegion;
	}

	public void animate(long[] pFrameDurations, int[] pFrames) {
		animate(pFrameDurations, pFrames, true, null);
	}

	public void animate(long[] pFrameDurations, int[] pFrames, boolean pLoop,
			IAnimationListener pAnimationListener) {
		mFrameDurations = pFrameDurations;
		mFrames = pFrames;
		mLoop = pLoop;
		mListener = pAnimationListener;
		mProgressMillis = 0;
		mFrameIndex = 0;
		mCurrentTileIndex = pFrames[0];
		mRunning = true;
		mStartFired = false;
	}

	@Override
	protected TextureRegion getTextureRegion() {
		return mTiledTextureRegion.getTextureRegion(mCurrentTileIndex);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (!mRunning) {
			return;
		}
		IAnimationListener listener = mListener;
		if (!mStartFired) {
			mStartFired = true;
			if (listener != null) {
				listener.onAnimationStarted(this, mLoop ? -1 : 0);
			}
		}
		mProgressMillis += pSecondsElapsed * 1000.0;
		long total = 0;
		for (long duration : mFrameDurations) {
			total += duration;
		}
		if (!mLoop && mProgressMillis >= total) {
			mRunning = false;
			setFrameIndex(mFrames.length - 1);
			if (listener != null) {
				listener.onAnimationFinished(this);
			}
			return;
		}
		// A looping animation wraps here through the modulo without calling
		// onAnimationLoopFinished, which is never called in this stub, unlike AndEngine, which
		// tells the listener each time a loop ends.
		double time = mProgressMillis % total;
		int frame = 0;
		while (time >= mFrameDurations[frame]) {
			time -= mFrameDurations[frame];
			frame++;
		}
		setFrameIndex(frame);
	}

	private void setFrameIndex(int pFrameIndex) {
		if (pFrameIndex == mFrameIndex) {
			return;
		}
		int old = mFrameIndex;
		mFrameIndex = pFrameIndex;
		mCurrentTileIndex = mFrames[pFrameIndex];
		if (mListener != null) {
			mListener.onAnimationFrameChanged(this, old, pFrameIndex);
		}
	}
}
