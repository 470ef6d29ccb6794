// Stand-in: an owner of one pending runnable (i.b), which ActionRunner kind 0 runs once.
package app.task;

public final class j_2 {

    public static final class i {
        public Runnable b;
    }
}
