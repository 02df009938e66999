package org.andengine.opengl.texture;

/**
 * Stand-in for AndEngine's TextureManager: textures stay in their bitmaps here, so it only has to
 * be handed on.
 */
public class TextureManager {
}
