package com.dormeza.textonphoto;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
