// Stand-in: kotlin's EmptyList under its shrunk name; `a` is the JDK's immutable empty list.
package th;

import java.util.Collections;
import java.util.List;

public final class q_2 {
    public static final List a = Collections.emptyList();

    private q_2() {
    }
}
