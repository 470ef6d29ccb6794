// Stand-in: kotlin.jvm.internal.Intrinsics under its shrunk name and members; each hands on to the real one.
package n2;

import kotlin.jvm.internal.Intrinsics;

public final class a_2 {

    private a_2() {
    }

    public static void l(Object value, String parameterName) {
        Intrinsics.checkNotNullParameter(value, parameterName);
    }

    public static void k(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void i(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void H(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static boolean d(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
