// Test-only: Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class, which the
// SDK 35 runtime lacks; this empty class lets the shadow load, so that WallpaperManager works.
package android.app.wallpaper;

/**
 * Needs no members; the class only has to resolve by name when the shadow loads.
 */
public final class WallpaperDescription {
}
