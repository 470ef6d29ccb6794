// Stand-in: androidx.tracing's state holder, read before each trace section ends.
package l0;

public final class l_2 {
    public static int a;
}
