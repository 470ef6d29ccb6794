// Stand-in: media3's ProgressiveMediaPeriod (a media engine, not rebuilt): b0 released, z() finishes preparing.
package q2;

import java.util.Map;

public class c0_2 {
    public static final Map<String, String> c0 = Map.of("Icy-MetaData", "1");
    public boolean b0;
    public boolean prepared;

    public void z() {
        if (!b0) {
            prepared = true;
        }
    }
}
