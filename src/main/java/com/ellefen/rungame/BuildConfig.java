package com.ellefen.rungame;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
