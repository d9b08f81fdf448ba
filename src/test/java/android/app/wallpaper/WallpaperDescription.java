// A host gap, not the app's: Robolectric 4.18.1's WallpaperManager shadow names this API 36 class,
// which SDK 35 lacks; this stand-in lets setBitmap run under the host.
package android.app.wallpaper;

public class WallpaperDescription {
    public android.util.SparseArray<android.graphics.Rect> getCropHints() { return null; }
}
