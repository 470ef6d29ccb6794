// Stand-in: a completion latch: lock a, remaining count l, m set once it is done, n the error recorded below zero.
package j2;

public class f_2 {
    public final Object a = new Object();
    public long l;
    public boolean m;
    public Throwable n;
    public boolean completed;

    public void a() {
        completed = true;
    }
}
