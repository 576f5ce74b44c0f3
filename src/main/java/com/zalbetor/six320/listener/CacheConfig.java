/*
 * Cache path constants, evaluated once when Paths is first loaded, so App.getInstance() must
 * already be usable by then. netCacheDir resolves to <cache dir>/data/NetCache.
 */
package com.zalbetor.six320.listener;

import com.zalbetor.six320.App;

import java.io.File;

public interface CacheConfig {
    interface Paths {
        String dataDir = App.getInstance().getCacheDir().getAbsolutePath() + File.separator + "data";

        String netCacheDir = dataDir + File.separator + "NetCache";
    }
}
