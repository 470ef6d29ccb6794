// Stand-in: androidx.core's ActivityCompat state holder, read before a recreate.
package e0;

public final class a_2 {
    public static int b;
}
