// Stand-in: a helper run before the runners' kinds that fail by design; its effect is not visible in this tree.
package cd;

public final class d_2 {

    public static void c(Object target) {
    }
}
