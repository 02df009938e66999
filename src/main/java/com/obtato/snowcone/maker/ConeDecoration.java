/*
 * Runs the decoration step of a snow cone maker as an AndEngine scene. createResource must run
 * before createScene, because every sprite is cut from the texture regions it loads. The cone and
 * snow frames come from the two earlier selection scenes. Side buttons open item panels, and
 * tapping an icon adds a draggable copy to the scene. Next locks the placed items and shows eat,
 * save and home buttons. Save writes a full-screen capture to a PNG on external storage. Eat shows
 * that PNG in an Android ImageView, where each touch cuts a round bite. Sprite taps and drags
 * arrive as string tags, which identifyClickButton and moveParticularSprite compare.
 */
package com.obtato.snowcone.maker;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.example.interfaces.SpriteClickHandler;
import com.example.manager.ResourcesManager;
import com.example.manager.SceneManager;
import com.example.spritetouch.GameAnimatedSprite;
import com.example.spritetouch.GameSprite;
import com.obtato.snowcone.maker.main.MainActivity;

import java.io.File;
import java.util.ArrayList;

import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.util.ScreenCapture;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Gets sprite taps and drags through SpriteClickHandler, and touches on the eat ImageView through
 * View.OnTouchListener.
 */
public class ConeDecoration extends Scene implements SpriteClickHandler,View.OnTouchListener {
	
	/**
	 * Frames used from this sheet: 0-3 backgrounds, 4-6 panel buttons, 7 capture, 8-11 cookies,
	 * 12-17 cones, 18-21 drinks, 22 eat, 23 home, 24 next, 25-27 snow, 28 item holder.
	 */
	TiledTextureRegion region;
	TextureRegion bgregion;
	/**
	 * Dialog sheet frames: 0 no, 1 dialog body, 3 yes, 4 backdrop.
	 */
	private TiledTextureRegion dialogRegion;
	
	// Game Entities
		
		//BackGround
		 private GameAnimatedSprite background;  
			
		 // Next Button
		 private GameAnimatedSprite next;
		 
		 
		 /**
		  * Nested so that scaling the backdrop shows or hides the whole dialog: backdrop holds
		  * dialog, and dialog holds the yes and no buttons.
		  */
		 private GameAnimatedSprite dialog,dialogBackdrop,yesButton,noButton;

		
		// Cone Shape
		private GameAnimatedSprite conecup;
		
		// Snow Shape
		private GameAnimatedSprite snow;
		MainActivity activity;
		
		// Buttons BackGround,Drinks,Candy
		private GameAnimatedSprite btn_bg,btn_drinks,btn_candy;
		
		/**
		 * All four panels share one rectangle and frame 28, and scale 0 hides them. The panel
		 * buttons scale one of them to 1 at a time.
		 */
		private GameAnimatedSprite itemholder1,itemholder2,itemholder3,itemholder4;
		// Drinks Icons
		private GameAnimatedSprite drink_icon1,drink_icon2,drink_icon3,drink_icon4;
		//Cookie Icons
		private GameAnimatedSprite cookie_icon1,cookie_icon2,cookie_icon3,cookie_icon4;
		
		private GameAnimatedSprite eatbtn,capturebtn,homebtn;
		
		private GameAnimatedSprite bg_icon1,bg_icon2,bg_icon3,bg_icon4;
		
		/**
		 * Read from the display in initializeVariable and used by getSize to size the screen
		 * capture.
		 */
		private int screenHeight,screenWidth;
		GameSprite bg;
		/**
		 * Once save has run, eat reuses the PNG already on disk instead of capturing again.
		 */
		private boolean saveButtonClick;
		public File snowcone;
		/**
		 * Holds every drink or cookie copy placed this session. Next unregisters them and eat
		 * hides them.
		 */
		ArrayList<GameAnimatedSprite> placedItems;
		private boolean shareButtonClick;
		/**
		 * Bitmap shown in the eat view. Each bite replaces it, so bites accumulate.
		 */
		private Bitmap image;
		ConeDecoration instance;

	/**
	 * Loads the texture regions and the activity reference that every sprite-building method
	 * reads, so it must come before createScene.
	 */
	public void createResource()
	{
		activity = MainActivity.getInstance();
		instance = this;
		// The count of 29 matches frames 0 to 28, the ones this scene animates.
		region = ResourcesManager.getInstance().getAnimatedRegion("gfx/corndecoration/", "decorationscene.xml", new int[1], 29);
		
		bgregion = ResourcesManager.getInstance().getSimpleRegion(800,480,"gfx/mixingscene/bg.png");
		
		dialogRegion = activity.getDialogResource();
		
	}

	/**
	 * Order matters because children attached later draw on top, so bg and background sit under
	 * the cone and snow. itemholders() must run before the icon methods, which attach into the
	 * holders.
	 */
	public void createScene() 
	{
		// Runs first because placedItems and the screen size must exist before any tap or capture.
		initializeVariable();
		actionsOnScene();
		// Creates the output folder before any capture can write into it.
		makeDirectory();
		bg();
		background();
		conecup();
		snow();
		buttons();
		itemholders();
		cookieIcons();
		bgIcons();
		drinkIcons();
		next();
		lastButtons();
		dialog();
		
		activity.admobInterstitial();
		
	}

	// Initializes the variables
	
	private void initializeVariable()
	{
		// A fresh list on each createScene, so items from an earlier visit are not carried over.
		placedItems = new ArrayList<GameAnimatedSprite>();
		
		saveButtonClick = false;
		shareButtonClick = false;
		
		DisplayMetrics dm = new DisplayMetrics();
		
		// Full display size in pixels. Example: on an 800x480 screen, screenWidth is 800 and
		// screenHeight is 480.
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		screenHeight = dm.heightPixels;
		screenWidth  = dm.widthPixels;
	}
	
	// Applies actions on the scene
	private void actionsOnScene()
	{
		// Clears scene state before the new settings apply.
		reset();
		
		setCullingEnabled(true);
		
		// The topmost touch area is asked first, so an icon inside a panel wins over what lies
		// beneath it.
		setOnAreaTouchTraversalFrontToBack();
		
		setOnSceneTouchListenerBindingOnActionDownEnabled(true); // Enables Listener
		
		// With binding on down and move, a sprite that took ACTION_DOWN keeps getting move events
		// even when the finger leaves its bounds, which keeps drags smooth.
		setTouchAreaBindingOnActionDownEnabled(true);
        
		setTouchAreaBindingOnActionMoveEnabled(true);
	}
	
	private void bg()
	{
		// Attached first, so it draws beneath every later child.
		bg = activity.getSimpleSprite(0, 0, 100, 100, bgregion);
		attachChild(bg);
	}
	
	public void appearDialog()
	{
		
		// Makes the backdrop and both buttons take touches again before the dialog is shown.
		registerTouchArea(dialogBackdrop);
		registerTouchArea(yesButton);
		registerTouchArea(noButton);
		
		// The backdrop starts at scale 0, so scaling it to 1 reveals the dialog tree.
		dialogBackdrop.setScale(1.0f);
		
		// Clears any running animation so a repeat call starts fresh instead of stacking
		// modifiers.
		dialog.clearEntityModifiers();
		
		// Over 0.4 seconds the dialog grows from 0 to full size while turning 720 degrees, two
		// full spins.
		dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f, 0, 1.0f), new RotationModifier(0.4f, 0, 720)));
		
	}
	// Loads the dialog for the exit from the level
	private void dialog()
	{
		// dialogBackdrop starts at scale 0, so the whole dialog stays hidden until appearDialog.
		dialogBackdrop = activity.getAnimatedSprite(0, 0, 100, 100, dialogRegion);
		// The backdrop has no parent yet, so performActionOnSprite attaches it to the scene. It is
		// attached last, so it draws over earlier children.
		performActionOnSprite(dialogBackdrop, "dialogBackdrop");
		registerTouchArea(dialogBackdrop);
		dialogBackdrop.animate(new long[]{1}, new int[]{4});
		dialogBackdrop.setScale(0.0f);
		
		dialog = activity.getAnimatedSprite(5, 30, 90,40, dialogRegion);
		// Attached before performActionOnSprite is called on the children, so they keep this
		// parent and are not also attached to the scene.
		dialogBackdrop.attachChild(dialog);
		dialog.animate(new long[]{1}, new int[]{1});
		dialog.setScale(0.0f);
		
	   yesButton = activity.getAnimatedSprite(15, 18, 25,10, dialogRegion);
		// Attached to dialog first so performActionOnSprite sees a parent and leaves it there.
		dialog.attachChild(yesButton);
		performActionOnSprite(yesButton, "yesButton");
		registerTouchArea(yesButton);
		yesButton.animate(new long[]{1}, new int[]{3});
		
	   noButton = activity.getAnimatedSprite(50, 18, 25,10, dialogRegion);
		dialog.attachChild(noButton);
		performActionOnSprite(noButton, "noButton");
		registerTouchArea(noButton);
		noButton.animate(new long[]{1}, new int[]{0});
		
	}
	
	// Loads a cone shape
	private void  conecup()
	{
		// A selectedCup of 1 to 6 picks frames 12 to 17. Any other value leaves the sprite's
		// default frame.
		conecup = activity.getAnimatedSprite(37, 36, 36, 60, region);
		// The checks are separate ifs, but only one can match because selectedCup holds one value.
		if(ShapeSelectScene.getInstance().selectedCup==1)
		{
			conecup.animate(new long[]{1}, new int[]{12});
		}
		if(ShapeSelectScene.getInstance().selectedCup==2)
		{
			conecup.animate(new long[]{1}, new int[]{13});

		}
		if(ShapeSelectScene.getInstance().selectedCup==3)
		{
			conecup.animate(new long[]{1}, new int[]{14});

		}
		if(ShapeSelectScene.getInstance().selectedCup==4)
		{
			conecup.animate(new long[]{1}, new int[]{15});

		}
		if(ShapeSelectScene.getInstance().selectedCup==5)
		{
			conecup.animate(new long[]{1}, new int[]{16});

		}
		if(ShapeSelectScene.getInstance().selectedCup==6)
		{
			conecup.animate(new long[]{1}, new int[]{17});

		}
		attachChild(conecup);
	}
	
	
	// Load a colored snow into selected cone shape
	private void snow()
	{
		// Placed above the cone. Attached after conecup, so it draws on top of it.
		snow = activity.getAnimatedSprite(37.5f, 14, 34, 40, region);
		
		// A selectedShape of 1 to 3 picks frames 25 to 27. Any other value keeps the default frame.
		if(ShapeSelectScene2.getInstance().selectedShape==1)
		{
			snow.animate(new long[]{1}, new int[]{25});

		}
		if(ShapeSelectScene2.getInstance().selectedShape==2)
		{
			snow.animate(new long[]{1}, new int[]{26});
		}
		if(ShapeSelectScene2.getInstance().selectedShape==3)
		{
			snow.animate(new long[]{1}, new int[]{27});

		}
		
		attachChild(snow);
	}
	
	// Next button at the right side of the screen
	private void next()
	{
		// Lives on the HUD, so it draws above the scene. performActionOnSprite then finds a parent
		// and does not reattach it.
		next = activity.getAnimatedSprite(70, 30, 25,18, region);
		next.animate(new long[]{1}, new int[]{24});
		activity.getHud().attachChild(next);
		performActionOnSprite(next, "next");  
		registerTouchArea(next);
	}
	
	// Buttons that open the background, drinks and candy holders
	private void buttons()
	{
		btn_bg = activity.getAnimatedSprite(0, 10, 20,25, region);
		btn_bg.animate(new long[]{1}, new int[]{4});
		// attachChild comes before performActionOnSprite, so the hasParent check skips a second
		// attach.
		attachChild(btn_bg);
		performActionOnSprite(btn_bg, "btn_bg");
		registerTouchArea(btn_bg);
		
		btn_drinks = activity.getAnimatedSprite(0, 40, 20,25, region);
		btn_drinks.animate(new long[]{1}, new int[]{6});
		attachChild(btn_drinks);
		performActionOnSprite(btn_drinks, "btn_drinks");
		registerTouchArea(btn_drinks);
		
		btn_candy = activity.getAnimatedSprite(0, 70, 20,25, region);
		btn_candy.animate(new long[]{1}, new int[]{5});
		attachChild(btn_candy);
		performActionOnSprite(btn_candy, "btn_candy");  
		registerTouchArea(btn_candy);
		
	}
	
	private void  itemholders()
	{
		// On the HUD and at scale 0, so each panel stays hidden until a panel button scales it to
		// 1.
		itemholder1 = activity.getAnimatedSprite(20, 20, 50, 65, region);
		itemholder1.animate(new long[]{1}, new int[]{28});
		activity.getHud().attachChild(itemholder1);
		itemholder1.setScale(0.0f);
		
		itemholder2 = activity.getAnimatedSprite(20, 20, 50, 65, region);
		itemholder2.animate(new long[]{1}, new int[]{28});
		activity.getHud().attachChild(itemholder2);
		itemholder2.setScale(0.0f);
		
		itemholder3 = activity.getAnimatedSprite(20, 20, 50, 65, region);
		itemholder3.animate(new long[]{1}, new int[]{28});
		activity.getHud().attachChild(itemholder3);
		itemholder3.setScale(0.0f);
		
		itemholder4 = activity.getAnimatedSprite(20, 20, 50, 65, region);
		itemholder4.animate(new long[]{1}, new int[]{28});
		activity.getHud().attachChild(itemholder4);
		itemholder4.setScale(0.0f);
	}
	// Beverages that user have at the start 
	private void drinkIcons()
	{
		drink_icon1 = activity.getAnimatedSprite(6, 9, 10, 24, region);
		drink_icon1.animate(new long[]{1}, new int[]{18});
		// Children of itemholder2, so they appear and vanish with the drinks panel.
		itemholder2.attachChild(drink_icon1);
		performActionOnSprite(drink_icon1, "drink_icon1");  
		registerTouchArea(drink_icon1);
		
		drink_icon2 = activity.getAnimatedSprite(28, 9, 10, 22, region);
		drink_icon2.animate(new long[]{1}, new int[]{19});
		itemholder2.attachChild(drink_icon2);
		performActionOnSprite(drink_icon2, "drink_icon2");  
		registerTouchArea(drink_icon2);
		
		drink_icon3 = activity.getAnimatedSprite(6, 40, 10, 22, region);
		drink_icon3.animate(new long[]{1}, new int[]{20});
		itemholder2.attachChild(drink_icon3);
		performActionOnSprite(drink_icon3, "drink_icon3");  
		registerTouchArea(drink_icon3);
		
		drink_icon4 = activity.getAnimatedSprite(26, 41, 14, 22, region);
		drink_icon4.animate(new long[]{1}, new int[]{21});
		itemholder2.attachChild(drink_icon4);
		performActionOnSprite(drink_icon4, "drink_icon4");  
		registerTouchArea(drink_icon4);
		
	}
	
	// Backgrounds that user have at the start
	private void bgIcons()
	{
		bg_icon1 = activity.getAnimatedSprite(4, 12, 18, 15, region);
		bg_icon1.animate(new long[]{1}, new int[]{0});
		// Children of itemholder1, the backgrounds panel.
		itemholder1.attachChild(bg_icon1);
		performActionOnSprite(bg_icon1, "bg_icon1");  
		registerTouchArea(bg_icon1);
		
		bg_icon2 = activity.getAnimatedSprite(30, 12, 18, 15, region);
		bg_icon2.animate(new long[]{1}, new int[]{1});
		itemholder1.attachChild(bg_icon2);
		performActionOnSprite(bg_icon2, "bg_icon2");  
		registerTouchArea(bg_icon2);
		
		bg_icon3 = activity.getAnimatedSprite(4, 42, 18, 15, region);
		bg_icon3.animate(new long[]{1}, new int[]{2});
		itemholder1.attachChild(bg_icon3);
		performActionOnSprite(bg_icon3, "bg_icon3");  
		registerTouchArea(bg_icon3);
		
		bg_icon4 = activity.getAnimatedSprite(30, 42, 18, 15, region);
		bg_icon4.animate(new long[]{1}, new int[]{3});
		itemholder1.attachChild(bg_icon4);
		performActionOnSprite(bg_icon4, "bg_icon4");  
		registerTouchArea(bg_icon4);
	}
	
	// Cookies that user have at the start
	private void cookieIcons()
	{
		cookie_icon1 = activity.getAnimatedSprite(2,10, 18, 13, region);
		cookie_icon1.animate(new long[]{1}, new int[]{8});
		// Children of itemholder3, the candy panel, which btn_candy opens.
		itemholder3.attachChild(cookie_icon1);
		performActionOnSprite(cookie_icon1, "cookie_icon1");  
		registerTouchArea(cookie_icon1);
		
		cookie_icon2 = activity.getAnimatedSprite(30,10, 16, 12, region);
		cookie_icon2.animate(new long[]{1}, new int[]{9});
		itemholder3.attachChild(cookie_icon2);
		performActionOnSprite(cookie_icon2, "cookie_icon2");  
		registerTouchArea(cookie_icon2);
		
		cookie_icon3 = activity.getAnimatedSprite(2,40, 18, 14, region);
		cookie_icon3.animate(new long[]{1}, new int[]{10});
		itemholder3.attachChild(cookie_icon3);
		performActionOnSprite(cookie_icon3, "cookie_icon3");  
		registerTouchArea(cookie_icon3);
		
		cookie_icon4 = activity.getAnimatedSprite(30,40, 17, 12, region);
		cookie_icon4.animate(new long[]{1}, new int[]{11});
		itemholder3.attachChild(cookie_icon4);
		performActionOnSprite(cookie_icon4, "cookie_icon4");  
		registerTouchArea(cookie_icon4);
		
	}
	private void lastButtons()
	{
		// The three end buttons stay at scale 0 until next scales them to 1.
		eatbtn = activity.getAnimatedSprite(12,5, 21, 27, region);
		eatbtn.animate(new long[]{1}, new int[]{22});
		activity.getHud().attachChild(eatbtn);
		performActionOnSprite(eatbtn, "eatbtn");  
		registerTouchArea(eatbtn);
		eatbtn.setScale(0.0f);
		
		capturebtn = activity.getAnimatedSprite(38,5, 21, 27, region);
		capturebtn.animate(new long[]{1}, new int[]{7});
		activity.getHud().attachChild(capturebtn);
		// The tag is "savebtn", not "capturebtn", and that is the string identifyClickButton
		// checks for the save branch.
		performActionOnSprite(capturebtn, "savebtn");  
		registerTouchArea(capturebtn);
		capturebtn.setScale(0.0f);
		
		homebtn = activity.getAnimatedSprite(64,5, 21, 27, region);
		homebtn.animate(new long[]{1}, new int[]{23});
		activity.getHud().attachChild(homebtn);
		performActionOnSprite(homebtn, "homebtn");  
		registerTouchArea(homebtn);
		homebtn.setScale(0.0f);
	}
	
	private void background()
	{
		// Has no frame set here. A background icon picks frame 0 to 3 later.
		background = activity.getAnimatedSprite(0,0,100,100, region);
		attachChild(background);
	}
	
	
	/**
	 * Gives a sprite the tag that the handler methods compare and routes its events to this scene.
	 * It attaches the sprite to the scene only when it has no parent, so sprites already under the
	 * HUD, a panel or the dialog stay where they are.
	 */
	private void performActionOnSprite(GameAnimatedSprite sprite, String distinguish)

	  {


	    sprite.updateCurrentObject(distinguish);

	    sprite.setClickHandler(this);
	    

	    if(!sprite.hasParent())

	    	attachChild(sprite);
	    
	  }
	
	
	/**
	 * Turns a percentage into pixels. Passing "w" uses the width and any other string uses the
	 * height. Example: getSize("h", 50) on a 480-pixel-high screen gives 0.5 * 480 = 240.
	 */
	private float getSize(String dimension, float size)

	  {
	    if(dimension.equals("w"))

	    	return (size/100) * screenWidth;
	    else

	    	return (size/100) * screenHeight;

	  }
	
	private void captureImage( final String mode )
	{
		
		// Every capture writes to the same file name, so each one overwrites the last.
		final String path = snowcone.getAbsolutePath()+"/snowcone.png";

	    ScreenCapture firstSnapShot = new ScreenCapture();

	    // ScreenCapture grabs pixels while it is drawn, so it must be attached to the scene to
	    // run.
	    attachChild(firstSnapShot);

	    // Captures from (0,0) across the full screen width and height as getSize("w", 100) and
	    // getSize("h", 100) give them.
	    firstSnapShot.capture(0, 0, (int)getSize("w", 100), (int)getSize("h", 100), path, new ScreenCapture.IScreenCaptureCallback()
		{
	
	      @Override
	      public void onScreenCaptureFailed(final String pFilePath,final Exception pException) {

	        // On failure only a toast appears, and the hidden buttons are not restored.
	        activity.toastOnUIThread("Capture fail");

	      }		
	      
	      @Override
	      public void onScreenCaptured( final String capturedImgFilePath)
	      {
	    	  	 	
			    // In eat mode the picture already holds the items and snow, so the scene copies
			    // are hidden and the image view shows the picture instead.
			    if(mode.equals("eatPic"))
				{
			    	 activity.toastOnUIThread("Now Start Eats");
			    	 
			    	 	for(int i=0;i<placedItems.size();i++)
			    	 	{
			    	 		placedItems.get(i).setVisible(false);
			    	 	}	
			    		snow.setVisible(false);
			    	 		    			    	 
				     setImageToImageView();
			
				}
			    else
			    {
			    	// Restores the buttons that the save branch hid so they would stay out of the
			    	// picture.
			    	eatbtn.setVisible(true);
			    	homebtn.setVisible(true);
			    	capturebtn.setVisible(true);
			    	
			    	if(mode.equals("share"))
			    	{
					     sharePic();
			    	}
			    	else
			    		activity.toastOnUIThread("Picture is saved in directry Sample Studio");
			    }	
	      }
		
	    }); 
		
}
	
	private void makeDirectory()
	{
		 // A single folder under external storage. mkdir makes one level only.
		 snowcone = new File(Environment.getExternalStorageDirectory() +"/Sample Studio"); 
		 
		 if(!snowcone.exists()) 
		 { 
			snowcone.mkdir();
		 }	
	}
	
	
	private void sharePic()
    {
		
		// Posted to the AndEngine update thread rather than run inside the capture callback.
		activity.runOnUpdateThread(new Runnable() {
			
		@Override
		public void run()
		{

		    snowcone = new File(Environment.getExternalStorageDirectory() +"/Sample Studio/snowcone.png");
				
			Intent sendIntent = new Intent();
		        sendIntent.setAction(Intent.ACTION_SEND);
		        // Shares the PNG through a file Uri with type image/png, and the chooser lets the
		        // user pick the target app.
		        sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(snowcone));
		        sendIntent.setType("image/png");

		    activity.startActivity(Intent.createChooser(sendIntent,"Picture Share"));
		}
		});
	}
	
	 private void setImageToImageView()
		{
				// View work must run on the UI thread. A Handler made there posts back to the main
				// looper.
				activity.runOnUiThread(new Runnable() {
				    @Override
				    public void run()
				    {
				    	// Waits 10 ms before showing and loading the view.
				    	new Handler().postDelayed(new Runnable() {
				    	@Override
				    	public void run()
			            {     	
			              setVisibleInvisibleToImageView(View.VISIBLE);
			              
			              // Loads the captured PNG from disk. It must be set before any touch,
			              // because onTouch bites into this field. The listener is attached just
			              // after, which keeps that order.
			              image   			= BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Sample Studio/snowcone.png");
			              activity.getViewForEat().setImageBitmap(image);
			              activity.getViewForEat().setOnTouchListener(ConeDecoration.this);
			              				           
			            }
				    	},10);
				    }	
				});
		}
	 // this function is responsible to active visible or invisible to ImageView 
		private void setVisibleInvisibleToImageView(final int visibility)
		{
				// Posts the visibility change to the UI thread. When the caller is already on that
				// thread, it runs at once.
				activity.runOnUiThread(new Runnable() {
				    @Override
				    public void run()
				    {   			      
				    	activity.getViewForEat().setVisibility(visibility);  	    			            
				    }
				});
		}
		
	    /**
	     * Every tag runs through these independent ifs. Tags are distinct, so only one branch does
	     * anything per tap.
	     */
	    @Override
	 	public void identifyClickButton(TouchEvent event, String distinguish) 
	 	{
			if(distinguish.equals("yesButton"))
			{
				// Yes tears this scene and the HUD down, rebuilds the menu scene and switches to
				// it.
				SceneManager.getInstance().clearCurrentScene(this);
				activity.clearHud();
				activity.getMenuScene().createScene(); 
				SceneManager.getInstance().setScene(activity.getMenuScene());
				
			}
			if(distinguish.equals("noButton"))
			{
				// No ends the whole process.
				System.exit(0);
			}
			
			// Each panel button scales its own holder to 1 and the others to 0, so only one panel
			// shows at a time.
			if(distinguish.equals("btn_candy"))
				{
				itemholder1.setScale(0.0f);
				itemholder2.setScale(0.0f);
				itemholder3.setScale(1.0f);
				itemholder4.setScale(0.0f);
				}
			if(distinguish.equals("btn_bg"))
				{
				itemholder1.setScale(1.0f);
				itemholder3.setScale(0.0f);
				itemholder2.setScale(0.0f);
				}
			if(distinguish.equals("btn_drinks"))
				{
				itemholder3.setScale(0.0f);
				itemholder1.setScale(0.0f);
				itemholder2.setScale(1.0f);
				itemholder4.setScale(0.0f);
				}
			
			// Each background icon closes its holder and sets background frame 0 to 3.
			if(distinguish.equals("bg_icon1"))
				{
				itemholder1.setScale(0.0f);
				background.animate(new long[]{1}, new int[]{0});
				}
			if(distinguish.equals("bg_icon2"))
				{
				itemholder1.setScale(0.0f);
				background.animate(new long[]{1}, new int[]{1});
				}
			if(distinguish.equals("bg_icon3"))
				{
				itemholder1.setScale(0.0f);
				background.animate(new long[]{1}, new int[]{2});
				}
			if(distinguish.equals("bg_icon4"))
				{
				itemholder1.setScale(0.0f);
				background.animate(new long[]{1}, new int[]{3});
				}
			
			
			// Every tap on an icon builds a new sprite, so the same drink or cookie can be placed
			// any number of times. Each one goes into placedItems so next can lock them and eat
			// can hide them.
			if(distinguish.equals("drink_icon1"))
			{
				// The new sprite has no parent, so performActionOnSprite attaches it to the scene
				// above the earlier children. Tapping an icon also closes its panel.
				final GameAnimatedSprite drink1 = activity.getAnimatedSprite(45,64, 20, 40, region);
				itemholder2.setScale(0.0f);
				drink1.animate(new long[]{1}, new int[]{18});
			    performActionOnSprite(drink1, "drink1");
				registerTouchArea(drink1);
				// Switches touch traversal from the front-to-back order set in actionsOnScene to
				// back-to-front, and this stays in effect for all later touches.
				setOnAreaTouchTraversalBackToFront();
			    placedItems.add(drink1);
		  }
			else if(distinguish.equals("drink_icon2"))
			{
				final GameAnimatedSprite drink2 = activity.getAnimatedSprite(40,64, 15, 38, region);
				itemholder2.setScale(0.0f);
				drink2.animate(new long[]{1}, new int[]{19});
			    performActionOnSprite(drink2, "drink2");
				registerTouchArea(drink2);
				setOnAreaTouchTraversalBackToFront();
			    placedItems.add(drink2);
			}
			else if(distinguish.equals("drink_icon3"))
			{
				final GameAnimatedSprite drink3 = activity.getAnimatedSprite(36,62, 18, 34, region);
				itemholder2.setScale(0.0f);
				drink3.animate(new long[]{1}, new int[]{20});
			    performActionOnSprite(drink3, "drink3");
				registerTouchArea(drink3);
				setOnAreaTouchTraversalBackToFront();
			    placedItems.add(drink3);
			}
			else if(distinguish.equals("drink_icon4"))
			{
				final GameAnimatedSprite drink4 = activity.getAnimatedSprite(47,62, 18, 36, region);
				itemholder2.setScale(0.0f);
				drink4.animate(new long[]{1}, new int[]{21});
			    performActionOnSprite(drink4, "drink4");
				registerTouchArea(drink4);
				setOnAreaTouchTraversalBackToFront();
			    placedItems.add(drink4);
			}
			
			
			else if(distinguish.equals("cookie_icon1"))
			{
				final GameAnimatedSprite cookie1 = activity.getAnimatedSprite(45,50, 26, 20, region);
				itemholder3.setScale(0.0f);
				cookie1.animate(new long[]{1}, new int[]{8});
			    performActionOnSprite(cookie1, "cookie1");
				registerTouchArea(cookie1);
				setOnAreaTouchTraversalBackToFront();
			    placedItems.add(cookie1);
			}
			else if(distinguish.equals("cookie_icon2"))
			{
				final GameAnimatedSprite cookie2 = activity.getAnimatedSprite(40,50, 24, 18, region);
				itemholder3.setScale(0.0f);
				cookie2.animate(new long[]{1}, new int[]{9});
			    performActionOnSprite(cookie2, "cookie2");
				registerTouchArea(cookie2);
				setOnAreaTouchTraversalBackToFront();
			    placedItems.add(cookie2);
			}
			else if(distinguish.equals("cookie_icon3"))
			{
				final GameAnimatedSprite cookie3 = activity.getAnimatedSprite(36,52, 20, 14, region);
				itemholder3.setScale(0.0f);
				cookie3.animate(new long[]{1}, new int[]{10});
			    performActionOnSprite(cookie3, "cookie3");
				registerTouchArea(cookie3);
				setOnAreaTouchTraversalBackToFront();
			    placedItems.add(cookie3);
			}
			else if(distinguish.equals("cookie_icon4"))
			{
				final GameAnimatedSprite cookie4 = activity.getAnimatedSprite(47,48, 22, 18, region);
				itemholder3.setScale(0.0f);
				cookie4.animate(new long[]{1}, new int[]{11});
			    performActionOnSprite(cookie4, "cookie4");
				registerTouchArea(cookie4);
				setOnAreaTouchTraversalBackToFront();
			    placedItems.add(cookie4);
			}
			
			
			// Ends decorating: hides the panel buttons, next and every panel, and shows eat, save
			// and home.
			if(distinguish.equals("next"))
			{
				btn_candy.setScale(0.0f);
				btn_bg.setScale(0.0f);
				btn_drinks.setScale(0.0f);
				eatbtn.setScale(1.0f);
				capturebtn.setScale(1.0f);
				homebtn.setScale(1.0f);
				next.setScale(0.0f);
				
				itemholder1.setScale(0.0f);
				itemholder2.setScale(0.0f);
				itemholder3.setScale(0.0f);
				itemholder4.setScale(0.0f);
			
				
				// Unregistering the placed items stops further drags but keeps them drawn.
				for(int i=0;i<placedItems.size();i++)
		    	 	{
		    	 		unregisterTouchArea(placedItems.get(i));
		    	 	}
			}
			
			if(distinguish.equals("savebtn"))
			{
				// Lets a later eat tap reuse this capture instead of taking a new one.
				saveButtonClick = true;
				captureImage("takepic");
				// Hidden right after capture is requested and before the next frame draws, so the
				// buttons stay out of the saved image. The callback shows them again.
				capturebtn.setVisible(false);
				homebtn.setVisible(false);
				eatbtn.setVisible(false);
			
		    }
				
			else if(distinguish.equals("sharebtn"))
			{
				shareButtonClick = true;
				captureImage("share");
				
		    }
			else
			{
			
				if(distinguish.equals("homebtn"))
				{
					SceneManager.getInstance().clearCurrentScene(this);
					activity.clearHud();
					activity.getMenuScene().createScene();
					SceneManager.getInstance().setScene(activity.getMenuScene());
				}
			
				if(distinguish.equals("eatbtn"))
				{
					activity.invisibleAdmob();
					// With a saved picture on disk, eat hides the scene items and loads that file
					// directly. Otherwise it captures a new one in eatPic mode.
					if(saveButtonClick || shareButtonClick)
					{
						 activity.toastOnUIThread("Now Start Eat");
						 	 	 	
						 	for(int i=0;i<placedItems.size();i++)
						 	{
						 		placedItems.get(i).setVisible(false);
						 		snow.setVisible(false);
						 	}	
					 		
							setImageToImageView();
					}
					else
					{
						// The buttons are moved instead of hidden before the eatPic capture. The
						// eatPic callback does not move them back.
						capturebtn.setPosition(activity.getSize("w", -100),activity.getSize("h", 30));
						homebtn.setPosition(activity.getSize("w", -100),activity.getSize("h", 30));	
						eatbtn.setPosition(activity.getSize("w", -100),activity.getSize("h", 30));
						captureImage("eatPic");						
					}
				}
			  	}		
	 	}

		/**
		 * Left empty: stop events need no handling in this scene.
		 */
		@Override
		public void stopDesireFunction(String distinguish) {
			
		}
		
		/**
		 * Left empty: only GameAnimatedSprite drags move anything here.
		 */
		@Override
		public void moveParticularSprite(TouchEvent event, GameSprite sprite,
				String distinguish) {
			
		}

		
		/**
		 * Centres the dragged sprite under the finger. Example: a touch at (300, 200) on a 40x80
		 * sprite gives position (280, 160). Tags not listed here do not move.
		 */
		@Override
		public void moveParticularSprite(TouchEvent event, GameAnimatedSprite sprite,
				String distinguish) {
			
			if(distinguish.equals("drink1"))
			{
					sprite.setPosition(event.getX() - sprite.getWidth()/2, event.getY() - sprite.getHeight()/2);
			}
			else if(distinguish.equals("drink2"))
			{
					sprite.setPosition(event.getX() - sprite.getWidth()/2, event.getY() - sprite.getHeight()/2);
			}
			else if(distinguish.equals("drink3"))
			{
					sprite.setPosition(event.getX() - sprite.getWidth()/2, event.getY() - sprite.getHeight()/2);
			}
			else if(distinguish.equals("drink4"))
			{
					sprite.setPosition(event.getX() - sprite.getWidth()/2, event.getY() - sprite.getHeight()/2);
			}
			
			
			else if(distinguish.equals("cookie1"))
			{
					sprite.setPosition(event.getX() - sprite.getWidth()/2, event.getY() - sprite.getHeight()/2);
			}
			else if(distinguish.equals("cookie2"))
			{
					sprite.setPosition(event.getX() - sprite.getWidth()/2, event.getY() - sprite.getHeight()/2);
			}
			else if(distinguish.equals("cookie3"))
			{
					sprite.setPosition(event.getX() - sprite.getWidth()/2, event.getY() - sprite.getHeight()/2);
			}
			else if(distinguish.equals("cookie4"))
			{
					sprite.setPosition(event.getX() - sprite.getWidth()/2, event.getY() - sprite.getHeight()/2);
			}
			
			
			
			else if(distinguish.equals("fruit1"))
			{
					sprite.setPosition(event.getX() - sprite.getWidth()/2, event.getY() - sprite.getHeight()/2);
			}
			else if(distinguish.equals("fruit2"))
			{
					sprite.setPosition(event.getX() - sprite.getWidth()/2, event.getY() - sprite.getHeight()/2);
			}
			else if(distinguish.equals("fruit3"))
			{
					sprite.setPosition(event.getX() - sprite.getWidth()/2, event.getY() - sprite.getHeight()/2);
			}
			else if(distinguish.equals("fruit4"))
			{
					sprite.setPosition(event.getX() - sprite.getWidth()/2, event.getY() - sprite.getHeight()/2);
			}
					
		}

		
		
		
		// Cuts a round "bite" at the touch point out of the given bitmap
		public Bitmap getBittenBitmap(Bitmap bitmap,float img_x,float img_y)
		{	
			// The result takes its size from the image field, not the parameter. onTouch passes
			// that same field, so the two match.
			Bitmap result = Bitmap.createBitmap(image.getWidth(),  image.getHeight(), Bitmap.Config.ARGB_8888);
			 
	             Canvas canvas = new Canvas(result);
	             
	             Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	             paint.setAntiAlias(false);
	             
	    	     // Draws a filled circle at the touch point, with its radius from
	    	     // activity.getSize("w", 4.16f).
	    	     canvas.drawCircle(img_x,img_y,activity.getSize("w", 4.16f), paint);
	    	     // SRC_OUT keeps the bitmap only where the circle was not drawn, so the bite
	    	     // becomes a transparent hole.
	    	     paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)); 
	    	     canvas.drawBitmap( bitmap, 0, 0, paint);
	    	     
	    	     // Stored back so the next bite cuts into this result.
	    	     image = result;
	    	     
			return result;
		}

		@SuppressLint("ClickableViewAccessibility")
		@Override
		public boolean onTouch(View view, MotionEvent event)
		{
			
			// Only ACTION_DOWN bites, so a drag makes one bite, not many.
			if (event.getAction() == MotionEvent.ACTION_DOWN)
			{
				// Plays sound slot 1 at full volume with each bite.
				activity.getSound()[1].setVolume(1.0f);
				activity.getSound()[1].play();
	            	activity.getViewForEat().setImageBitmap(getBittenBitmap(image,event.getX(),event.getY()));
					
	        }
			 
	        // Returns true to consume the touch, so the view keeps getting the rest of the
	        // gesture.
	        return true;
		}

}
