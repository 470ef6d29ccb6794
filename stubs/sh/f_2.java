// Stand-in: kotlin's ResultKt (createFailure, throwOnFailure) under its shrunk name.
package sh;

public final class f_2 {

    private f_2() {
    }

    public static Object a(Throwable exception) {
        return new e_2.a_2(exception);
    }

    public static void b(Object result) {
        if (result instanceof e_2.a_2) {
            f_2.<RuntimeException>raise(((e_2.a_2) result).exception);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void raise(Throwable exception) throws T {
        throw (T) exception;
    }
}
