// Stand-in: Kotlin's string concatenation helper.
package bd;

public final class c_2 {

    public static String a(String first, String second, String third) {
        return first + second + third;
    }
}
