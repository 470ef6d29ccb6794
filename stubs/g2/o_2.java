// Stand-in: media3's HlsSampleStreamWrapper (a media engine, not rebuilt): m0 the mappable track types, E() counted.
package g2;

import java.util.Set;

public class o_2 {
    public static final Set<Integer> m0 = Set.of(1, 2, 5);
    public int calls;

    public void E() {
        calls++;
    }
}
