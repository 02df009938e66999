package org.andengine.opengl.texture.region;

/**
 * Stand-in for AndEngine's ITiledTextureRegion: a list of tiles, each a region of its own size.
 * getWidth() and getHeight() give the size of tile 0.
 */
public interface ITiledTextureRegion {

	TextureRegion getTextureRegion(int pTileIndex);

	float getWidth();

	float getHeight();
}
