package org.andengine.entity.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;

/**
 * Stand-in for AndEngine's ScreenCapture: attached to the scene shown, it takes the picture at the
 * next frame, writes it as a PNG file and then tells its callback.
 */
public class ScreenCapture extends Entity {

	public interface IScreenCaptureCallback {

		void onScreenCaptured(String pFilePath);

		void onScreenCaptureFailed(String pFilePath, Exception pException);
	}

	private int mCaptureX;
	private int mCaptureY;
	private int mCaptureWidth;
	private int mCaptureHeight;
	private String mFilePath;
	private IScreenCaptureCallback mCallback;

	public void capture(int pCaptureX, int pCaptureY, int pCaptureWidth, int pCaptureHeight,
			String pFilePath, IScreenCaptureCallback pCallback) {
		mCaptureX = pCaptureX;
		mCaptureY = pCaptureY;
		mCaptureWidth = pCaptureWidth;
		mCaptureHeight = pCaptureHeight;
		mFilePath = pFilePath;
		mCallback = pCallback;
	}

	/**
	 * Unlike AndEngine, which reads the pixels while the scene is drawn, this stub captures during
	 * the update pass by asking the engine for the rectangle.
	 */
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		IScreenCaptureCallback callback = mCallback;
		if (callback == null) {
			return;
		}
		mCallback = null;
		Entity root = this;
		while (root.hasParent()) {
			root = root.getParent();
		}
		Bitmap bitmap = ((Scene) root).getEngine().capture(mCaptureX, mCaptureY, mCaptureWidth,
				mCaptureHeight);
		try (FileOutputStream out = new FileOutputStream(mFilePath)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			callback.onScreenCaptureFailed(mFilePath, e);
			return;
		}
		callback.onScreenCaptured(mFilePath);
	}
}
