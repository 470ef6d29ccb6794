package text;

/** Joins strings end to end. */
public final class StringJoiner {

    private StringJoiner() {
    }

    public static String join(String... parts) {
        return String.join("", parts);
    }
}
