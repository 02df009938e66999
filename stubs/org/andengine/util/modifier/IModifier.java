package org.andengine.util.modifier;

/**
 * Stand-in for AndEngine's IModifier: a change applied to an item over time.
 */
public interface IModifier<T> {

	/** Advances the modifier by at most pSecondsElapsed and returns the seconds it used. */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	void reset();
}
