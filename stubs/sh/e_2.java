// Stand-in: kotlin's Result under its shrunk name: a_2 is a failed result, a(result) its exception or null.
package sh;

public final class e_2 {

    private e_2() {
    }

    public static final class a_2 {
        public final Throwable exception;

        public a_2(Throwable exception) {
            this.exception = exception;
        }
    }

    public static Throwable a(Object result) {
        return result instanceof a_2 ? ((a_2) result).exception : null;
    }
}
