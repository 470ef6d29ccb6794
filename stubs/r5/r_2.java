// Stand-in: WorkManager's WorkSpec: its id a and the constraints b it requires.
package r5;

import java.util.Set;

public class r_2 {
    public final String a;
    public final Set<String> b;

    public r_2(String id, Set<String> constraints) {
        a = id;
        b = constraints;
    }
}
