// Stand-in: the map SDK's background download job (a JobService there); it only runs its initializer.
package com.yandex.mapkit.offline_cache.internal;

public class BackgroundDownloadJob {
    public BackgroundDownloadInitializer initializer;

    public static void b(BackgroundDownloadInitializer initializer) {
        initializer.runs++;
    }

    public static void c(BackgroundDownloadJob job, BackgroundDownloadInitializer initializer) {
        job.initializer = initializer;
        b(initializer);
    }
}
