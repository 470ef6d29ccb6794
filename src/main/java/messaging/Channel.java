/*
 * Holds no state; its listener gets one boolean, true when the move completed.
 */
package messaging;

/** The plug-in's channel to the Dart side. */
public final class Channel {

    /** Receives whether a camera move finished. */
    public interface MoveFinishedListener {
        void accept(boolean completed);
    }
}
