/*
 * Stand-in for the Android 16 platform class of this name, written for this project: Robolectric
 * 4.18.1's ShadowWallpaperManager names it in a method signature and Android 15's jar lacks it, so
 * WallpaperManager (ShareImage's wallpaper) cannot load in the sdk 35 sandbox without it. Nothing
 * calls it.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
