package org.andengine.entity;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

/**
 * Stand-in for AndEngine's Entity: a node of the scene tree with a position, a size, a scale
 * around its centre, a rotation around its rotation centre, visibility, alpha, children, entity
 * modifiers and update handlers. Modifiers and handlers may add or remove others while they run.
 * It is drawn with android.graphics.Canvas by the stand-in renderer.
 */
public class Entity implements IEntity {

	private final List<Entity> mChildren = new CopyOnWriteArrayList<Entity>();
	private final List<IEntityModifier> mEntityModifiers = new CopyOnWriteArrayList<IEntityModifier>();
	private final List<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<IUpdateHandler>();
	private Entity mParent;
	private float mX;
	private float mY;
	private final float mWidth;
	private final float mHeight;
	private float mScale = 1;
	private float mRotation;
	private float mRotationCenterX;
	private float mRotationCenterY;
	private float mAlpha = 1;
	private boolean mVisible = true;

	public Entity() {
		this(0, 0, 0, 0);
	}

	public Entity(float pX, float pY, float pWidth, float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
		mRotationCenterX = pWidth / 2;
		mRotationCenterY = pHeight / 2;
	}

	@Override
	public float getY() {
		return mY;
	}

	@Override
	public void setY(float pY) {
		mY = pY;
	}

	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	@Override
	public void setScale(float pScale) {
		mScale = pScale;
	}

	@Override
	public void setRotation(float pRotation) {
		mRotation = pRotation;
	}

	public void setRotationCenter(float pRotationCenterX, float pRotationCenterY) {
		mRotationCenterX = pRotationCenterX;
		mRotationCenterY = pRotationCenterY;
	}

	public void setVisible(boolean pVisible) {
		mVisible = pVisible;
	}

	public float getAlpha() {
		return mAlpha;
	}

	public void setAlpha(float pAlpha) {
		mAlpha = pAlpha;
	}

	/** Nothing is culled: every visible entity is drawn. */
	public void setCullingEnabled(boolean pCullingEnabled) {
	}

	public Entity getParent() {
		return mParent;
	}

	public boolean hasParent() {
		return mParent != null;
	}

	public void attachChild(Entity pEntity) {
		pEntity.mParent = this;
		mChildren.add(pEntity);
	}

	public void detachChildren() {
		for (Entity child : mChildren) {
			child.mParent = null;
		}
		mChildren.clear();
	}

	public void registerEntityModifier(IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.remove(pUpdateHandler);
	}

	/** Shows the entity and its children again at scale 1, without rotation, fully opaque. */
	public void reset() {
		mVisible = true;
		mScale = 1;
		mRotation = 0;
		mAlpha = 1;
		for (Entity child : mChildren) {
			child.reset();
		}
	}

	public void onUpdate(float pSecondsElapsed) {
		for (IUpdateHandler handler : mUpdateHandlers) {
			handler.onUpdate(pSecondsElapsed);
		}
		for (IEntityModifier modifier : mEntityModifiers) {
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished()) {
				mEntityModifiers.remove(modifier);
			}
		}
		onManagedUpdate(pSecondsElapsed);
		for (Entity child : mChildren) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	protected void onManagedUpdate(float pSecondsElapsed) {
	}

	public void draw(Canvas pCanvas) {
		if (!mVisible) {
			return;
		}
		pCanvas.save();
		pCanvas.concat(getLocalToParentTransformation());
		onDraw(pCanvas);
		for (Entity child : mChildren) {
			child.draw(pCanvas);
		}
		pCanvas.restore();
	}

	protected void onDraw(Canvas pCanvas) {
	}

	/** True when the scene point lies in this entity's rectangle as its parents place it. */
	public boolean contains(float pSceneX, float pSceneY) {
		float[] point = sceneToLocal(pSceneX, pSceneY);
		return point != null && point[0] >= 0 && point[0] < mWidth && point[1] >= 0 && point[1] < mHeight;
	}

	/** The scene point in this entity's own coordinates; unchanged if the entity is scaled to 0. */
	public float[] convertSceneToLocalCoordinates(float pSceneX, float pSceneY) {
		float[] point = sceneToLocal(pSceneX, pSceneY);
		return point != null ? point : new float[] { pSceneX, pSceneY };
	}

	/** Null when the entity or a parent is scaled to 0, so that nothing maps into it. */
	private float[] sceneToLocal(float pSceneX, float pSceneY) {
		Matrix sceneToLocal = new Matrix();
		if (!getLocalToSceneTransformation().invert(sceneToLocal)) {
			return null;
		}
		float[] point = { pSceneX, pSceneY };
		sceneToLocal.mapPoints(point);
		return point;
	}

	private Matrix getLocalToParentTransformation() {
		Matrix matrix = new Matrix();
		matrix.postScale(mScale, mScale, mWidth / 2, mHeight / 2);
		matrix.postRotate(mRotation, mRotationCenterX, mRotationCenterY);
		matrix.postTranslate(mX, mY);
		return matrix;
	}

	private Matrix getLocalToSceneTransformation() {
		Matrix matrix = getLocalToParentTransformation();
		for (Entity parent = mParent; parent != null; parent = parent.mParent) {
			matrix.postConcat(parent.getLocalToParentTransformation());
		}
		return matrix;
	}
}
