package org.andengine.opengl.vbo;

/**
 * Stand-in for AndEngine's VertexBufferObjectManager: the Canvas renderer keeps no vertex
 * buffers, so it only has to be handed on.
 */
public class VertexBufferObjectManager {
}
