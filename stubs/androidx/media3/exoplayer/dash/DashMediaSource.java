// Stand-in: media3's DashMediaSource (a media engine, not rebuilt): H() starts a manifest refresh, counted.
package androidx.media3.exoplayer.dash;

public class DashMediaSource {
    public static int e0;
    public int manifestLoads;

    public void H() {
        manifestLoads++;
    }
}
