// Stand-in: a run queue entry holding its runnable a.
package we;

public class e_2 {
    public final Runnable a;

    public e_2(Runnable runnable) {
        a = runnable;
    }
}
