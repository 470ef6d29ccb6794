// Stand-in: kotlin's CollectionsKt.take under its shrunk name.
package th;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class o_2 {

    private o_2() {
    }

    public static List q0(Iterable iterable, int count) {
        return CollectionsKt.take(iterable, count);
    }
}
