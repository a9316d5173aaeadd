package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in a method signature;
 * Android 15's jar lacks it, so WallpaperManager cannot load in the sdk 35 sandbox without it.
 * Nothing here uses it.
 */
public final class WallpaperDescription {
}
