package com.daltaren.videocall;

/**
 * App open ad state shared with the splash screen.
 */
public class AppOpenManager {
    public static boolean isSplashShowing = false;
}
