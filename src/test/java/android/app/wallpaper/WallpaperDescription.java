package android.app.wallpaper;

/**
 * Test-only placeholder for the API 36 class that Robolectric 4.18's ShadowWallpaperManager names
 * in a method signature: the tests run on SDK 35, whose android-all has no such class, so
 * WallpaperManager could not be shadowed at all without it. Nothing makes one.
 */
public final class WallpaperDescription {
    private WallpaperDescription() {
    }
}
