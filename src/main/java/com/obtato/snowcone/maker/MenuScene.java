/*
 * Builds the title menu scene from two tiled texture regions and routes every tap on its sprites
 * through identifyClickButton. createResource must run first, since it sets activity and the
 * regions that createScene's helpers read. createScene then sets up touch handling and attaches
 * the background, a pulsing play button, the plate, the icon and a quit dialog that starts hidden.
 * Each tappable sprite is tagged with a string and given this scene as click handler, and that tag
 * picks the branch taken on a tap. Tapping play stops its pulse and hands control to the snow mix
 * scene, while appearDialog and the yes and no buttons show the dialog, exit or hide it.
 */
package com.obtato.snowcone.maker;

import com.example.interfaces.SpriteClickHandler;
import com.example.manager.ResourcesManager;
import com.example.manager.SceneManager;
import com.example.spritetouch.GameAnimatedSprite;
import com.example.spritetouch.GameSprite;
import com.obtato.snowcone.maker.main.MainActivity;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * The menu scene: background, play button and decorations,
 * with animations and touchable sprites.
 */

public class MenuScene extends Scene implements SpriteClickHandler {

	/**
	 * Set to this scene by createResource, so getMenuSceneInstance returns null before that call.
	 */
	private MenuScene instance;
	private GameAnimatedSprite menubg, playbutton, plate, icon, yesButton,noButton;
	private TiledTextureRegion menuScreenRegion,dialogRegion;
	private MainActivity activity;
	private GameAnimatedSprite dialogBackdrop,dialog;
	/**
	 * Returns the MenuScene instance of the game.
	 * 
	 */
	public MenuScene getMenuSceneInstance() {
		return instance;
	}
	/**
	 * Returns the ResourceManager instance of the game.
	 * 
	 */
	public ResourcesManager getResourcesManagerInstance() {
		return ResourcesManager.getInstance();
	}

	/**
	 * Loads the texture regions for this scene.
	 */
	public void createResource() {
		instance = this;
		activity = MainActivity.getInstance();
		
		menuScreenRegion = ResourcesManager.getInstance().getAnimatedRegion("gfx/menu_screen/", "menu_scene.xml", new int[1], 4);
		dialogRegion = activity.getDialogResource();
	}

	/**
	 * It provides the basic structure of Scene,Texture region attach here
	 * 
	 */

	public void createScene() {

		initializeVariable();
		actionsOnScene();
		menuBg();
		playButton();
		plate();
		icon();
		dialog();

	}

	private void initializeVariable() {

	}

	private void actionsOnScene() {
		// Resets entity state first. The settings then check touch areas from the front-most
		// sprite back and bind each gesture to the area that got its down event, so a move or up
		// stays with the sprite first touched.
		reset();
		setCullingEnabled(true);
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}

	/**
	 * It loads backgroung texture region attach to the scene
	 * 
	 */
	private void menuBg() {
		menubg = activity.getAnimatedSprite(0, 0, 100, 100, menuScreenRegion);
		attachChild(menubg);
		// A single 1 ms frame, looped, pins the sprite to tile 0 of the region; the other sprites
		// pick their tiles the same way.
		menubg.animate(new long[] { 1 }, new int[] { 0 });
	}
	
	/**
	 * Needs createScene to have run so the dialog sprites exist. It restores the backdrop to full
	 * size and plays a 0.4 s scale from 0 to 1 together with two full turns (720 degrees) on the
	 * dialog. The yes and no buttons grow with it because they are its children.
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
	 * The dialog starts hidden by zero scale rather than being detached, so showing or hiding it
	 * only changes scales. The buttons are children of dialog, so their positions are relative to
	 * it.
	 */
	private void dialog(){
		dialogBackdrop = activity.getAnimatedSprite(0, 0, 100, 100, dialogRegion);
		performActionOnSprite(dialogBackdrop, "dialogBackdrop");
		registerTouchArea(dialogBackdrop);
		dialogBackdrop.animate(new long[] { 1 }, new int[] { 4 });
		dialogBackdrop.setScale(0);
		
		dialog = activity.getAnimatedSprite(15, 30, 70, 70, dialogRegion);
		dialogBackdrop.attachChild(dialog);
		dialog.animate(new long[] { 1 }, new int[] { 2 });
		dialog.setScale(0);
		
		yesButton = activity.getAnimatedSprite(10, 28, 25, 18, dialogRegion);
		dialog.attachChild(yesButton);
		performActionOnSprite(yesButton, "yesButton");
		registerTouchArea(yesButton);
		yesButton.animate(new long[] { 1 }, new int[] { 3 });
		
		noButton = activity.getAnimatedSprite(40, 28, 25, 18, dialogRegion);
		dialog.attachChild(noButton);
		performActionOnSprite(noButton, "noButton");
		registerTouchArea(noButton);
		noButton.animate(new long[] { 1 }, new int[] { 0 });
	}

	/**
	 * It loads playbutton texture region attach to the scene
	 * it contains scale modifier which loops 
	 */
	private void playButton() {
		playbutton = activity.getAnimatedSprite(40, 30, 20, 32,
				menuScreenRegion);
		playbutton.animate(new long[] { 1 }, new int[] { 1 });
		// Loops without end: scale goes from 1 to 1.2 over 2 s and back over 2 s, a 4 s pulse.
		playbutton
				.registerEntityModifier(new LoopEntityModifier(
						new SequenceEntityModifier(new ScaleModifier(2, 1, 1.2f),
								new ScaleModifier(2, 1.2f, 1))));
		// The button has no parent yet, so performActionOnSprite attaches it to the scene.
		performActionOnSprite(playbutton, "playbutton");
		registerTouchArea(playbutton);
	}

	/**
	 * It loads plate texture region attach to the scene
	 * 
	 */
	private void plate() {
		plate = activity.getAnimatedSprite(10, 30, 35, 50, menuScreenRegion);
		attachChild(plate);
		plate.animate(new long[] { 1 }, new int[] { 2 });
	}

	/**
	 * It loads icon texture region attach to the scene
	 * 
	 */
	private void icon() {
		icon = activity.getAnimatedSprite(65, 15, 120, 100, menuScreenRegion);
		attachChild(icon);
		icon.animate(new long[] { 1 }, new int[] { 3 });
	}



	/**
	 * Tags the sprite with the string that identifyClickButton compares against and sends its
	 * clicks here. A sprite already attached to a parent, such as dialog, keeps that parent.
	 */
	private void performActionOnSprite(GameAnimatedSprite sprite,
			String distinguish) {
		sprite.updateCurrentObject(distinguish);
		sprite.setClickHandler(this);
		if (!sprite.hasParent()) {
			attachChild(sprite);
		}
	}

	/**
	 * It act onsprite when it touched
	 * 
	 */
	@Override
	public void identifyClickButton(TouchEvent pSceneTouchEvent,
			String currentObject) {
		if (currentObject.equals("playbutton")) {
			// Stopping the loop and resetting the scale leaves the button at normal size if this
			// scene is built and shown again.
			playbutton.clearEntityModifiers();
			playbutton.setScale(1);
			moveNextScene();
			
		}
			if (currentObject.equals("dialogBackdrop")) {
				// touching the dialog backdrop does nothing
			}else if(currentObject.equals("yesButton")){
				// Ends the whole process at once.
				System.exit(0);
			}else if(currentObject.equals("noButton")){
				// Hides the dialog again. Clearing modifiers first keeps an unfinished opening
				// animation from scaling it back up.
				dialogBackdrop.setScale(0f);
				dialog.clearEntityModifiers();
				dialog.setScale(0);
			}
		}
	
	
	private void moveNextScene() {

		// The next scene is built before it is set, so it already holds its sprites when shown.
		SceneManager.getInstance().clearCurrentScene(this);
		activity.getSnowMixScene().createScene();
		SceneManager.getInstance().setScene(activity.getSnowMixScene());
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
