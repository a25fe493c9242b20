/*
 * Stand-in for AndroidVideoCache (com.danikula:videocache), written from the calls this project
 * makes, because no registry here serves that library.
 */
package com.danikula.videocache;

import java.io.File;

/** Told how much (percent) of a URL's file is in the cache. */
public interface CacheListener {
    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}
