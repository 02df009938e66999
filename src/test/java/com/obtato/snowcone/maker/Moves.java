package com.obtato.snowcone.maker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.example.manager.SceneManager;

import java.time.Duration;

import org.robolectric.shadows.ShadowToast;

/**
 * The host's part: the player's moves sent to the activity's window as Android would send them,
 * and game time passing frame by frame.
 */
public class Moves {

	private static final long FRAME_MILLIS = 16;

	private final Activity activity;

	public Moves(Activity activity) {
		this.activity = activity;
	}

	/** One move: "tap X Y", "drag X1 Y1 X2 Y2", "back" or "wait S". */
	public void run(String move) throws InterruptedException {
		String[] words = move.trim().split("\\s+");
		switch (words[0]) {
		case "tap":
			tap(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
			break;
		case "drag":
			drag(Float.parseFloat(words[1]), Float.parseFloat(words[2]), Float.parseFloat(words[3]),
					Float.parseFloat(words[4]));
			break;
		case "back":
			back();
			break;
		case "wait":
			waitSeconds(Float.parseFloat(words[1]));
			break;
		default:
			throw new IllegalArgumentException("Unknown move: " + move);
		}
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int step = 1; step <= 4; step++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * step / 4, y1 + (y2 - y1) * step / 4);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	public void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Lets the game time pass one frame at a time, with a short real sleep between frames so
	 * that the game's background thread gets to run.
	 */
	public void waitSeconds(float seconds) throws InterruptedException {
		for (long passed = 0; passed < seconds * 1000; passed += FRAME_MILLIS) {
			Thread.sleep(2);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MILLIS));
		}
	}

	public String sceneName() {
		return SceneManager.getInstance().getCurrentScene().getClass().getSimpleName();
	}

	public String latestToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The whole screen as the player sees it. */
	public Bitmap screen() {
		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		return bitmap;
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
