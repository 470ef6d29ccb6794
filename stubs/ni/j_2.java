// Stand-in: kotlin's StringsKt.isBlank under its shrunk name.
package ni;

import kotlin.text.StringsKt;

public final class j_2 {

    private j_2() {
    }

    public static boolean E(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
