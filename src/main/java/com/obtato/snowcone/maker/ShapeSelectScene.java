/*
 * Builds the cup shape picker: six tappable cup icons on a holder, a next button and a quit dialog
 * that starts hidden, all drawn from regions loaded by createResource, which must run before
 * createScene. Each tappable sprite carries a string tag, and identifyClickButton dispatches on
 * that tag. Picking a cup enlarges it and stores its number from 1 to 6 in selectedCup. It also
 * stops the other five cups from receiving touches and reveals the next button, which stays hidden
 * and untouchable until then. Next hands control to the snow fill scene. The static instance,
 * exposed through getInstance, carries selectedCup beyond this scene.
 */
package com.obtato.snowcone.maker;

import com.example.interfaces.SpriteClickHandler;
import com.example.manager.ResourcesManager;
import com.example.manager.SceneManager;
import com.example.spritetouch.GameAnimatedSprite;
import com.example.spritetouch.GameSprite;
import com.obtato.snowcone.maker.main.MainActivity;

import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * The cup shape selection scene: the player picks one of six cups,
 * then moves on with the next button.
 */
public class ShapeSelectScene extends Scene implements SpriteClickHandler {



	/**
	 * Set by createResource; getInstance returns null before that call.
	 */
	static ShapeSelectScene instance;
	MainActivity activity;
	TiledTextureRegion region;
	private GameAnimatedSprite next,cupicon1,cupicon2,cupicon3,cupicon4,cupicon5,cupicon6,itemholder;
	GameSprite bg;
	TextureRegion bgregion;
	/**
	 * 0 means no cup has been chosen; a cup tap sets it to 1 through 6.
	 */
	public int selectedCup;
	private GameAnimatedSprite dialogBackdrop,dialog,yesButton,noButton;
	private TiledTextureRegion dialogRegion;

	/**
	 * Loads the texture regions for this scene.
	 */
	public void createResource() {
		activity = MainActivity.getInstance();
		instance = this;
		region = ResourcesManager.getInstance().getAnimatedRegion("gfx/ShapeSelect/", "shapeselectscene.xml", new int[1], 14);
		bgregion  = ResourcesManager.getInstance().getSimpleRegion(800, 480, "gfx/mixingscene/bg.png");
		dialogRegion = activity.getDialogResource();
	}

	/**
	 * It provides the basic structure of Scene,Texture region attach here
	 * 
	 */
	public void createScene() {

		initializeVariable();
		actionsOnScene();
		bg();
		itemholder();
		cupIcons();
		next();
		dialog();
		activity.admobInterstitial();
	}

	private void initializeVariable() {
		// Resetting here means a rebuilt scene forgets an earlier choice.
		selectedCup = 0;
	}

	/**
	 * Returns the ShapeSelectScene instance of the game.
	 * 
	 */
	public static ShapeSelectScene getInstance() {
		return instance;
	}

	private void actionsOnScene() {
		// Same touch setup as the menu: areas are checked front to back, and each gesture stays
		// bound to the area that got its down event.
		reset();
		setCullingEnabled(true);
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}

	private void bg() {
		bg = activity.getSimpleSprite(0, 0, 100, 100,bgregion);
		attachChild(bg);
	}

	/**
	 * Needs createScene to have run. It restores the backdrop scale and spins the dialog in over
	 * 0.4 s, growing it from 0 to 1 while turning 720 degrees. The yes and no buttons follow as
	 * its children.
	 */
	public void appearDialog(){
		registerTouchArea(dialogBackdrop);
		registerTouchArea(yesButton);
		registerTouchArea(noButton);
		dialogBackdrop.setScale(1f);
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(0.4f, 0, 1), 
				new RotationModifier(0.4f, 0, 720)));
	}
	/**
	 * Hidden by zero scale, so appearDialog and the no button only need to change scales. The
	 * buttons' positions are relative to dialog.
	 */
	private void dialog(){
		dialogBackdrop = activity.getAnimatedSprite(0, 0, 100, 100, dialogRegion);
		performActionOnSprite(dialogBackdrop, "dialogBackdrop");
		registerTouchArea(dialogBackdrop);
		dialogBackdrop.animate(new long[] { 1 }, new int[] { 4 });
		dialogBackdrop.setScale(0);

		dialog = activity.getAnimatedSprite(15, 30, 70, 70,dialogRegion);
		dialogBackdrop.attachChild(dialog);
		dialog.animate(new long[] { 1 }, new int[] { 2 });
		dialog.setScale(0);

		yesButton = activity.getAnimatedSprite(10, 28, 18, 15, dialogRegion);
		dialog.attachChild(yesButton);
		performActionOnSprite(yesButton, "yesButton");
		registerTouchArea(yesButton);
		yesButton.animate(new long[] { 1 }, new int[] { 3 });

		noButton = activity.getAnimatedSprite(40, 28, 18, 15, dialogRegion);
		dialog.attachChild(noButton);
		performActionOnSprite(noButton, "noButton");
		registerTouchArea(noButton);
		noButton.animate(new long[] { 1 }, new int[] { 0 });
	}
	
	/**
	 * Must be attached before cupIcons runs, because the icons become its children and are placed
	 * relative to it.
	 */
	private void itemholder(){
		itemholder = activity.getAnimatedSprite( 15, 15, 65, 70,region);
		itemholder.animate(new long[] { 1 }, new int[] { 13 });
		attachChild(itemholder);
		
	}
	private void cupIcons(){
		// Each icon shows its own tile, 0 to 5, and is tagged cupicon1 to cupicon6. It is attached
		// to itemholder first, so performActionOnSprite leaves it there instead of moving it to
		// the scene.
		cupicon1 = activity.getAnimatedSprite( 2, 6, 17, 26,region);
		cupicon1.animate(new long[] { 1 }, new int[] { 0 });
		itemholder.attachChild(cupicon1);
		performActionOnSprite(cupicon1, "cupicon1");
		registerTouchArea(cupicon1);
		
		cupicon2 = activity.getAnimatedSprite( 24, 6, 17, 26,region);
		cupicon2.animate(new long[] { 1 }, new int[] { 1 });
		itemholder.attachChild(cupicon2);
		performActionOnSprite(cupicon2, "cupicon2");
		registerTouchArea(cupicon2);
		
		cupicon3 = activity.getAnimatedSprite( 46, 6, 17, 26,region);
		cupicon3.animate(new long[] { 1 }, new int[] { 2 });
		itemholder.attachChild(cupicon3);
		performActionOnSprite(cupicon3, "cupicon3");
		registerTouchArea(cupicon3);
		
		cupicon4 = activity.getAnimatedSprite( 3, 37, 17, 26,region);
		cupicon4.animate(new long[] { 1 }, new int[] { 3 });
		itemholder.attachChild(cupicon4);
		performActionOnSprite(cupicon4, "cupicon4");
		registerTouchArea(cupicon4);
		
		cupicon5 = activity.getAnimatedSprite( 25, 37, 17, 26,region);
		cupicon5.animate(new long[] { 1 }, new int[] { 4 });
		itemholder.attachChild(cupicon5);
		performActionOnSprite(cupicon5, "cupicon5");
		registerTouchArea(cupicon5);
		
		cupicon6 = activity.getAnimatedSprite( 47, 37, 17, 26,region);
		cupicon6.animate(new long[] { 1 }, new int[] { 5 });
		itemholder.attachChild(cupicon6);
		performActionOnSprite(cupicon6, "cupicon6");
		registerTouchArea(cupicon6);
		
		
	}
	private void next(){
		next = activity.getAnimatedSprite( 78, 35, 20, 14,region);
		next.animate(new long[] { 1 }, new int[] { 9 });
		attachChild(next);
		// Next starts at zero scale. No touch area is registered for it here, so it cannot be
		// tapped until a cup is picked.
		next.setScale(0);
		performActionOnSprite(next, "next");
	}
	
	private void performActionOnSprite(GameAnimatedSprite sprite,
			String distinguish) {
		// Tags the sprite for identifyClickButton and routes its clicks here. It attaches the
		// sprite to the scene only if the sprite has no parent yet.
		sprite.updateCurrentObject(distinguish);
		sprite.setClickHandler(this);
		if (!sprite.hasParent()) {
			attachChild(sprite);
		}
	}

	@Override
	public void identifyClickButton(TouchEvent pSceneTouchEvent,
			String currentObject) {
		// Taps on the backdrop do nothing.
		if (!currentObject.equals("dialogBackdrop")) {
			if(currentObject.equals("yesButton")){
				// Ends the whole process at once.
				System.exit(0);
			}else if(currentObject.equals("noButton")){
				// Hides the dialog again. Clearing modifiers first keeps an unfinished opening
				// animation from scaling it back up.
				dialogBackdrop.setScale(0f);
				dialog.clearEntityModifiers();
				dialog.setScale(0);
			}else{
				// Example: tapping cupicon1 scales it to 1.4, registers and shows next, and
				// unregisters cups 2 to 6 so they can't be picked. It then sets selectedCup to 1.
				// The five blocks below do the same for their own cup. The chosen cup stays
				// registered, so tapping it again only repeats these steps.
				if(currentObject.equals("cupicon1")){
					cupicon1.setScale(1.4f);
					registerTouchArea(next);
					next.setScale(1);
					unregisterTouchArea(cupicon2);
					unregisterTouchArea(cupicon3);
					unregisterTouchArea(cupicon4);
					unregisterTouchArea(cupicon5);
					unregisterTouchArea(cupicon6);
					selectedCup = 1;
				}
				
				if(currentObject.equals("cupicon2")){
					cupicon2.setScale(1.4f);
					registerTouchArea(next);
					next.setScale(1);
					unregisterTouchArea(cupicon1);
					unregisterTouchArea(cupicon3);
					unregisterTouchArea(cupicon4);
					unregisterTouchArea(cupicon5);
					unregisterTouchArea(cupicon6);
					selectedCup = 2;
				}
				
				if(currentObject.equals("cupicon3")){
					cupicon3.setScale(1.4f);
					registerTouchArea(next);
					next.setScale(1);
					unregisterTouchArea(cupicon1);
					unregisterTouchArea(cupicon2);
					unregisterTouchArea(cupicon4);
					unregisterTouchArea(cupicon5);
					unregisterTouchArea(cupicon6);
					selectedCup = 3;
				}
				
				if(currentObject.equals("cupicon4")){
					cupicon4.setScale(1.4f);
					registerTouchArea(next);
					next.setScale(1);
					unregisterTouchArea(cupicon1);
					unregisterTouchArea(cupicon2);
					unregisterTouchArea(cupicon3);
					unregisterTouchArea(cupicon5);
					unregisterTouchArea(cupicon6);
					selectedCup = 4;
				}
				
				if(currentObject.equals("cupicon5")){
					cupicon5.setScale(1.4f);
					registerTouchArea(next);
					next.setScale(1);
					unregisterTouchArea(cupicon1);
					unregisterTouchArea(cupicon2);
					unregisterTouchArea(cupicon3);
					unregisterTouchArea(cupicon4);
					unregisterTouchArea(cupicon6);
					selectedCup = 5;
				}
				
				if(currentObject.equals("cupicon6")){
					cupicon6.setScale(1.4f);
					registerTouchArea(next);
					next.setScale(1);
					unregisterTouchArea(cupicon1);
					unregisterTouchArea(cupicon2);
					unregisterTouchArea(cupicon3);
					unregisterTouchArea(cupicon4);
					unregisterTouchArea(cupicon5);
					selectedCup = 6;
				}
				
				if(currentObject.equals("next")){
					// The snow fill scene is built before it is set, so it already holds its
					// sprites when shown.
					SceneManager.getInstance().clearCurrentScene(this);
					activity.getSnowFillScene().createScene();
					SceneManager.getInstance().setScene(activity.getSnowFillScene());
				}
			}
			
		}
	}

	/**
	 * Keeps the sprite name it is given, but every callback is empty, so attaching it has no
	 * effect on animations.
	 */
	public class GameAnimationListener implements AnimatedSprite.IAnimationListener {
		private String spriteId;

		public GameAnimationListener(String spriteName) {
			spriteId = spriteName;
		}

		@Override
		public void onAnimationFinished(
				AnimatedSprite pAnimatedSprite) {
				
		}

		@Override
		public void onAnimationFrameChanged(
				AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
				int pNewFrameIndex) {

		}

		@Override
		public void onAnimationLoopFinished(
				AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
				int pInitialLoopCount) {

		}

		@Override
		public void onAnimationStarted(
				AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {

		}

	}

	/**
	 * These handler callbacks do nothing; this scene reacts only through identifyClickButton.
	 */
	@Override
	public void stopDesireFunction(String currentObject) {

		
	}

	@Override
	public void moveParticularSprite(TouchEvent pSceneTouchEvent,
			GameSprite gameSprite, String currentObject) {
		
		
	}

	@Override
	public void moveParticularSprite(TouchEvent pSceneTouchEvent,
			GameAnimatedSprite gameAnimatedSprite, String currentObject) {
		
		
	}



}
