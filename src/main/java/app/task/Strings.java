/*
 * Concatenates prefix and the value's string form; a null value appends "null".
 */
package app.task;

public final class Strings {

    private Strings() {
    }

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }
}
