// Stand-in: Room's InvalidationTracker: observers j, per-table observer counts i, trigger syncs e().
package j4;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public class g_2 {
    public final List<String> tables;
    public final b_2 i;
    public final e_2 j = new e_2();
    public int syncs;

    public g_2(String... tableNames) {
        tables = Arrays.asList(tableNames);
        i = new b_2(tableNames.length);
    }

    // Adds the observer once; a table count going from 0 to 1 asks for a trigger sync.
    public void a(c_2 observer) {
        int[] ids = new int[observer.tables.length];
        for (int k = 0; k < ids.length; k++) {
            // Names are matched case-sensitively, and an unknown one gives -1, which fails only
            // later on the count array, after the observer is stored. Room's tracker lowercases
            // names and first rejects an unknown table with IllegalArgumentException.
            ids[k] = tables.indexOf(observer.tables[k]);
        }
        synchronized (j) {
            if (j.putIfAbsent(observer, new d_2(ids)) != null) {
                return;
            }
        }
        boolean needsSync = false;
        synchronized (i) {
            for (int id : ids) {
                if (i.a[id]++ == 0L) {
                    i.d = true;
                    needsSync = true;
                }
            }
        }
        if (needsSync) {
            e();
        }
    }

    // Syncs the triggers if a count changed to or from zero.
    public void e() {
        synchronized (i) {
            if (!i.d) {
                return;
            }
            i.d = false;
        }
        syncs++;
    }

    public static final class b_2 {
        public final long[] a;
        public boolean d;

        b_2(int tableCount) {
            a = new long[tableCount];
        }
    }

    public static class c_2 {
        public final String[] tables;

        public c_2(String... tables) {
            this.tables = tables;
        }
    }

    public static final class d_2 {
        public final int[] b;

        d_2(int[] tableIds) {
            b = tableIds;
        }
    }

    public static final class e_2 extends LinkedHashMap<c_2, d_2> {

        public d_2 n(c_2 observer) {
            return remove(observer);
        }
    }
}
