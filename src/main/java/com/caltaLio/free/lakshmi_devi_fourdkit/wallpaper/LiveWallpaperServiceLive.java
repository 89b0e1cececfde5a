/*
 * Supplies the system with one new LiveWallEngine per requested engine, each built with this
 * service as its context.
 */
package com.caltaLio.free.lakshmi_devi_fourdkit.wallpaper;

import livewall.BaseWallpaperService;
import livewall.LiveWallEngine;

import android.service.wallpaper.WallpaperService;

public class LiveWallpaperServiceLive extends BaseWallpaperService {
	
	@Override
	public final WallpaperService.Engine onCreateEngine() {
		return new LiveWallEngine(LiveWallpaperServiceLive.this);
	}
}
