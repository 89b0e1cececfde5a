package livewall;

import android.service.wallpaper.WallpaperService;

/** The base of the app's live wallpaper service. */
public abstract class BaseWallpaperService extends WallpaperService {
}
