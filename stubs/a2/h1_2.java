// Stand-in: a constants holder read by DeferredActionRunner kind 7 before it fails by design.
package a2;

public final class h1_2 {
    public static int a;
}
