package org.andengine.entity.scene;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.engine.Engine;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;

/**
 * Stand-in for AndEngine's Scene: the root of what is shown, with a background colour and touch
 * areas. A touch goes to the first area that contains it and takes it: back to front (the default)
 * tries the first registered area first, front to back the last. With binding on action down, the
 * area that took the down also gets the moves and the up.
 */
public class Scene extends Entity {

	private final List<Sprite> mTouchAreas = new CopyOnWriteArrayList<Sprite>();
	private Background mBackground = new Background(Color.BLACK);
	private boolean mOnAreaTouchTraversalBackToFront = true;
	private boolean mTouchAreaBindingOnActionDownEnabled;
	private boolean mTouchAreaBindingOnActionMoveEnabled;
	private Sprite mBoundTouchArea;
	private Engine mEngine;

	public void setBackground(Background pBackground) {
		mBackground = pBackground;
	}

	/** The engine that shows this scene, so that a screen capture in it can draw the frame. */
	public Engine getEngine() {
		return mEngine;
	}

	public void setEngine(Engine pEngine) {
		mEngine = pEngine;
	}

	public void registerTouchArea(Sprite pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public void unregisterTouchArea(Sprite pTouchArea) {
		mTouchAreas.remove(pTouchArea);
	}

	public void clearTouchAreas() {
		mTouchAreas.clear();
	}

	public void setOnAreaTouchTraversalBackToFront() {
		mOnAreaTouchTraversalBackToFront = true;
	}

	public void setOnAreaTouchTraversalFrontToBack() {
		mOnAreaTouchTraversalBackToFront = false;
	}

	/** No scene touch listener is ever set here, so there is nothing to bind. */
	public void setOnSceneTouchListenerBindingOnActionDownEnabled(boolean pEnabled) {
	}

	public void setTouchAreaBindingOnActionDownEnabled(boolean pEnabled) {
		mTouchAreaBindingOnActionDownEnabled = pEnabled;
	}

	public void setTouchAreaBindingOnActionMoveEnabled(boolean pEnabled) {
		mTouchAreaBindingOnActionMoveEnabled = pEnabled;
	}

	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		float x = pSceneTouchEvent.getX();
		float y = pSceneTouchEvent.getY();
		Sprite bound = mBoundTouchArea;
		if (bound != null && !pSceneTouchEvent.isActionDown()) {
			if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()) {
				mBoundTouchArea = null;
			}
			float[] local = bound.convertSceneToLocalCoordinates(x, y);
			if (bound.onAreaTouched(pSceneTouchEvent, local[0], local[1])) {
				return true;
			}
		}
		List<Sprite> areas = new ArrayList<Sprite>(mTouchAreas);
		if (!mOnAreaTouchTraversalBackToFront) {
			Collections.reverse(areas);
		}
		for (Sprite area : areas) {
			if (area.contains(x, y)) {
				float[] local = area.convertSceneToLocalCoordinates(x, y);
				if (area.onAreaTouched(pSceneTouchEvent, local[0], local[1])) {
					if ((mTouchAreaBindingOnActionDownEnabled && pSceneTouchEvent.isActionDown())
							|| (mTouchAreaBindingOnActionMoveEnabled && pSceneTouchEvent.isActionMove())) {
						mBoundTouchArea = area;
					}
					return true;
				}
			}
		}
		return false;
	}

	@Override
	protected void onDraw(Canvas pCanvas) {
		if (mBackground != null) {
			mBackground.onDraw(pCanvas);
		}
	}
}
