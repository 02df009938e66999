package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;

/**
 * Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: draws an image asset into an
 * atlas and returns the region it covers. A missing asset fails with an IllegalArgumentException.
 */
public class BitmapTextureAtlasTextureRegionFactory {

	public static TextureRegion createFromAsset(BitmapTextureAtlas pBitmapTextureAtlas,
			Context pContext, String pAssetPath, int pTextureX, int pTextureY) {
		Bitmap bitmap;
		try (InputStream in = pContext.getAssets().open(pAssetPath)) {
			bitmap = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			throw new IllegalArgumentException("Failed loading Bitmap from asset " + pAssetPath, e);
		}
		new Canvas(pBitmapTextureAtlas.getBitmap()).drawBitmap(bitmap, pTextureX, pTextureY, null);
		return new TextureRegion(pBitmapTextureAtlas, pTextureX, pTextureY, bitmap.getWidth(),
				bitmap.getHeight());
	}

	/**
	 * In AndEngine a buildable atlas places its sources when build() runs; this stub draws each
	 * image at once at the atlas origin.
	 */
	public static TextureRegion createFromAsset(
			BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas, Context pContext,
			String pAssetPath) {
		return createFromAsset(pBuildableBitmapTextureAtlas, pContext, pAssetPath, 0, 0);
	}
}
