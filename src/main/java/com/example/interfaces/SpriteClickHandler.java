package com.example.interfaces;

import com.example.spritetouch.GameAnimatedSprite;
import com.example.spritetouch.GameSprite;

import org.andengine.input.touch.TouchEvent;

/**
 * What a scene does with the touches on its sprites; each call carries the sprite's name.
 */
public interface SpriteClickHandler {

	/** A finger went down on the sprite. */
	void identifyClickButton(TouchEvent pSceneTouchEvent, String currentObject);

	/** The finger that went down on the sprite was lifted. */
	void stopDesireFunction(String currentObject);

	void moveParticularSprite(TouchEvent pSceneTouchEvent, GameSprite gameSprite,
			String currentObject);

	/** The finger that went down on the sprite moved. */
	void moveParticularSprite(TouchEvent pSceneTouchEvent,
			GameAnimatedSprite gameAnimatedSprite, String currentObject);
}
