// Stand-in: androidx.window's WindowLayoutInfo: the display features a.
package c5;

import java.util.List;

public final class k_2 {
    public final List a;

    public k_2(List displayFeatures) {
        a = displayFeatures;
    }
}
