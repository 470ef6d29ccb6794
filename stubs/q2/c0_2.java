// Stand-in: media3's ProgressiveMediaPeriod (a media engine, not rebuilt): b0 released, r its callback, z() finishes preparing.
package q2;

import java.util.Map;

public class c0_2 implements h0_2 {
    public static final Map<String, String> c0 = Map.of("Icy-MetaData", "1");
    public boolean b0;
    public h0_2.a_2 r;
    public boolean prepared;

    public void z() {
        if (!b0) {
            prepared = true;
        }
    }
}
