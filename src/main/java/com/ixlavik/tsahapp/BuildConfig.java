package com.ixlavik.tsahapp;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
