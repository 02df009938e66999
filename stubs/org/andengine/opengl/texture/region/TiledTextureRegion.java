package org.andengine.opengl.texture.region;

/**
 * Stand-in for AndEngine's TiledTextureRegion: tiles of their own sizes, in one or more atlases.
 */
public class TiledTextureRegion implements ITiledTextureRegion {

	private final TextureRegion[] mTextureRegions;

	public TiledTextureRegion(TextureRegion... pTextureRegions) {
		mTextureRegions = pTextureRegions;
	}

	@Override
	public TextureRegion getTextureRegion(int pTileIndex) {
		return mTextureRegions[pTileIndex];
	}

	/**
	 * AndEngine gives the current tile's width here; this stub has no current tile and always
	 * gives tile 0's.
	 */
	@Override
	public float getWidth() {
		return getWidth(0);
	}

	@Override
	public float getHeight() {
		return getHeight(0);
	}

	public float getWidth(int pTileIndex) {
		return mTextureRegions[pTileIndex].getWidth();
	}

	public float getHeight(int pTileIndex) {
		return mTextureRegions[pTileIndex].getHeight();
	}
}
