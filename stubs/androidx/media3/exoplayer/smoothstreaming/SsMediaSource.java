// Stand-in: media3's SsMediaSource (a media engine, not rebuilt): A() starts a manifest load, counted.
package androidx.media3.exoplayer.smoothstreaming;

public class SsMediaSource {
    public static int O;
    public int manifestLoads;

    public void A() {
        manifestLoads++;
    }
}
