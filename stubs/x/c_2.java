// Stand-in: WorkManager's constraint Trackers: a the constraints that hold now.
package x;

import java.util.HashSet;
import java.util.Set;

public class c_2 {
    public final Set<String> a = new HashSet<>();
}
