package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this API 36 class, which android-all 15
 * lacks: without it WallpaperManager fails with NoClassDefFoundError on sdk 35. Nothing uses it.
 */
public final class WallpaperDescription {
}
