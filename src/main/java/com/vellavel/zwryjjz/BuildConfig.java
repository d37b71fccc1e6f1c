package com.vellavel.zwryjjz;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
