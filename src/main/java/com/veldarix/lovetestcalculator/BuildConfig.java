package com.veldarix.lovetestcalculator;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
