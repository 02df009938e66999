/*
 * Hosts an AndEngine game on a fixed 800x480 landscape camera and serves as a static singleton
 * through which scenes reach shared resources, sprites, the HUD, preferences, sounds and ad
 * controls. The engine calls onCreateEngineOptions first, which records the instance, sets the
 * screen size and HUD and builds the camera; onCreateResources then prepares ResourcesManager,
 * schedules creation of every scene's resources, and loads the splash, dialog, music and sounds;
 * onCreateScene returns the splash scene. Positions and sizes passed to the sprite factories are
 * percentages of the screen, converted by getSize. Banner and interstitial ads are set up while
 * the layout is attached, and every view change runs on the UI thread.
 */
package com.obtato.snowcone.maker.main;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.bgwork.AsyncTaskLoader;
import com.example.interfaces.IAsyncCallback;
import com.example.manager.ResourcesManager;
import com.example.manager.SceneManager;
import com.example.spritetouch.GameAnimatedSprite;
import com.example.spritetouch.GameSprite;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.obtato.snowcone.maker.ConeDecoration;
import com.obtato.snowcone.maker.MenuScene;
import com.obtato.snowcone.maker.R;
import com.obtato.snowcone.maker.ShapeSelectScene;
import com.obtato.snowcone.maker.ShapeSelectScene2;
import com.obtato.snowcone.maker.SnowFillScene;
import com.obtato.snowcone.maker.SnowMixScene;
import com.obtato.snowcone.maker.SplashScene;
import com.startapp.android.publish.StartAppAd;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.engine.camera.ZoomCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.SimpleLayoutGameActivity;

public class MainActivity extends SimpleLayoutGameActivity {

	/**
	 * Covers the whole 800x480 screen, with the shared HUD attached in setEngineAndCamera.
	 */
	public ZoomCamera m_Camera;
	protected Handler handler;
	private SnowMixScene snowMixScene;
	private ShapeSelectScene shapeSelectScene;
	private MenuScene menuScreen;
	/**
	 * Null until onCreateEngineOptions runs, so getInstance must not be used before the engine has
	 * been configured.
	 */
	private static MainActivity instance;
	private Music currentMusic;
	private StartAppAd startAppAd;
	private ShapeSelectScene2 shapeSelectScene2;
	private ConeDecoration coneDecoration;
	private SnowFillScene snowFillScene;
	private TextureRegion particleRegion;
	private SharedPreferences saveData;
	private SharedPreferences.Editor editData;
	private TextureRegion particleRegion2;
	private Sound[] sound;
	private TextureRegion[] splashResourceRegion;
	private TiledTextureRegion dialogRegion;
	/**
	 * Starts at the origin and is moved only through setParticlePos, in pixels.
	 */
	private PointParticleEmitter particleEmitter = new PointParticleEmitter(0, 0);
	/**
	 * Set to 480 by initializeVariable; getSize uses it as the base when converting "h"
	 * percentages.
	 */
	private static int screenHeight;
	/**
	 * Set to 800 by initializeVariable; getSize uses it as the base when converting "w"
	 * percentages.
	 */
	private static int screenWidth;
	private ImageView viewForEat;
	private Music[] music;
	private HUD hud;

	private AdView adViewAdMobBanner;
	private InterstitialAd adMobInterstitial;

	{
		// Created when the activity is constructed, before any lifecycle method, and created again
		// in getRenderSurfaceViewID.
		startAppAd = new StartAppAd(this);
	}

	public static MainActivity getInstance() {
		return instance;
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		StartAppAd.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID");

		// The instance is recorded before the scenes or ResourcesManager can ask for it.
		instance = this;
		initializeVariable();
		return setEngineAndCamera();
	}

	/**
	 * The Handler is created inside runOnUiThread so that it binds to the main looper;
	 * getGameHandler returns null until that runnable has run.
	 */
	private void initializeVariable() {
		screenHeight = 480;
		screenWidth = 800;
		hud = new HUD();
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				MainActivity.this.handler = new Handler();
			}
		});
	}

	public Handler getGameHandler() {
		return handler;
	}

	/**
	 * RatioResolutionPolicy keeps the 800:480 aspect ratio on any display, and both audio flags
	 * must be set here, or the engine will not create the sound and music managers used later.
	 */
	private EngineOptions setEngineAndCamera() {
		m_Camera = new ZoomCamera(0, 0, screenWidth, screenHeight);
		m_Camera.setHUD(hud);
		m_Camera.setBoundsEnabled(true);
		EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(
						screenWidth, screenHeight), m_Camera);

		engineOptions.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		engineOptions.getRenderOptions().setDithering(true);
		return engineOptions;
	}

	@Override
	public void onCreateResources() {
		// Must run first, because every getResourceManager call below depends on the prepared
		// manager.
		ResourcesManager.prepareManager(mEngine, this, m_Camera,
				getVertexBufferObjectManager());
		loadGameAsset(0.01f);

		// Resets "soundInfo" to 0 on every launch, so onResumeGame starts with lowered volumes.
		saveData();
		// The splash region is 800x480, the full camera size.
		setSplashResourceRegion(new TextureRegion[] { getResourceManager()
				.getSimpleRegion(800, 480,
						"gfx/splash_screen/splash.png") });
		// The layout from getLayoutID is already attached at this point, so the image view can be
		// found.
		setViewForEat(findViewById(R.id.image_for_eat));
		dialogRegion = getResourceManager().getAnimatedRegion(
				"gfx/dialog/", "dialog.xml",
				new int[1], 5);
		// Null if the music asset fails to load.
		currentMusic = getCurrentMusic();
		// Index 0 is the click sound and index 1 the eat sound, in the order of this array.
		setSound(getResourceManager().loadSoundResource(
				new String[] { "click.ogg", "eat.ogg" }));
	}

	public ImageView getViewForEat() {
		return viewForEat;
	}

	private void setViewForEat(ImageView viewForEat) {
		this.viewForEat = viewForEat;
	}

	private ResourcesManager getResourceManager() {
		return ResourcesManager.getInstance();
	}

	public TextureRegion getParticleRegion() {
		return particleRegion;
	}

	public TextureRegion getParticleRegion2() {
		return particleRegion2;
	}

	public void setSound(Sound[] sound) {
		this.sound = sound;
	}

	public Sound[] getSound() {
		return sound;
	}

	@Override
	public Scene onCreateScene() {
		// The splash scene's resources are created before its scene is built, which is the order
		// createScene depends on.
		SplashScene scene = new SplashScene();
		scene.createResource();
		scene.createScene();
		return scene;
	}

	/**
	 * Scene resources are created on the engine's update thread after `delay` seconds, so
	 * getMenuScene and the other scene getters return null until that timer has fired.
	 */
	private void loadGameAsset(final float delay) {
		// a background task registers a short timer that creates the resources of every scene
		final IAsyncCallback callback = new IAsyncCallback() {
			@Override
			public void workToDo() {
				MainActivity.this.mEngine
						.registerUpdateHandler(new TimerHandler(delay,
								new ITimerCallback() {
									@Override
									public void onTimePassed(
											TimerHandler pTimerHandler) {
										// The timer is removed from the engine before any scene
										// work runs, so it is not left registered after firing.
										MainActivity.this.mEngine
												.unregisterUpdateHandler(pTimerHandler);
										// Resources are created on the update thread, one scene
										// after another, in this order.
										menuScreenResource();
										snowMixSceneResource();
										shapeSelectSceneResource();
										snowFillSceneResource();
										shapeSelectScene2Resource();
										coneDecorationResource();
									}
								}));
			}

			@Override
			public void onComplete() {
			}
		};

		// Android's AsyncTask is started from the UI thread.
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AsyncTaskLoader().execute(callback);
			}
		});

	}

	private void menuScreenResource() {
		menuScreen = new MenuScene();
		menuScreen.createResource();
	}

	public MenuScene getMenuScene() {
		return menuScreen;
	}

	private void snowMixSceneResource() {
		snowMixScene = new SnowMixScene();
		snowMixScene.createResource();
	}

	public SnowMixScene getSnowMixScene() {
		return snowMixScene;
	}

	private void shapeSelectSceneResource() {
		shapeSelectScene = new ShapeSelectScene();
		shapeSelectScene.createResource();
	}

	public ShapeSelectScene getShapeSelectScene() {
		return shapeSelectScene;
	}

	private void shapeSelectScene2Resource() {
		shapeSelectScene2 = new ShapeSelectScene2();
		shapeSelectScene2.createResource();
	}

	public ShapeSelectScene2 getShapeSelectScene2() {
		return shapeSelectScene2;
	}

	private void snowFillSceneResource() {
		snowFillScene = new SnowFillScene();
		snowFillScene.createResource();
	}

	public SnowFillScene getSnowFillScene() {
		return snowFillScene;
	}

	private void coneDecorationResource() {
		coneDecoration = new ConeDecoration();
		coneDecoration.createResource();
	}

	public ConeDecoration getConeDecoration() {
		return coneDecoration;
	}

	public TextureRegion[] getSplashResourceRegion() {
		return splashResourceRegion;
	}

	private void setSplashResourceRegion(
			TextureRegion[] splashResourceRegion) {
		this.splashResourceRegion = splashResourceRegion;
	}

	/**
	 * Opens the private "Data" preferences and keeps one editor; commit writes synchronously
	 * before onCreateResources continues.
	 */
	private void saveData() {
		saveData = getSharedPreferences("Data", MODE_PRIVATE);
		editData = saveData.edit();
		editData.putInt("soundInfo", 0);
		editData.commit();
	}

	public SharedPreferences getSharedPreferences() {
		return saveData;
	}

	/**
	 * Returns the single shared editor, so changes made through it reach storage only when a
	 * caller commits them.
	 */
	public SharedPreferences.Editor getEditor() {
		return editData;
	}

	public HUD getHud() {
		return hud;
	}

	/**
	 * Runs on the update thread so that the HUD is not changed while the engine is iterating over
	 * it: touch areas first, then modifiers, then children.
	 */
	public void clearHud() {
		runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				getHud().clearTouchAreas();
				getHud().clearEntityModifiers();
				getHud().detachChildren();

			}
		});

	}

	/**
	 * Each call builds a new 512x512 atlas holding the single image; the builder arguments are
	 * border spacing, source spacing and source padding. If building fails, the exception is
	 * printed and the region is still returned, without load having run.
	 */
	public TextureRegion initializeParticleSystem(final String imgPath) {
		BuildableBitmapTextureAtlas buildable = new BuildableBitmapTextureAtlas(
				getTextureManager(), 512, 512, TextureOptions.BILINEAR);
		TextureRegion region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(buildable, this, imgPath);

		try {
			buildable
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 1, 1));
			buildable.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		return region;
	}

	public TiledTextureRegion getDialogResource() {
		return dialogRegion;
	}

	public void setParticlePos(float xPos, float yPos) {
		particleEmitter.setCenter(xPos, yPos);
	}

	/**
	 * "w" scales by the width; any other string scales by the height. For example, getSize("w",
	 * 50) gives 0.5 * 800 = 400, and getSize("h", 25) gives 0.25 * 480 = 120.
	 */
	public float getSize(String dimension, float size) {
		if (dimension.equals("w")) {
			return (size / 100.0f) * screenWidth;
		} else {
			return (size / 100.0f) * screenHeight;
		}

	}

	@Override
	public synchronized void onPauseGame() {
		super.onPauseGame();
	}

	@Override
	public synchronized void onResumeGame() {
		// Any stored value other than 1 lowers sound to 0.1 and music to 0.2 before the game
		// resumes.
		if (getSharedPreferences().getInt("soundInfo", 0) != 1) {
			getEngine().getSoundManager().setMasterVolume(0.1f);
			getEngine().getMusicManager().setMasterVolume(0.2f);
		}

		super.onResumeGame();

	}

	/**
	 * Each call creates a new Music object from the asset, and it returns null if loading throws.
	 */
	public Music getCurrentMusic() {
		Music themeMusic = null;
		try {
			themeMusic = MusicFactory.createMusicFromAsset(getEngine()
					.getMusicManager(), this, "mfx/themeSound.ogg");

		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return themeMusic;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is first forwarded to StartAppAd; the menu's dialog opens only when the
		// current scene is the menu scene, which stays null until the asset timer has fired.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			startAppAd.onBackPressed();
			if (getSceneManager().getCurrentScene() != null
					&& getSceneManager().getCurrentScene().equals(getMenuScene())) {
				getMenuScene().appearDialog();
			}
		}
		// Returning false reports every key as not consumed.
		return false;
	}

	/**
	 * visibility is a View visibility constant, applied on the UI thread.
	 */
	public void setVisibleInvisibleToImageView(final int visibility) {
		this.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				getViewForEat().setVisibility(visibility);

			}
		});
	}

	private SceneManager getSceneManager() {
		return SceneManager.getInstance();
	}

	public ZoomCamera getCamera() {
		return m_Camera;
	}

	/**
	 * Every argument is a percentage; for example, (10, 20, 50, 25) gives x=80, y=96, width=400,
	 * height=120.
	 */
	public GameSprite getSimpleSprite(float xPos, float yPos, float width,
			float height, TextureRegion commonSimpleRegion) {
		return new GameSprite(getSize("w", xPos), getSize("h", yPos),
				getSize("w", width), getSize("h", height), commonSimpleRegion,
				getVertexBufferObjectManager());
	}

	/**
	 * The position is in percentages, while the sprite keeps the region's own size.
	 */
	public GameSprite getSimpleSprite(float xPos, float yPos,
			TextureRegion commonSimpleRegion) {
		return new GameSprite(getSize("w", xPos), getSize("h", yPos),
				commonSimpleRegion, getVertexBufferObjectManager());
	}

	public GameAnimatedSprite getAnimatedSprite(float xPos, float yPos,
			ITiledTextureRegion commonAnimatedRegion) {
		return new GameAnimatedSprite(getSize("w", xPos), getSize("h", yPos),
				commonAnimatedRegion, getVertexBufferObjectManager());
	}

	/**
	 * regionId chooses the tile whose pixel width and height become the sprite size; only the
	 * position is converted from percentages.
	 */
	public GameAnimatedSprite getAnimatedSprite(int regionId, float xPos,
			float yPos, TiledTextureRegion commonAnimatedRegion) {
		return new GameAnimatedSprite(getSize("w", xPos), getSize("h", yPos),
				commonAnimatedRegion.getWidth(regionId),
				commonAnimatedRegion.getHeight(regionId),
				commonAnimatedRegion, getVertexBufferObjectManager());
	}

	public GameAnimatedSprite getAnimatedSprite(float xPos, float yPos,
			float width, float height, ITiledTextureRegion commonAnimatedRegion) {
		return new GameAnimatedSprite(getSize("w", xPos), getSize("h", yPos),
				getSize("w", width), getSize("h", height),
				commonAnimatedRegion, getVertexBufferObjectManager());
	}

	@Override
	protected int getLayoutID() {
		return R.layout.xml_file;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		loadAdMobLatest();
		startAppAd = new StartAppAd(this);
		return R.id.xmllayoutRenderSurfaceView;
	}

	/**
	 * The banner is added to its layout container and requests an ad at once, while the
	 * interstitial only receives its unit ID here; its ads are requested in admobInterstitial.
	 */
	private void loadAdMobLatest() {

		adViewAdMobBanner = new AdView(this);
		adViewAdMobBanner.setBackgroundColor(Color.TRANSPARENT);
		adViewAdMobBanner.setAdSize(AdSize.SMART_BANNER);
		adViewAdMobBanner.setAdUnitId(getString(R.string.add_mob_id));
		RelativeLayout adViewAdMobBannerLayout = this
				.findViewById(R.id.lay_admob_banner);
		adViewAdMobBannerLayout.addView(adViewAdMobBanner);
		adViewAdMobBanner.loadAd(new AdRequest.Builder().build());

		adMobInterstitial = new InterstitialAd(MainActivity.this);
		adMobInterstitial
				.setAdUnitId(getString(R.string.add_mob_intersial_id));
	}

	/**
	 * On the UI thread, a loaded ad is shown; otherwise a load is requested before show is called.
	 */
	public void admobInterstitial() {
		this.runOnUiThread(new Runnable() {
			public void run() {
				if (adMobInterstitial.isLoaded()) {
					adMobInterstitial.show();
				} else {
					adMobInterstitial.loadAd(new AdRequest.Builder().build());
					adMobInterstitial.show();
				}
			}
		});
	}

	/**
	 * INVISIBLE hides the banner but keeps its space in the layout.
	 */
	public void invisibleAdmob() {
		this.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				adViewAdMobBanner.setVisibility(View.INVISIBLE);
			}
		});
	}

	public void visibleAdmob() {
		this.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				adViewAdMobBanner.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * On the UI thread, this only asks StartAppAd to load an ad.
	 */
	public void showStartAppAd() {

		MainActivity.this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				startAppAd.loadAd();
			}
		});
	}

}
