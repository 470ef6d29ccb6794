// Stand-in: WorkManager's WorkSpecDao, in memory: a the specs by id.
package r5;

import java.util.HashMap;
import java.util.Map;

public class s_2 {
    public final Map<String, r_2> a = new HashMap<>();

    public r_2 p(String id) {
        return a.get(id);
    }
}
