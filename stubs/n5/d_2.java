// Stand-in: WorkManager's WorkConstraintsTracker over the trackers' current state; b_2 its callback.
package n5;

import java.util.ArrayList;
import java.util.List;

public class d_2 {
    private final x.c_2 trackers;
    private final b_2 callback;
    private final List<r5.r_2> tracked = new ArrayList<>();

    public d_2(x.c_2 trackers, b_2 callback) {
        this.trackers = trackers;
        this.callback = callback;
    }

    // Tracks these specs instead of the previous ones, and tells the callback which of them have unmet constraints.
    public void d(Iterable<r5.r_2> specs) {
        tracked.clear();
        List<String> unmet = new ArrayList<>();
        for (r5.r_2 spec : specs) {
            tracked.add(spec);
            if (!trackers.a.containsAll(spec.b)) {
                unmet.add(spec.a);
            }
        }
        // Only unmet ids are reported here, while WorkManager's tracker also tells its callback
        // when all constraints are met.
        if (!unmet.isEmpty()) {
            callback.a(unmet);
        }
    }

    // Whether the tracked spec with this id has all its constraints met.
    public boolean c(String id) {
        for (r5.r_2 spec : tracked) {
            if (spec.a.equals(id)) {
                return trackers.a.containsAll(spec.b);
            }
        }
        return false;
    }

    public interface b_2 {
        void a(List<String> workSpecIds);
    }
}
