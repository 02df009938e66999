/*
 * Runs the snow-filling step: it shows the cone cover picked earlier, a container of snow, a
 * pulsing button and hidden snow and ice sprites, then plays a chain of non-looping frame
 * animations once the button is tapped. Taps reach identifyClickButton through the string ids set
 * in performActionOnSprite. GameAnimationListener instances drive the chain by their id: starting
 * "snow1" starts "snow2", starting "snow2" starts "snow3", and finishing "snow3" reveals next.
 * Tapping next clears this scene, then builds and shows ShapeSelectScene2, and createResource must
 * run before createScene so the regions exist.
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
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class SnowFillScene extends Scene implements SpriteClickHandler
{
	
	static ShapeSelectScene shapeSelectScene;
	GameSprite bg;
	private TiledTextureRegion dialogRegion;
	private GameAnimatedSprite dialogBackdrop;
	private GameAnimatedSprite dialog;
	private GameAnimatedSprite yesButton;
	private GameAnimatedSprite noButton;
	private GameAnimatedSprite snowincontainer;
	private GameAnimatedSprite snowoncone;
	private GameAnimatedSprite container;
	private GameAnimatedSprite next;
	private GameAnimatedSprite button;
	private GameAnimatedSprite iceanimation;
	private GameAnimatedSprite conecover;
	MainActivity activity;
	SnowFillScene instance;
	TextureRegion bgregion;
	TiledTextureRegion region;
	public void createResource()
	{
		// createScene builds every sprite from the regions loaded here, so this call must come
		// first.
		activity=MainActivity.getInstance();
		instance=this;
	    region=ResourcesManager.getInstance().getAnimatedRegion("gfx/fillingscene/", "fillingscene.xml", new int[1], 22);
		bgregion=ResourcesManager.getInstance().getSimpleRegion(800, 480,	"gfx/mixingscene/bg.png");
		dialogRegion=activity.getDialogResource();
	}
	public void createScene()
	{
		// Attach order sets draw order: conecover sits under the snow and container, button over
		// the container, and next above everything but the exit dialog.
		initializeVariable();
		actionsOnScene();
		bg();
		conecover();
		snowcontainer();
		container();
		snowoncone();
		button();
		animatedice();
		next();
		dialog();
		activity.admobInterstitial();
	}
	private void initializeVariable()
	{
		
	}
	private void actionsOnScene()
	{
		reset();
		setCullingEnabled(true);
		// Front-to-back traversal offers a touch to the most recently registered area first. Down
		// binding keeps move and up events on the area that took the down.
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}
	private void bg()
	{
		bg=activity.getSimpleSprite(0, 0, 100, 100, bgregion);
		
		attachChild(bg);
	}
	public void appearDialog()
	{
		registerTouchArea(dialogBackdrop);
		registerTouchArea(yesButton);
		registerTouchArea(noButton);
		
		dialogBackdrop.setScale(1);
		// Clearing first makes a repeat call restart the effect: 0.4 seconds of scaling from 0 to
		// 1 with two full turns.
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f,0,1), new RotationModifier(0.4f, 0, 720)));
	}
	private void dialog()
	{
		dialogBackdrop=activity.getAnimatedSprite(0, 0, 100, 100, dialogRegion);
		performActionOnSprite(dialogBackdrop,"dialogBackdrop");
		registerTouchArea(dialogBackdrop);
		dialogBackdrop.animate(new long[]{1},new int[]{4});
		// The backdrop is the last child attached to the scene, so it draws on top. Scale 0 keeps
		// it and its children hidden until appearDialog.
		dialogBackdrop.setScale(0);

		dialog=activity.getAnimatedSprite(15, 30, 70, 70, dialogRegion);
		dialogBackdrop.attachChild(dialog);
		dialog.animate(new long[]{1},new int[]{2});
		dialog.setScale(0);

		yesButton=activity.getAnimatedSprite(10, 28, 18, 15, dialogRegion);
		dialog.attachChild(yesButton);
		performActionOnSprite(yesButton,"yesButton");
		registerTouchArea(yesButton);
		yesButton.animate(new long[]{1},new int[]{3});

		noButton=activity.getAnimatedSprite(40, 28, 18, 15, dialogRegion);
		dialog.attachChild(noButton);
		performActionOnSprite(noButton,"noButton");
		registerTouchArea(noButton);
		noButton.animate(new long[]{1},new int[]{0});
	}
	private void snowcontainer()
	{
		snowincontainer=activity.getAnimatedSprite(40, 20, 25, 30, region);
		snowincontainer.animate(new long[]{1},new int[]{7});
		attachChild(snowincontainer);
	}
	private void snowoncone()
	{
		snowoncone=activity.getAnimatedSprite(35, 67, 34, 30, region);
		// Looping frame 12 every 10 ms just holds that frame. Alpha 0 below keeps it invisible
		// until the "snow1" animation starts.
		snowoncone.animate(new long[]{10},new int[]{12});
		attachChild(snowoncone);
		
		snowoncone.setAlpha(0);
	}
	private void conecover()
	{
		conecover=activity.getAnimatedSprite(35, 77, 35, 25, region);
		// Requires ShapeSelectScene.getInstance() to return a scene by now. For selectedCup 1 to 6
		// the frame is selectedCup minus 1 (3 gives frame 2). Any other value sets no frame here.
		if(ShapeSelectScene.getInstance().selectedCup==1)
		{
			conecover.animate(new long[]{1},new int[]{0});
		}
		if(ShapeSelectScene.getInstance().selectedCup==2)
		{
			conecover.animate(new long[]{1},new int[]{1});
		}
		if(ShapeSelectScene.getInstance().selectedCup==3)
		{
			conecover.animate(new long[]{1},new int[]{2});
		}
		if(ShapeSelectScene.getInstance().selectedCup==4)
		{
			conecover.animate(new long[]{1},new int[]{3});
		}
		if(ShapeSelectScene.getInstance().selectedCup==5)
		{
			conecover.animate(new long[]{1},new int[]{4});
		}
		if(ShapeSelectScene.getInstance().selectedCup==6)
		{
			conecover.animate(new long[]{1},new int[]{5});
		}
		attachChild(conecover);
	}
	private void container()
	{
		container=activity.getAnimatedSprite(35, 10, 35, 45, region);
		container.animate(new long[]{1},new int[]{17});
		attachChild(container);
		// Already attached, so performActionOnSprite only tags it and sets the click handler.
		performActionOnSprite(container,"container");
        registerTouchArea(container);
	}
	private void animatedice()
	{
		iceanimation=activity.getAnimatedSprite(42, 52, 20, 15, region);
		// Hidden, with no frames set, until the "snow1" start callback shows it and plays its
		// frames.
		iceanimation.setVisible(false);
		attachChild(iceanimation);
	}
	private void button()
	{
		button=activity.getAnimatedSprite(48, 10, 8, 11, region);
		button.animate(new long[]{1},new int[]{18});
		attachChild(button);
		performActionOnSprite(button,"button");
        registerTouchArea(button);
		// Pulses between scale 1 and 1.2, two seconds each way, in a four-second cycle that
		// repeats until the button is tapped.
		button.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(2,1,1.2f), new ScaleModifier(2,1.2f,1))));
	}
	
	private void next()
	{
		next=activity.getAnimatedSprite(70, 40, 30, 20, region);
		next.animate(new long[]{1},new int[]{8});
		attachChild(next);
		// Hidden and not yet a touch area; the "snow3" finish callback registers it and sets scale
		// 1.
		next.setScale(0);
		performActionOnSprite(next,"next");
	}
	/**
	 * Tags the sprite for identifyClickButton and sets this scene as its click handler. Only a
	 * sprite with no parent is attached to the scene.
	 */
	private void performActionOnSprite(GameAnimatedSprite sprite,String distinguish)
	{
		sprite.updateCurrentObject(distinguish);
		sprite.setClickHandler(this);
		if(!sprite.hasParent())
		{
			attachChild(sprite);
		}
	}
	@Override
	public void stopDesireFunction(String buttonName)
	{
		
	}
	@Override
	public void identifyClickButton(TouchEvent event,String buttonName)
	{
	    if(buttonName.equals("dialogBackdrop"))
	    {
	    	
	    }
	    else if(buttonName.equals("yesButton"))
	    {
	    	// Ends the whole process, not just this scene.
	    	System.exit(0);
	    }
	    else if(buttonName.equals("noButton"))
	    {
	    	dialogBackdrop.setScale(0);
			dialog.clearEntityModifiers();
			dialog.setScale(0);
	    }
	    else if(buttonName.equals("next"))
	    {
	    	// ShapeSelectScene2's content is built before it becomes the current scene.
	    	SceneManager.getInstance().clearCurrentScene(this);
		 	activity.getShapeSelectScene2().createScene();
			SceneManager.getInstance().setScene(activity.getShapeSelectScene2() );
	    }
	    if(buttonName.equals("button"))
	    {
	    	// Stopping the pulse and unregistering the button lets the fill start only once, and
	    	// the button keeps whatever scale between 1 and 1.2 the pulse had reached. The
	    	// container then shows frame 6 and frame 15 for 2000 ms each without looping.
	    	button.clearEntityModifiers();
	    	unregisterTouchArea(button);
			snowincontainer.animate(new long[]{2000,2000},new int[]{6,15},false,new GameAnimationListener("snow1"));
	    }
	}
	/**
	 * Each listener acts only on callbacks matching the id it was built with. The chain is driven
	 * from onAnimationStarted, so the container, ice and cone animations run at the same time
	 * rather than one after another.
	 */
	public class GameAnimationListener implements AnimatedSprite.IAnimationListener
	{
		private String spriteId;
		
		//Constructor
		public GameAnimationListener(String id)
		{
			spriteId=id;
		}
		@Override
		public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount)
		{
			// Starting the container animation makes the cone snow visible. It also plays ice
			// frames 19, 20 and 21 for 3500, 2550 and 3200 ms, 9250 ms in all.
			if(spriteId.equals("snow1"))
			{
				snowoncone.setAlpha(1);
				iceanimation.setVisible(true);
				iceanimation.animate(new long[]{3500,2550,3200},new int[]{19,20,21},false,new GameAnimationListener("snow2"));
			}
			if(spriteId.equals("snow2"))
			{
				// The cone snow shows frames 6 and 7 for 2555 and 2700 ms, 5255 ms in all.
				snowoncone.animate(new long[]{2555,2700},new int[]{6,7},false,new GameAnimationListener("snow3"));
			}
		}
		@Override
		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,int pOldFrameIndex, int pNewFrameIndex)
		{
			
		}
		@Override
		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,int pRemainingLoopCount, int pInitialLoopCount)
		{
			
			
		}
		@Override
		public void onAnimationFinished(AnimatedSprite pAnimatedSprite)
		{
			// Only "snow3" finishing acts, about 5255 ms after the tap. By then the 4000 ms
			// container sequence is done, but the 9250 ms ice sequence is still playing, so scale
			// 0 hides the ice before its last frame ends.
			if(spriteId.equals("snow3"))
			{
				registerTouchArea(next);
				next.setScale(1);
				snowincontainer.setAlpha(0);
				iceanimation.setScale(0);
			}
		}
		
	}

	@Override
	public void moveParticularSprite(TouchEvent event, GameSprite gameSprite,String currentObject)
	{
		
	}
	@Override
	public void moveParticularSprite(TouchEvent event,GameAnimatedSprite gameAnimatedSprite, String currentObject)
	{
		
	}
	
}
