/*
 * Builds a shape-picking screen: a background, a holder with three tappable shape icons, a hidden
 * next button and a hidden exit dialog. Every tap is routed through identifyClickButton by the
 * string id each sprite was tagged with. createResource must run before createScene, because it
 * loads the texture regions and sets the static instance that getInstance returns. Picking an icon
 * enlarges it, records 1, 2 or 3 in selectedShape, unregisters the other two icons and reveals
 * next. Tapping next builds the cone decoration scene and hands it to SceneManager, while the
 * dialog stays at scale 0 until appearDialog is called.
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
 * Scene where one of three shapes is chosen. selectedShape records the pick (1 to 3, 0 for none),
 * and next becomes tappable only after a pick.
 */
public class ShapeSelectScene2 extends Scene implements SpriteClickHandler
{
	GameSprite bg;
	private TiledTextureRegion dialogRegion;
	private GameAnimatedSprite dialogBackdrop;
	private GameAnimatedSprite dialog;
	private GameAnimatedSprite yesButton;
	private GameAnimatedSprite noButton;
	private GameAnimatedSprite shapeicon1;
	private GameAnimatedSprite shapeicon2;
	private GameAnimatedSprite shapeicon3;
	private GameAnimatedSprite itemholder;
	private GameAnimatedSprite next;
	public int selectedShape;
	MainActivity activity;
	static ShapeSelectScene2 instance;
	TextureRegion bgregion;
	TiledTextureRegion region;
	public void createResource()
	{
		// Loads the regions that createScene builds every sprite from, so this call must come
		// first. Until it runs, getInstance returns null.
		activity=MainActivity.getInstance();
		instance=this;
	    region=ResourcesManager.getInstance().getAnimatedRegion("gfx/ShapeSelect/", "shapeselectscene.xml", new int[1], 14);
		bgregion=ResourcesManager.getInstance().getSimpleRegion(800, 480,	"gfx/mixingscene/bg.png");
		dialogRegion=activity.getDialogResource();
	}
	public void createScene()
	{
		// Order matters: itemholder must exist before shapeIcons attaches the icons to it, and next
		// draws above the rest, under only the exit dialog.
		initializeVariable();
		actionsOnScene();
		bg();	
		itemholder();
		shapeIcons();
		next();
		dialog();
		activity.admobInterstitial();
	}
	private void initializeVariable()
	{
		// Reset on every build so a rebuilt scene does not carry a pick over from an earlier
		// visit.
		selectedShape=0;
	}
	public static ShapeSelectScene2 getInstance()
	{
		return instance;
	}
	private void actionsOnScene()
	{
		// With front-to-back traversal, the most recently registered touch area is offered a touch
		// first. Action-down binding keeps later move and up events on the area that took the
		// down.
		reset();
		setCullingEnabled(true);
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
		// Clearing modifiers first makes a repeat call restart the pop-in instead of running two
		// at once. The dialog grows from 0 to full size while turning 720 degrees, two full turns,
		// over 0.4 seconds.
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f,0,1), new RotationModifier(0.4f, 0, 720)));
	}
	private void dialog()
	{
		dialogBackdrop=activity.getAnimatedSprite(0, 0, 100, 100, dialogRegion);
		// The backdrop has no parent yet, so performActionOnSprite attaches it to the scene. As
		// the last child it draws over everything, and scale 0 keeps it and its children hidden.
		performActionOnSprite(dialogBackdrop,"dialogBackdrop");
		registerTouchArea(dialogBackdrop);
		// One frame with a 1 ms duration just pins the sprite to that frame of the sheet, and
		// every static sprite here is set this way.
		dialogBackdrop.animate(new long[]{1},new int[]{4});
		dialogBackdrop.setScale(0);

		dialog=activity.getAnimatedSprite(15, 30, 70, 70, dialogRegion);
		dialogBackdrop.attachChild(dialog);
		dialog.animate(new long[]{1},new int[]{2});
		dialog.setScale(0);

		yesButton=activity.getAnimatedSprite(10, 28, 18, 15, dialogRegion);
		// Attached to dialog before performActionOnSprite, so that call leaves it there and the
		// button scales and turns with the dialog.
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
	private void itemholder()
	{
		itemholder=activity.getAnimatedSprite(15, 15, 65, 70, region);
		itemholder.animate(new long[]{1},new int[]{13});
		attachChild(itemholder);
	}
	public int count;
	private void shapeIcons()
	{
		shapeicon1=activity.getAnimatedSprite(2, 16, 17, 35, region);
		shapeicon1.animate(new long[]{1},new int[]{6});
		// As a child of itemholder the icon keeps that parent, because performActionOnSprite only
		// attaches sprites with no parent.
		itemholder.attachChild(shapeicon1);
	    performActionOnSprite(shapeicon1,"shapeicon1");
        registerTouchArea(shapeicon1);

        shapeicon2=activity.getAnimatedSprite(24, 16, 17, 35, region);
        shapeicon2.animate(new long[]{1},new int[]{7});
        itemholder.attachChild(shapeicon2);
        performActionOnSprite(shapeicon2,"shapeicon2");
        registerTouchArea(shapeicon2);
        
        shapeicon3=activity.getAnimatedSprite(46, 16, 17, 35, region);
        shapeicon3.animate(new long[]{1},new int[]{8});
        itemholder.attachChild(shapeicon3);
        performActionOnSprite(shapeicon3,"shapeicon3");
        registerTouchArea(shapeicon3);
	}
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
		
		}
		
	}
	private void next()
	{
		next=activity.getAnimatedSprite(78, 35, 20, 14, region);
		next.animate(new long[]{1},new int[]{9});
		attachChild(next);
		// Scale 0 hides next, and it is not a touch area yet; an icon tap registers it and sets
		// scale 1.
		next.setScale(0);
		performActionOnSprite(next,"next");
	}

	/**
	 * Tags the sprite with the id that identifyClickButton compares against and makes this scene
	 * its click handler. A sprite is attached to the scene only if it has no parent, so callers
	 * can attach it elsewhere first to keep it there.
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
	    else if(buttonName.equals("shapeicon1"))
	    {
	    	// Example: tapping the first icon enlarges it to 1.4 times, shows next and stops the
	    	// other two icons from taking touches, leaving selectedShape at 1.
	    	shapeicon1.setScale(1.4f);
	    	registerTouchArea(next);
	    	next.setScale(1);
	    	unregisterTouchArea(shapeicon2);
	    	unregisterTouchArea(shapeicon3);
	    	selectedShape=1;
	    }
	    if(buttonName.equals("shapeicon2"))
	    {
	    	shapeicon2.setScale(1.4f);
	    	registerTouchArea(next);
	    	next.setScale(1);
	    	unregisterTouchArea(shapeicon1);
	    	unregisterTouchArea(shapeicon3);
	    	selectedShape=2;
	    }
	    if(buttonName.equals("shapeicon3"))
	    {
	    	shapeicon3.setScale(1.4f);
	    	registerTouchArea(next);
	    	next.setScale(1);
	    	unregisterTouchArea(shapeicon1);
	    	unregisterTouchArea(shapeicon2);
	    	selectedShape=3;
	    }
	    if(buttonName.equals("next"))
	    {
	    	// The next scene's createScene runs before setScene, so its sprites exist by the time
	    	// it becomes current.
	    	SceneManager.getInstance().clearCurrentScene(this);
		 	activity.getConeDecoration().createScene();
			SceneManager.getInstance().setScene(activity.getConeDecoration() );
	    }
	}
	@Override
	public void moveParticularSprite(TouchEvent event,GameSprite gameSprite, String currentObject)
	{
		
	}
	@Override
	public void moveParticularSprite(TouchEvent event,GameAnimatedSprite gameAnimatedSprite, String currentObject)
	{
		
	}
	
	
}
