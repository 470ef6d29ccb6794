// Stand-in: a media3 RTSP class whose static d(..) DeferredActionRunner kind 11 calls; not visible, so it is counted.
package androidx.media3.exoplayer.rtsp;

public class f_2 {
    public int calls;

    public static void d(f_2 owner) {
        owner.calls++;
    }
}
