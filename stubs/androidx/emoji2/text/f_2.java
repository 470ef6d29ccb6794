// Stand-in: emoji2's FontRequestEmojiCompatConfig: a_2 the font provider helper, b_2 the metadata loader (ActionRunner kind 1 loads).
package androidx.emoji2.text;

import android.content.Context;
import app.task.ActionRunner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class f_2 {

    /** The fonts the provider returned for the font request; the provider query itself is not rebuilt. */
    public static class a_2 {
        public m0.m_2[] fonts;
    }

    public static class b_2 {
        public final Context a_5;
        public final a_2 c;
        public final Object d = new Object();
        public c_2.h_2 h;
        public ExecutorService f;

        public b_2(Context context, a_2 provider) {
            a_5 = context;
            c = provider;
        }

        // Fetches the fonts; an empty result fails.
        public m0.m_2 d() {
            m0.m_2[] fonts = c.fonts;
            if (fonts == null || fonts.length == 0) {
                throw new RuntimeException("fetchFonts failed (empty result)");
            }
            return fonts[0];
        }

        // Cleans up: drops the callback and shuts the loader's executor down.
        public void b() {
            synchronized (d) {
                h = null;
                if (f != null) {
                    // Shuts down whatever executor f holds, even one set from outside, while
                    // emoji2's loader shuts down only the pool it created itself.
                    f.shutdown();
                }
                f = null;
            }
        }

        // Loads the metadata on the loader's own executor, if a callback waits for it.
        public void c() {
            synchronized (d) {
                if (h == null) {
                    return;
                }
                if (f == null) {
                    f = Executors.newSingleThreadExecutor();
                }
                f.execute(new ActionRunner(this, 1));
            }
        }
    }
}
