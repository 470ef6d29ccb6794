// Stand-in: kotlin's Unit under its shrunk name; `a` is the one value.
package sh;

public final class i {
    public static final i a = new i();

    private i() {
    }
}
