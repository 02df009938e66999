package com.obtato.snowcone.maker;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
