package com.example.manager;

import org.andengine.entity.scene.Scene;

/**
 * Shows the game's scenes through the engine that ResourcesManager was prepared with.
 */
public class SceneManager {

	private static final SceneManager INSTANCE = new SceneManager();

	public static SceneManager getInstance() {
		return INSTANCE;
	}

	public void setScene(Scene scene) {
		ResourcesManager.getInstance().engine.setScene(scene);
	}

	public Scene getCurrentScene() {
		return ResourcesManager.getInstance().engine.getScene();
	}

	/**
	 * Clears the scene being left (its touch areas, entity modifiers and children), so that its
	 * createScene builds it afresh next time.
	 */
	public void clearCurrentScene(Scene scene) {
		scene.clearTouchAreas();
		scene.clearEntityModifiers();
		scene.detachChildren();
	}
}
