package com.brirero.lsz;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
