// Stand-in: WorkManager's DelayMetCommandHandler: c(..) stops its work once.
package androidx.work.impl.background.systemalarm;

public class c_2 {
    public boolean stopRequested;
    public int stopCommands;

    public static void c(c_2 handler) {
        if (!handler.stopRequested) {
            handler.stopRequested = true;
            handler.stopCommands++;
        }
    }
}
