package org.andengine.engine.options;

/**
 * Stand-in for AndEngine's WakeLockOptions; no wake lock is taken.
 */
public enum WakeLockOptions {
	SCREEN_ON
}
