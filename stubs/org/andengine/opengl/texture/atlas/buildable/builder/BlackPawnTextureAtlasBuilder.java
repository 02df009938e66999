package org.andengine.opengl.texture.atlas.buildable.builder;

/**
 * Stand-in for AndEngine's BlackPawnTextureAtlasBuilder; the stand-in atlas places each image as
 * it is added, so the spacings are not needed.
 */
public class BlackPawnTextureAtlasBuilder<S, T> implements ITextureAtlasBuilder<S, T> {

	public BlackPawnTextureAtlasBuilder(int pTextureAtlasBorderSpacing,
			int pTextureAtlasSourceSpacing, int pTextureAtlasSourcePadding) {
	}
}
