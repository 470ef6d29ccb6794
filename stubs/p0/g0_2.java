// Stand-in: a Runnable that runs one of several actions (b) on a target (a); what they do is not visible in this tree.
package p0;

public final class g0_2 implements Runnable {
    public final Object a;
    public final int b;

    public g0_2(Object target, int kind) {
        a = target;
        b = kind;
    }

    @Override public void run() {
    }
}
