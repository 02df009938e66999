package org.andengine.opengl.texture.atlas.bitmap.source;

/**
 * Stand-in for AndEngine's IBitmapTextureAtlasSource; it only names the sources' type here.
 */
public interface IBitmapTextureAtlasSource {
}
