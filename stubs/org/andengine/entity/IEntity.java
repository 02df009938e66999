package org.andengine.entity;

/**
 * Stand-in for AndEngine's IEntity (the engine is not served by any registry): what the entity
 * modifiers change on an entity.
 */
public interface IEntity {

	float getY();

	void setY(float pY);

	void setScale(float pScale);

	void setRotation(float pRotation);
}
