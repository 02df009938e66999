package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

/**
 * Stand-in for AndEngine's HUD: a scene without a background, drawn over the scene and offered
 * each touch before it.
 */
public class HUD extends Scene {

	public HUD() {
		setBackground(null);
	}
}
