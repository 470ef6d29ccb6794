// Stand-in: the map SDK's offline-cache download initializer; it counts the times a download job ran it.
package com.yandex.mapkit.offline_cache.internal;

public class BackgroundDownloadInitializer {
    public int runs;
}
