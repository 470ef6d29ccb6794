// Stand-in: fragment's FragmentViewLifecycleOwner; a_2 its saved-state registry controller.
package k1;

import android.os.Bundle;

public class m0_2 {
    public final a_2 e = new a_2();

    /** Restores the saved state: it keeps the bundle it is handed. */
    public static final class a_2 {
        public Bundle restored;

        public void c(Bundle savedState) {
            restored = savedState;
        }
    }
}
