/*
 * Shows a splash image on a red background, then after two seconds builds the menu scene and
 * switches to it. createResource must run before createScene, because createScene reads the
 * activity it stores.
 */
package com.obtato.snowcone.maker;

import com.example.manager.SceneManager;
import com.example.spritetouch.GameSprite;
import com.obtato.snowcone.maker.main.MainActivity;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.util.color.Color;

public class SplashScene extends Scene {
	SplashScene instance;
	MainActivity activity;

	GameSprite splashbg;

	public SplashScene()
	{
	}

	public SplashScene getSplashSceneInstance()
	{
		return instance;
	}

	public void createResource()
	{
		instance = this;
		activity = MainActivity.getInstance();

	}

	public void createScene()
	{

		this.setBackground(new Background(Color.RED));
		splashBg();
		moveToNext();

		 this.activity.showStartAppAd();
	}

	private void moveToNext()
	{
		// The two-second timer runs on the scene's updates, so it counts only while this scene is
		// being updated.
		this.registerUpdateHandler(new TimerHandler(2, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				// The handler removes itself when it fires, so the menu is built and shown only
				// once.
				SplashScene.this.unregisterUpdateHandler(pTimerHandler);
				SplashScene.this.activity.getMenuScene().createScene();
				SceneManager.getInstance()
						.setScene(SplashScene.this.activity.getMenuScene());

			}
		}));
	}

	private void splashBg()
	{
		splashbg = this.activity.getSimpleSprite(0, 0, 100, 100,
				this.activity.getSplashResourceRegion()[0]);
		attachChild(splashbg);
	}
}
