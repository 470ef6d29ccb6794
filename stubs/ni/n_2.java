// Stand-in: kotlin's StringsKt.substringAfter / substringBefore (the whole string when the delimiter is missing) under shrunk names.
package ni;

import kotlin.text.StringsKt;

public final class n_2 {

    private n_2() {
    }

    public static String a0(String text, char delimiter) {
        return StringsKt.substringAfter(text, delimiter, text);
    }

    public static String d0(String text, char delimiter) {
        return StringsKt.substringBefore(text, delimiter, text);
    }
}
