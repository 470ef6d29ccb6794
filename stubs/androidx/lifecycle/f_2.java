// Stand-in: lifecycle's Lifecycle; a_2 its events (those the code sends).
package androidx.lifecycle;

public final class f_2 {

    public enum a_2 { ON_PAUSE, ON_STOP }
}
