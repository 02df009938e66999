/*
 * Robolectric tests that play MainActivity through Moves, as taps, drags, back presses and waits,
 * then check the scene name, screen pixels, toasts, log counts and saved files. Expected colours
 * are read from the same texture packs through ResourcesManager.getAnimatedRegion, so a test
 * compares what the screen shows with the tile it should show. playTo walks the scenes in their
 * fixed order, with waits where a scene animates before its Next appears. The last tests call
 * ResourcesManager and GameAnimatedSprite directly.
 */
package com.obtato.snowcone.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.interfaces.SpriteClickHandler;
import com.example.manager.ResourcesManager;
import com.example.spritetouch.GameAnimatedSprite;
import com.example.spritetouch.GameSprite;
import com.google.android.gms.ads.AdView;
import com.obtato.snowcone.maker.main.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The jobs of the game, played as the player plays them on the 800x480 screen, then the rules
 * they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class SnowConeGameTest {

	// Screen points of what the player taps, from the percentages the scenes give; those of
	// buttons with a word lie left of the word, where tileColour(..., BUTTON) samples the tile.
	private static final float MIDDLE = 0.5f, BUTTON = 0.15f;
	/**
	 * Points are in pixels of the 800x480 screen, given as x, y.
	 */
	private static final int[] PLAY = { 400, 220 }, YES = { 230, 321 }, NO = { 470, 321 };
	private static final int[] COVER = { 370, 140 }, ON = { 339, 227 }, MIX_NEXT = { 560, 216 };
	private static final int[][] CUPS = { { 204, 163 }, { 380, 163 }, { 556, 163 }, { 212, 312 },
			{ 388, 312 }, { 564, 312 } };
	private static final int[][] SHAPES = { { 204, 233 }, { 380, 233 }, { 556, 233 } };
	private static final int[] SELECT_NEXT = { 704, 201 }, FILL_BUTTON = { 416, 74 },
			FILL_NEXT = { 680, 240 }, CONE_COVER = { 420, 430 };
	private static final int[] BG = { 80, 108 }, DRINKS = { 80, 252 }, BG_ICON2 = { 472, 190 },
			DRINK_ICON1 = { 248, 197 }, DRINK1 = { 440, 403 }, BACKGROUND = { 700, 60 };
	private static final int[] CONE = { 440, 317 }, SNOW = { 436, 160 }, DECO_NEXT = { 660, 187 };
	private static final int[] EAT = { 121, 89 }, SAVE = { 329, 89 }, HOME = { 537, 89 };
	/**
	 * Scenes in play order; playTo finishes each scene whose number is below the target, so
	 * DECORATION plays through all four before it.
	 */
	private static final int MIXING = 1, CUP_CHOICE = 2, FILLING = 3, SHAPE_CHOICE = 4, DECORATION = 5;

	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private Moves moves;

	/**
	 * setup() takes the activity through create, start and resume, as launching it would.
	 */
	private void launch() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		moves = new Moves(activity);
	}

	/**
	 * Three seconds covers the splash, which the splash test shows giving way to the menu between
	 * 1.8 and 2.2 seconds.
	 */
	private void toMenu() throws InterruptedException {
		launch();
		moves.waitSeconds(3);
	}

	/** From the menu through the scenes up to the given one, picking the cup and the shape. */
	private void playTo(int scene, int cup, int shape) throws InterruptedException {
		// cup and shape are 1-based indexes into CUPS and SHAPES and are read only when their step
		// is reached, so 0 is harmless for earlier targets; playTo(FILLING, 4, 0) taps CUPS[3] and
		// stops before the shapes.
		tap(PLAY);
		if (scene > MIXING) {
			tap(COVER);
			// Six seconds lets the poured ice finish; five seconds after ON lets Next appear,
			// which the mixing test shows happening between 4.5 and 5 seconds.
			moves.waitSeconds(6);
			tap(ON);
			moves.waitSeconds(5);
			tap(MIX_NEXT);
		}
		if (scene > CUP_CHOICE) {
			tap(CUPS[cup - 1]);
			tap(SELECT_NEXT);
		}
		if (scene > FILLING) {
			tap(FILL_BUTTON);
			// The cone fills in between 5 and 5.5 seconds, as the filling test checks.
			moves.waitSeconds(6);
			tap(FILL_NEXT);
		}
		if (scene > SHAPE_CHOICE) {
			tap(SHAPES[shape - 1]);
			tap(SELECT_NEXT);
		}
	}

	private void tap(int[] point) {
		moves.tap(point[0], point[1]);
	}

	/**
	 * Each call renders the whole window afresh, so it reflects every move made so far.
	 */
	private int pixel(int[] point) {
		return moves.screen().getPixel(point[0], point[1]);
	}

	/** The colour of a tile of a texture pack at the given fraction of its width, half-way down. */
	private int tileColour(String pack, int tileCount, int tile, float across) {
		// Splits the pack path after its last slash; "gfx/dialog/dialog.xml" gives folder
		// "gfx/dialog/" and file "dialog.xml".
		int slash = pack.lastIndexOf('/') + 1;
		// Reads the pack again, so each call builds and loads a new atlas.
		TextureRegion region = ResourcesManager.getInstance()
				.getAnimatedRegion(pack.substring(0, slash), pack.substring(slash), new int[1], tileCount)
				.getTextureRegion(tile);
		// Samples the atlas bitmap at the tile's left edge plus the fraction of its width, on its
		// middle row; BUTTON 0.15 on a 200-wide tile at texture x 0 samples x 30.
		return region.getTexture().getBitmap().getPixel((int) (region.getTextureX() + region.getWidth() * across),
				(int) (region.getTextureY() + region.getHeight() / 2));
	}

	private int decorationColour(int tile, float across) {
		// Reads 29 tiles, so the tile numbers asked for must be below 29.
		return tileColour("gfx/corndecoration/decorationscene.xml", 29, tile, across);
	}

	/** How many pixels of the screen rectangle have the colour. */
	private int count(int colour, int left, int top, int right, int bottom) {
		Bitmap screen = moves.screen();
		int count = 0;
		// right and bottom are exclusive, so 450, 60, 660, 250 checks 210 by 190 pixels.
		for (int x = left; x < right; x++) {
			for (int y = top; y < bottom; y++) {
				count += screen.getPixel(x, y) == colour ? 1 : 0;
			}
		}
		return count;
	}

	/**
	 * Counts every message logged under the tag since the test started.
	 */
	private static int logCount(String tag) {
		return ShadowLog.getLogsForTag(tag).size();
	}

	private Bitmap eatPicture() {
		// The bitmap the eat view currently shows, which the bite tests read after each touch.
		ImageView eatView = (ImageView) activity.findViewById(R.id.image_for_eat);
		return ((BitmapDrawable) eatView.getDrawable()).getBitmap();
	}

	@Test
	public void startShowsSplashAndAdsThenMenuAfterTwoSeconds() throws Exception {
		// Right after launch, with no waiting, the splash is shown and exactly one StartApp ad log
		// and a banner AdView already exist.
		launch();
		assertEquals("SplashScene", moves.sceneName());
		Bitmap splash = BitmapFactory.decodeStream(activity.getAssets().open("gfx/splash_screen/splash.png"));
		assertEquals(splash.getPixel(400, 240), moves.screen().getPixel(400, 240));
		assertEquals(1, logCount("StartAppAd"));
		ViewGroup banner = (ViewGroup) activity.findViewById(R.id.lay_admob_banner);
		assertTrue(banner.getChildAt(0) instanceof AdView);
		// Pins the switch to the menu between 1.8 and 2.2 seconds.
		moves.waitSeconds(1.8f);
		assertEquals("SplashScene", moves.sceneName());
		moves.waitSeconds(0.4f);
		assertEquals("MenuScene", moves.sceneName());
	}

	@Test
	public void playButtonPulsesAndOpensMixing() throws Exception {
		launch();
		moves.waitSeconds(3);
		// A point left of Play whose colour changes within one second, showing the button pulses.
		int[] leftOfPlay = { 306, 220 };
		int before = pixel(leftOfPlay);
		moves.waitSeconds(1);
		assertNotEquals(before, pixel(leftOfPlay));
		tap(PLAY);
		assertEquals("SnowMixScene", moves.sceneName());
	}

	// Back opens the dialog on the menu only
	@Test
	public void backOnMenuOpensExitDialogThatNoCloses() throws Exception {
		toMenu();
		// Kept so that after No the test can see the dialog has gone from the menu.
		int menuAtYes = pixel(YES);
		moves.back();
		moves.waitSeconds(1);
		// Dialog tiles 3 and 0 show at Yes and No, sampled left of their words.
		assertEquals(tileColour("gfx/dialog/dialog.xml", 5, 3, BUTTON), pixel(YES));
		assertEquals(tileColour("gfx/dialog/dialog.xml", 5, 0, BUTTON), pixel(NO));
		// While the dialog is up, Play stays untapped and the menu stays.
		tap(PLAY);
		assertEquals("the dialog covers the menu", "MenuScene", moves.sceneName());
		tap(NO);
		assertEquals(menuAtYes, pixel(YES));
		tap(PLAY);
		assertEquals("SnowMixScene", moves.sceneName());
		int[] free = { 700, 400 };
		int mixing = pixel(free);
		// On the mixing scene Back leaves the screen unchanged, so no dialog appears there.
		moves.back();
		moves.waitSeconds(1);
		assertEquals(mixing, pixel(free));
	}

	@Test
	public void everySceneAfterTheMenuBuildsItsExitDialog() throws Exception {
		toMenu();
		int menuAtNext = pixel(DECO_NEXT);
		playTo(DECORATION, 1, 1);
		// Builds the exit dialog of each later scene while the decoration scene is shown; dialog
		// tile 1 then fills the screen centre, and a tap at 200, 254 inside it leads back to the
		// menu.
		activity.getSnowMixScene().appearDialog();
		activity.getShapeSelectScene().appearDialog();
		activity.getSnowFillScene().appearDialog();
		activity.getShapeSelectScene2().appearDialog();
		activity.getConeDecoration().appearDialog();
		moves.waitSeconds(1);
		assertEquals(tileColour("gfx/dialog/dialog.xml", 5, 1, MIDDLE), pixel(new int[] { 400, 240 }));
		tap(new int[] { 200, 254 });
		moves.waitSeconds(1);
		assertEquals("MenuScene", moves.sceneName());
		// The menu's own pixel at the decoration's Next point shows that the decoration screen was
		// fully replaced.
		assertEquals("the decoration's Next is gone", menuAtNext, pixel(DECO_NEXT));
	}

	@Test
	public void coverPoursIceThenOnFreezesItAndNextLeadsToCups() throws Exception {
		toMenu();
		playTo(MIXING, 0, 0);
		// A point on the arrow, whose colour must change once Cover is tapped.
		int[] arrow = { 366, 78 };
		int arrowShown = pixel(arrow);
		tap(COVER);
		assertNotEquals("the arrow stops", arrowShown, pixel(arrow));
		int nextHidden = pixel(MIX_NEXT);
		moves.waitSeconds(6);
		tap(ON);
		// Next stays hidden 4.5 seconds after ON and shows by 5 seconds.
		moves.waitSeconds(4.5f);
		assertEquals(nextHidden, pixel(MIX_NEXT));
		moves.waitSeconds(0.5f);
		assertNotEquals(nextHidden, pixel(MIX_NEXT));
		tap(MIX_NEXT);
		assertEquals("ShapeSelectScene", moves.sceneName());
	}

	@Test
	public void onButtonTakesNoTapBeforeTheIceIsPoured() throws Exception {
		toMenu();
		playTo(MIXING, 0, 0);
		int nextHidden = pixel(MIX_NEXT);
		// ON tapped before Cover: even six seconds later Next has not appeared.
		tap(ON);
		moves.waitSeconds(6);
		assertEquals(nextHidden, pixel(MIX_NEXT));
	}

	@Test
	public void pickedCupGrowsLocksTheOthersAndCoversTheCone() throws Exception {
		toMenu();
		playTo(CUP_CHOICE, 0, 0);
		tap(SELECT_NEXT);
		assertEquals("Next does nothing before a pick", "ShapeSelectScene", moves.sceneName());
		// Red and yellow come from tiles 2 and 0 of the cup pack and are counted in rectangles
		// around the third and first cups.
		int red = tileColour("gfx/ShapeSelect/shapeselectscene.xml", 14, 2, MIDDLE);
		int yellow = tileColour("gfx/ShapeSelect/shapeselectscene.xml", 14, 0, MIDDLE);
		int redBefore = count(red, 450, 60, 660, 250);
		tap(CUPS[2]);
		assertTrue(count(red, 450, 60, 660, 250) > redBefore);
		int yellowBefore = count(yellow, 100, 60, 310, 250);
		// The first pick locks the other cups, so a later tap on the first cup adds no yellow.
		tap(CUPS[0]);
		assertEquals(yellowBefore, count(yellow, 100, 60, 310, 250));
		tap(SELECT_NEXT);
		assertEquals("SnowFillScene", moves.sceneName());
		// After a pick the filling scene shows tile 2 of its pack over the cone.
		assertEquals(tileColour("gfx/fillingscene/fillingscene.xml", 22, 2, MIDDLE), pixel(CONE_COVER));
	}

	@Test
	public void fillButtonFillsTheConeThenNextLeadsToShapes() throws Exception {
		toMenu();
		playTo(FILLING, 4, 0);
		int nextHidden = pixel(FILL_NEXT);
		tap(FILL_BUTTON);
		moves.waitSeconds(5);
		assertEquals(nextHidden, pixel(FILL_NEXT));
		moves.waitSeconds(0.5f);
		assertNotEquals(nextHidden, pixel(FILL_NEXT));
		tap(FILL_NEXT);
		assertEquals("ShapeSelectScene2", moves.sceneName());
	}

	@Test
	public void pickedShapeAndCupMakeTheDecoratedCone() throws Exception {
		toMenu();
		playTo(SHAPE_CHOICE, 5, 0);
		tap(SELECT_NEXT);
		assertEquals("Next does nothing before a pick", "ShapeSelectScene2", moves.sceneName());
		tap(SHAPES[1]);
		tap(SHAPES[0]);
		tap(SELECT_NEXT);
		assertEquals("ConeDecoration", moves.sceneName());
		// Cup n shows decoration tile 11 + n, so cup 5 gives 16 and, in the home test, cup 6 gives
		// 17.
		assertEquals(decorationColour(12 + 4, MIDDLE), pixel(CONE));
		// The first tap, on SHAPES[1], decides the snow, giving tile 25 + 1; the later tap on
		// SHAPES[0] changes nothing.
		assertEquals("the first pick stays", decorationColour(25 + 1, MIDDLE), pixel(SNOW));
	}

	@Test
	public void decorationChangesBackgroundPlacesDraggableItemsAndNextLocksThem() throws Exception {
		toMenu();
		playTo(DECORATION, 1, 1);
		// BG opens the background icons, the second showing tile 1, and tapping it puts tile 1
		// behind the scene.
		tap(BG);
		assertEquals(decorationColour(1, MIDDLE), pixel(BG_ICON2));
		tap(BG_ICON2);
		assertEquals(decorationColour(1, MIDDLE), pixel(BACKGROUND));
		tap(DRINKS);
		tap(DRINK_ICON1);
		int drink = decorationColour(18, MIDDLE);
		assertEquals(drink, pixel(DRINK1));
		int[] dragged = { 640, 300 };
		// The drag sends down, four evenly spaced moves and up, ending at 640, 300.
		moves.drag(DRINK1[0], DRINK1[1], dragged[0], dragged[1]);
		assertEquals(drink, pixel(dragged));
		assertNotEquals(drink, pixel(DRINK1));
		tap(DECO_NEXT);
		// After Next the BG point shows the background tile, so the edit buttons are gone, and
		// tiles 22, 7 and 23 show as Eat, Save and Home.
		assertEquals("edit buttons hidden", decorationColour(1, MIDDLE), pixel(BG));
		assertEquals(decorationColour(22, BUTTON), pixel(EAT));
		assertEquals(decorationColour(7, BUTTON), pixel(SAVE));
		assertEquals(decorationColour(23, BUTTON), pixel(HOME));
		// A drag back from the new place leaves the drink there, so placed items no longer move.
		moves.drag(dragged[0], dragged[1], DRINK1[0], DRINK1[1]);
		assertEquals("placed items are locked", drink, pixel(dragged));
	}

	@Test
	public void saveCapturesTheConeWithoutTheEndButtons() throws Exception {
		toMenu();
		playTo(DECORATION, 2, 2);
		tap(DECO_NEXT);
		// Save hides its own button at once; 0.1 seconds later the picture is saved at 800 wide
		// with cup 2's tile 13, without the button, and the button is shown again.
		int saveButton = pixel(SAVE);
		tap(SAVE);
		assertNotEquals(saveButton, pixel(SAVE));
		moves.waitSeconds(0.1f);
		File picture = new File(Environment.getExternalStorageDirectory(), "Sample Studio/snowcone.png");
		Bitmap saved = BitmapFactory.decodeFile(picture.getPath());
		assertEquals(800, saved.getWidth());
		assertEquals(decorationColour(13, MIDDLE), saved.getPixel(CONE[0], CONE[1]));
		assertNotEquals(saveButton, saved.getPixel(SAVE[0], SAVE[1]));
		assertEquals(saveButton, pixel(SAVE));
		assertEquals("Picture is saved in directry Sample Studio", moves.latestToast());
	}

	@Test
	public void eatCapturesThePictureAndEachTouchBitesIt() throws Exception {
		toMenu();
		playTo(DECORATION, 3, 3);
		tap(DECO_NEXT);
		// Eat hides the banner, shows the eat view holding cup 3's tile 14, and each touch clears
		// the pixels under it and plays mfx/eat.ogg.
		tap(EAT);
		moves.waitSeconds(0.1f);
		View banner = ((ViewGroup) activity.findViewById(R.id.lay_admob_banner)).getChildAt(0);
		assertEquals(View.INVISIBLE, banner.getVisibility());
		assertEquals("Now Start Eats", moves.latestToast());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.image_for_eat).getVisibility());
		assertEquals(decorationColour(14, MIDDLE), eatPicture().getPixel(CONE[0], CONE[1]));
		moves.tap(CONE[0], CONE[1]);
		assertEquals(0, Color.alpha(eatPicture().getPixel(CONE[0], CONE[1])));
		assertTrue(ShadowLog.getLogsForTag("Sound").get(0).msg.startsWith("play mfx/eat.ogg"));
	}

	@Test
	public void eatAfterSaveReusesThePictureAndBitesAddUp() throws Exception {
		toMenu();
		playTo(DECORATION, 1, 1);
		tap(DECO_NEXT);
		tap(SAVE);
		moves.waitSeconds(0.1f);
		tap(EAT);
		moves.waitSeconds(0.1f);
		// After a save, Eat gives "Now Start Eat" rather than "Now Start Eats"; two touches clear
		// both points, leave a far pixel as it was and log two sounds.
		assertEquals("Now Start Eat", moves.latestToast());
		int untouched = eatPicture().getPixel(700, 400);
		moves.tap(300, 300);
		moves.tap(500, 200);
		Bitmap bitten = eatPicture();
		assertEquals(0, Color.alpha(bitten.getPixel(300, 300)));
		assertEquals(0, Color.alpha(bitten.getPixel(500, 200)));
		assertEquals(untouched, bitten.getPixel(700, 400));
		assertEquals(2, logCount("Sound"));
	}

	@Test
	public void saveThatCannotWriteToastsCaptureFail() throws Exception {
		// A plain file where the save folder goes makes saving fail with the "Capture fail" toast.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "Sample Studio").createNewFile());
		toMenu();
		playTo(DECORATION, 1, 1);
		tap(DECO_NEXT);
		tap(SAVE);
		moves.waitSeconds(0.1f);
		assertEquals("Capture fail", moves.latestToast());
	}

	@Test
	public void homeReturnsToMenuAndASecondRoundWorksTheSame() throws Exception {
		toMenu();
		// The menu's pixel at the Eat point, compared after Home to show that the end buttons have
		// gone.
		int menuAtEat = pixel(EAT);
		playTo(DECORATION, 1, 1);
		tap(DECO_NEXT);
		tap(HOME);
		moves.waitSeconds(0.1f);
		assertEquals("MenuScene", moves.sceneName());
		assertEquals(menuAtEat, pixel(EAT));
		playTo(DECORATION, 6, 2);
		assertEquals(decorationColour(12 + 5, MIDDLE), pixel(CONE));
		// In the second round Save is not yet shown and tapping its place gives no toast; only
		// after Next does saving work again.
		assertNotEquals(decorationColour(7, BUTTON), pixel(SAVE));
		tap(SAVE);
		moves.waitSeconds(0.1f);
		assertEquals(null, moves.latestToast());
		tap(DECO_NEXT);
		tap(SAVE);
		moves.waitSeconds(0.1f);
		assertEquals("Picture is saved in directry Sample Studio", moves.latestToast());
	}

	@Test
	public void resumeLowersTheVolumesAndSoundInfoIsWrittenAsZero() throws Exception {
		// soundInfo 1 is stored before launch, yet after launch it reads 0 and the master volumes
		// are 0.1 for sound and 0.2 for music.
		RuntimeEnvironment.getApplication().getSharedPreferences("Data", Context.MODE_PRIVATE).edit().putInt("soundInfo", 1).commit();
		launch();
		assertEquals(0, activity.getSharedPreferences().getInt("soundInfo", -1));
		assertEquals(0.1f, activity.getEngine().getSoundManager().getMasterVolume(), 0);
		assertEquals(0.2f, activity.getEngine().getMusicManager().getMasterVolume(), 0);
	}

	@Test
	public void soundInfoOneKeepsTheVolumesOnResume() throws Exception {
		launch();
		// With soundInfo 1 a resume keeps the volume at 0.7; with 0 the next resume sets it to
		// 0.1.
		controller.pause();
		activity.getEditor().putInt("soundInfo", 1).commit();
		activity.getEngine().getSoundManager().setMasterVolume(0.7f);
		controller.resume();
		assertEquals(0.7f, activity.getEngine().getSoundManager().getMasterVolume(), 0);
		controller.pause();
		activity.getEditor().putInt("soundInfo", 0).commit();
		controller.resume();
		assertEquals(0.1f, activity.getEngine().getSoundManager().getMasterVolume(), 0);
	}

	@Test
	public void everySceneAfterTheMenuAsksForTheInterstitial() throws Exception {
		toMenu();
		// No interstitial request at the menu, and five by the decoration scene, one for each of
		// the five scenes from mixing on.
		assertEquals(0, logCount("InterstitialAd"));
		playTo(DECORATION, 1, 1);
		assertEquals(5, logCount("InterstitialAd"));
	}

	@Test
	public void texturePackGivesEachTileItsOwnSizeAndTheDeclaredCount() throws Exception {
		launch();
		int[] declared = new int[1];
		// The mixing pack declares 18 tiles though 16 are asked for; tile 15 is 150 by 330, while
		// getWidth() with no index reads the current tile, tile 0 on a new region, 60 wide.
		TiledTextureRegion mixing = ResourcesManager.getInstance()
				.getAnimatedRegion("gfx/mixingscene/", "mixingscene.xml", declared, 16);
		assertEquals(18, declared[0]);
		assertEquals(150, mixing.getWidth(15), 0);
		assertEquals(330, mixing.getHeight(15), 0);
		assertEquals(60, mixing.getWidth(), 0);
		// A missing pack file surfaces as IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> ResourcesManager.getInstance()
				.getAnimatedRegion("gfx/mixingscene/", "missing.xml", new int[1], 1));
	}

	@Test
	public void animatedSpriteHandsDownMoveAndUpToItsHandlerWithItsName() throws Exception {
		launch();
		final List<String> calls = new ArrayList<String>();
		// A 1x1 region with no texture is enough, as only touch handling is tested; the sprite
		// covers 10 to 60 on each axis.
		GameAnimatedSprite sprite = new GameAnimatedSprite(10, 10, 50, 50,
				new TiledTextureRegion(new TextureRegion(null, 0, 0, 1, 1)), null);
		sprite.updateCurrentObject("cup");
		sprite.setClickHandler(new SpriteClickHandler() {
			public void identifyClickButton(TouchEvent event, String name) {
				calls.add("down " + name);
			}

			public void stopDesireFunction(String name) {
				calls.add("up " + name);
			}

			public void moveParticularSprite(TouchEvent event, GameSprite gameSprite, String name) {
				calls.add("move sprite " + name);
			}

			public void moveParticularSprite(TouchEvent event, GameAnimatedSprite gameSprite, String name) {
				calls.add("move " + name + " " + event.getX());
			}
		});
		Scene scene = new Scene();
		scene.attachChild(sprite);
		scene.registerTouchArea(sprite);
		// The move and up at x 200 fall outside the sprite and reach it only because the area
		// stays bound to the sprite once the down hit it.
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		scene.onSceneTouchEvent(new TouchEvent(MotionEvent.ACTION_DOWN, 20, 20));
		scene.onSceneTouchEvent(new TouchEvent(MotionEvent.ACTION_MOVE, 200, 20));
		scene.onSceneTouchEvent(new TouchEvent(MotionEvent.ACTION_UP, 200, 20));
		// The handler gets the name set on the sprite and the move's scene x of 200.
		assertEquals(List.of("down cup", "move cup 200.0", "up cup"), calls);
	}
}
