package org.andengine.opengl.texture.atlas.buildable.builder;

/**
 * Stand-in for AndEngine's ITextureAtlasBuilder, which places sources in an atlas.
 */
public interface ITextureAtlasBuilder<S, T> {

	class TextureAtlasBuilderException extends Exception {

		private static final long serialVersionUID = 1L;
	}
}
