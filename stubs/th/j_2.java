// Stand-in: kotlin's CollectionsKt.collectionSizeOrDefault(iterable, 10) under its shrunk name.
package th;

import java.util.Collection;

public final class j_2 {

    private j_2() {
    }

    public static int e0(Iterable iterable) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
