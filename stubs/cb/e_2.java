// Stand-in: Kotlin's collection helpers: M(..) is listOf(element).
package cb;

import java.util.Collections;
import java.util.List;

public final class e_2 {

    public static <T> List<T> M(T element) {
        return Collections.singletonList(element);
    }
}
