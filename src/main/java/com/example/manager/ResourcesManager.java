/*
 * Process-wide holder of the engine and context that loads pictures and sounds from the assets;
 * prepareManager must run before any loader, since every loader reads both fields. getSimpleRegion
 * places one image at the origin of its own atlas. getAnimatedRegion walks a texture-pack XML with
 * a pull parser: it builds and loads the atlas from the texture element, then cuts one region per
 * textureregion element and returns the requested tiles in id order. SceneManager reaches the same
 * engine through the package-visible field.
 */
package com.example.manager;

import android.content.Context;
import android.util.SparseArray;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.ZoomCamera;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Loads the game's pictures and sounds from its assets.
 */
public class ResourcesManager {

	/**
	 * Created eagerly, so getInstance never returns null, but both fields stay null until
	 * prepareManager runs.
	 */
	private static final ResourcesManager INSTANCE = new ResourcesManager();

	/**
	 * Package-visible so that SceneManager can call setScene and getScene on it directly.
	 */
	Engine engine;
	private Context activity;

	/**
	 * Calling this again replaces the engine and context used by every later load.
	 */
	public static void prepareManager(Engine engine, Context activity, ZoomCamera camera,
			VertexBufferObjectManager vbom) {
		getInstance().engine = engine;
		getInstance().activity = activity;
	}

	public static ResourcesManager getInstance() {
		return INSTANCE;
	}

	/** One image in an atlas of its own. */
	public TextureRegion getSimpleRegion(int width, int height, String path) {
		// The atlas must be at least as large as the image, because the image is placed at 0,0.
		BitmapTextureAtlas atlas = new BitmapTextureAtlas(engine.getTextureManager(), width, height,
				TextureOptions.BILINEAR);
		TextureRegion region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas,
				activity, path, 0, 0);
		// Loading happens after the region is created, so the image is already in the atlas when
		// it is sent to the texture manager.
		atlas.load();
		return region;
	}

	/**
	 * Reads the texture pack folder + xmlFile: its texture element names the atlas image in the
	 * same folder, and each textureregion gives a tile's id, x, y, width and height. Returns tiles
	 * 0 to tileCount - 1; declaredTileCount[0] receives the number of tiles the file declares.
	 */
	public TiledTextureRegion getAnimatedRegion(String folder, String xmlFile,
			int[] declaredTileCount, int tileCount) {
		// Try-with-resources closes the asset stream even when parsing throws.
		try (InputStream in = activity.getAssets().open(folder + xmlFile)) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, null);
			BitmapTextureAtlas atlas = null;
			SparseArray<TextureRegion> tiles = new SparseArray<TextureRegion>();
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				// The texture element must come before the textureregion elements, because each
				// region is cut from whichever atlas was built last; before that it is null.
				if (parser.getName().equals("texture")) {
					atlas = new BitmapTextureAtlas(engine.getTextureManager(), attribute(parser, "width"),
							attribute(parser, "height"), TextureOptions.BILINEAR);
					BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, activity,
							folder + parser.getAttributeValue(null, "file"), 0, 0);
					atlas.load();
				} else if (parser.getName().equals("textureregion")) {
					// Tiles are keyed by their id attribute, not by document order, and a repeated
					// id replaces the earlier tile.
					tiles.put(attribute(parser, "id"), new TextureRegion(atlas, attribute(parser, "x"),
							attribute(parser, "y"), attribute(parser, "width"), attribute(parser, "height")));
				}
			}
			// Counts distinct ids, so it can exceed tileCount.
			declaredTileCount[0] = tiles.size();
			TextureRegion[] regions = new TextureRegion[tileCount];
			// Only ids 0 to tileCount - 1 are kept, and an id the file lacks leaves a null slot; a
			// pack declaring 18 tiles read with tileCount 16 returns ids 0 to 15.
			for (int i = 0; i < tileCount; i++) {
				regions[i] = tiles.get(i);
			}
			return new TiledTextureRegion(regions);
		} catch (IOException | XmlPullParserException e) {
			throw new IllegalArgumentException("Cannot read texture pack " + folder + xmlFile, e);
		}
	}

	/**
	 * A missing or non-numeric attribute throws NumberFormatException, which is an
	 * IllegalArgumentException but is not wrapped by the catch above.
	 */
	private static int attribute(XmlPullParser parser, String name) {
		return Integer.parseInt(parser.getAttributeValue(null, name));
	}

	/** A sound for each file name in mfx/, in the order given. */
	public Sound[] loadSoundResource(String[] names) {
		// A file that fails to load leaves a null slot, so the array keeps the length and order of
		// names.
		Sound[] sounds = new Sound[names.length];
		for (int i = 0; i < names.length; i++) {
			try {
				sounds[i] = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity,
						"mfx/" + names[i]);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sounds;
	}
}
