/*
 * Runs the snow-mixing step: the player taps the machine cover, the cover swings open, the ice
 * pack drops, tilts and pours, then the cover closes and the on button starts pulsing. Tapping the
 * on button plays the falling ice, and when the ice animation ends a next button appears that
 * leads to the shape selection scene. createResource must run before createScene, because every
 * builder reads the texture regions it loads. Sprites report taps through identifyClickButton with
 * the string tag given in performActionOnSprite. Each stage registers the touch area of the next
 * control only when it ends, so the taps have to come in order.
 */
package com.obtato.snowcone.maker;

import com.example.interfaces.SpriteClickHandler;
import com.example.manager.ResourcesManager;
import com.example.manager.SceneManager;
import com.example.spritetouch.GameAnimatedSprite;
import com.example.spritetouch.GameSprite;
import com.obtato.snowcone.maker.main.MainActivity;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;

/**
 * Acts as the click handler for its own sprites; GameAnimationListener chains the animation stages
 * through the shared sprite fields.
 */
public class SnowMixScene extends Scene implements SpriteClickHandler {
	SnowMixScene instance;
	MainActivity activity;
	GameSprite bg;
	TiledTextureRegion region;
	private GameAnimatedSprite machinecover;
	private GameAnimatedSprite innericefall;
	private GameAnimatedSprite animatedice;
	private GameAnimatedSprite dialog, dialogBackdrop;
	private TiledTextureRegion dialogRegion;
	private GameAnimatedSprite yesButton;
	private GameAnimatedSprite noButton;
	private GameAnimatedSprite machine, ice;
	private GameAnimatedSprite icepack;
	private GameAnimatedSprite onbutton;
	private GameAnimatedSprite next;
	private GameAnimatedSprite arrow;
	TextureRegion bgregion;

	public SnowMixScene() {

	}

	public void createResource() {
		this.activity = MainActivity.getInstance();
		this.instance = this;
		// Every sprite except the background and the dialog takes its tiles from this tiled
		// region, and the frame indices passed to animate below refer to its tiles.
		region = ResourcesManager.getInstance().getAnimatedRegion("gfx/mixingscene/", "mixingscene.xml", new int[1], 18);
		bgregion = ResourcesManager.getInstance().getSimpleRegion(800, 480, "gfx/mixingscene/bg.png");
		dialogRegion = activity.getDialogResource();
	}

	/**
	 * Builders run in attach order, so later sprites draw on top: the cover over the ice sprites,
	 * the pack and on button over the machine, and the dialog last over everything.
	 */
	public void createScene() {
		initializeVariable();
		actionsOnScene();
		bg();
		innerice();
		ice();
		machinecover();
		machine();
		arrow();
		icepack();
		animatedice();
		onbutton();
		next();
		dialog();

		this.activity.admobInterstitial();
	}

	private void initializeVariable() {

	}

	private void actionsOnScene() {
		reset();
		// Touch areas are checked front to back, so the topmost sprite under a finger gets the tap
		// first; move binding keeps a dragged area receiving moves after its down event.
		setCullingEnabled(true);
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}

	private void bg() {
		bg = this.activity.getSimpleSprite(0, 0, 100, 100, bgregion);
		attachChild(bg);

	}

	/**
	 * Needs dialogBackdrop, dialog, yesButton and noButton already built by dialog(). The dialog
	 * grows from 0 to full size while spinning 720 degrees, two full turns, in 0.4 s.
	 */
	public void appearDialog() {
		registerTouchArea(dialogBackdrop);
		registerTouchArea(yesButton);
		registerTouchArea(noButton);
		dialogBackdrop.setScale(1f);
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f, 0f, 1f), new RotationModifier(0.4f, 0f, 720f)));
	}

	/**
	 * Scaling dialogBackdrop to 0 hides the whole dialog, because the dialog and both buttons are its
	 * descendants.
	 */
	private void dialog() {
		dialogBackdrop = activity.getAnimatedSprite(0, 0, 100, 100, dialogRegion);
		performActionOnSprite(dialogBackdrop, "dialogBackdrop");
		registerTouchArea(dialogBackdrop);
		// A one-frame animation pins the backdrop to tile 4 of the dialog region; the child
		// sprites below do the same with their own tiles.
		dialogBackdrop.animate(new long[] { 1 }, new int[] { 4 });
		dialogBackdrop.setScale(0f);

		dialog = activity.getAnimatedSprite(15, 30, 70, 70, dialogRegion);
		dialogBackdrop.attachChild(dialog);
		dialog.animate(new long[] { 1 }, new int[] { 2 });
		dialog.setScale(0f);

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

	private void machine() {
		machine = activity.getAnimatedSprite(15, 18, 25, region);
		machine.animate(new long[] { 1 }, new int[] { 15 });
		attachChild(machine);
		performActionOnSprite(machine, "machine");
		registerTouchArea(machine);

	}

	private void icepack() {
		icepack = activity.getAnimatedSprite(11, 49, -40, region);
		icepack.animate(new long[] { 1 }, new int[] { 11 });
		attachChild(icepack);

	}

	private void innerice() {
		innericefall = activity.getAnimatedSprite(32, 60, 20, 12, region);
		innericefall.setVisible(false);
		attachChild(innericefall);

	}

	private void ice() {
		ice = activity.getAnimatedSprite(32, 72, 20, 12, region);
		ice.setVisible(false);
		attachChild(ice);

	}

	private void arrow() {
		arrow = activity.getAnimatedSprite(0, 42, 10, region);
		arrow.animate(new long[] { 1 }, new int[] { 0 });
		attachChild(arrow);
		arrow.registerEntityModifier(
		new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(1f, 1f, 1.3f), new ScaleModifier(1f, 1.3f, 1f))));

	}

	private void machinecover() {
		machinecover = activity.getAnimatedSprite(17, 37, 23, region);
		machinecover.animate(new long[] { 1 }, new int[] { 17 });
		attachChild(machinecover);
		performActionOnSprite(machinecover, "machinecover");
		registerTouchArea(machinecover);

	}

	private void animatedice() {

		animatedice = activity.getAnimatedSprite(42, 16, region);
		animatedice.setVisible(false);
		attachChild(animatedice);

	}

	/**
	 * The button is attached but its touch area is not registered here, so it cannot be tapped
	 * until the ice-pouring animation finishes.
	 */
	private void onbutton() {
		onbutton = activity.getAnimatedSprite(1, 38, 40, region);
		onbutton.animate(new long[] { 1 }, new int[] { 1 });
		attachChild(onbutton);
		performActionOnSprite(onbutton, "onbutton");

	}

	private void next() {
		next = activity.getAnimatedSprite(55, 35, 30, 20, region);
		next.animate(new long[] { 1 }, new int[] { 12 });
		attachChild(next);
		// Scale 0 keeps the next button hidden, and it has no touch area until the ice animation
		// ends.
		next.setScale(0);
		performActionOnSprite(next, "next");

	}

	/**
	 * The tag becomes the string later passed to identifyClickButton, so it must match the
	 * literals tested there; the sprite is attached only if it has no parent, because dialog
	 * children are already attached to the dialog.
	 */
	private void performActionOnSprite(GameAnimatedSprite sprite, String distinguish) {
		sprite.updateCurrentObject(distinguish);
		sprite.setClickHandler(this);
		if (!sprite.hasParent())
			attachChild(sprite);
	}

	@Override
	public void stopDesireFunction(String object) {

	}

	@Override
	public void identifyClickButton(TouchEvent sceneTouchEvent, String object) {
		// Taps on the dialog backdrop fall through every branch and do nothing.
		if (!object.equals("dialogBackdrop")) {
			if (object.equals("yesButton")) {
				System.exit(0);
			} else if (object.equals("noButton")) {
				// Hides the dialog again by collapsing the backdrop, and stops any grow-and-spin
				// still running on the dialog.
				dialogBackdrop.setScale(0f);
				dialog.clearEntityModifiers();
				dialog.setScale(0f);
			}
			if (object.equals("machinecover")) {
				// The cover can open only once: its touch area is removed and the hint arrow is
				// stopped and shrunk to nothing.
				arrow.clearEntityModifiers();
				arrow.setScale(0f);
				unregisterTouchArea(machinecover);
				// open the cover, then drop and tilt the ice pack, then play the pouring animation
				machinecover.setRotationCenter(5, 20);
				machinecover.registerEntityModifier(new RotationModifier(1f, 0f, -180f, new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						// Starts only when the cover has fully opened: the pack moves from its
						// current y to the target height in 1 s, then tilts -40 degrees in 1 s,
						// and only then does the pour animation begin.
						icepack.registerEntityModifier(new SequenceEntityModifier(new MoveYModifier(1f, icepack.getY(), activity.getSize("h", -4)), new RotationModifier(1f,
								0f, -40f, new IEntityModifier.IEntityModifierListener() {

									@Override
									public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

									}

									@Override
									public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
										animatedice.setVisible(true);
										// Plays tile 8 for 1000 ms and tile 9 for 1200 ms, once;
										// the "animateice" listener then closes the machine.
										animatedice.animate(new long[] { 1000, 1200 }, new int[] { 8, 9 }, false,
												new GameAnimationListener("animateice"));
									}
								})));

					}
				}));

			}
			if (object.equals("next")) {
				// The current scene is cleared before the shape selection scene is built and
				// shown.
				SceneManager.getInstance().clearCurrentScene(this);
				this.activity.getShapeSelectScene().createScene();
				SceneManager.getInstance().setScene(this.activity.getShapeSelectScene());
			}
			if(object.equals("onbutton")){
				onbutton.clearEntityModifiers();
				// Removing the touch area stops a second tap from restarting the falling-ice
				// animation.
				unregisterTouchArea(onbutton);
				innericefall.setVisible(true);
				// Tiles 3, 4 and 5 play for 1000 ms each, 3 s in all; the "inner" listener starts
				// the ice animation as soon as this one begins, so both run together.
				innericefall.animate(new long[] { 1000,1000,1000}, new int[] { 3,4,5}, false,
						new GameAnimationListener("inner"));
				
			}
		}
	}

	@Override
	public void moveParticularSprite(TouchEvent sceneTouchEvent, GameSprite sprite, String object) {

	}

	@Override
	public void moveParticularSprite(TouchEvent sceneTouchEvent, GameAnimatedSprite sprite, String object) {
		if (object.equals("knife")) {
			// Centers the sprite under the finger: a touch at x 400 on a sprite 100 wide places
			// its left edge at 350.
			sprite.setPosition(sceneTouchEvent.getX() - sprite.getWidth() / 2, sceneTouchEvent.getY() - sprite.getHeight() / 2);
		}

	}

	/**
	 * Selects its reaction by the id string given at construction; being an inner class, it
	 * reaches the scene's sprites directly.
	 */
	public class GameAnimationListener implements AnimatedSprite.IAnimationListener {
		private String spriteId;

		public GameAnimationListener(String spriteId) {
			this.spriteId = spriteId;
		}

		@Override
		public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
			// Starts the ice animation at the moment the falling ice starts, playing tile 10 for
			// 2500 ms and tile 6 for 2200 ms, 4.7 s in all, which outlasts the 3 s fall.
			if(spriteId.equals("inner")){
				ice.setVisible(true);				
				ice.animate(new long[] { 2500,2200}, new int[] { 10,6}, false,
				new GameAnimationListener("ice"));
			
			}

		}

		@Override
		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {

		}

		@Override
		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {

		}

		@Override
		public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {

			if (spriteId.equals("animateice")) {
				// After the pour, the pack and pouring sprite go away, the cover rotates back from
				// -180 to 0 over 1 s, and the on button becomes tappable and pulses between scale
				// 1 and 1.3.
				icepack.setScale(0f);
				animatedice.setVisible(false);
				machinecover.registerEntityModifier(new RotationModifier(1f, -180f, 0f));
				registerTouchArea(onbutton);
				onbutton.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(1f, 1f, 1.3f), new ScaleModifier(1f, 1.3f, 1f))));
			}
			if (spriteId.equals("ice")) {
				// The last stage: the falling-ice sprite collapses, the finished ice grows to 1.2
				// scale, and the next button appears and becomes tappable.
				registerTouchArea(next);
				innericefall.setScale(0f);
				ice.setScale(1.2f);
				next.setScale(1f);
			}
		}
		}
}
