// Stand-in: lifecycle-process's ProcessLifecycleOwner: started (a) and resumed (b) counts, pause (c) and stop (d) sent, registry f.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class p_2 {
    public static final b_2 i = new b_2();
    public int a;
    public int b;
    public boolean c = true;
    public boolean d = true;
    public final c_2 f = new c_2();

    // The companion object.
    public static final class b_2 {
    }

    /** The owner's lifecycle registry: it keeps the events it is handed, in order. */
    public static final class c_2 {
        public final List<f_2.a_2> events = new ArrayList<>();

        public void f(f_2.a_2 event) {
            // Only records it; lifecycle's registry also changes state and notifies observers.
            events.add(event);
        }
    }
}
