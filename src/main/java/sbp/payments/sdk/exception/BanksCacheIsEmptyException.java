/*
 * One shared instance with a fixed message and no cause; its stack trace is the one taken when the
 * class was initialised.
 */
package sbp.payments.sdk.exception;

/** Thrown when no bank list of the link's kind is stored. */
public final class BanksCacheIsEmptyException extends SbpException {

    public static final BanksCacheIsEmptyException INSTANCE = new BanksCacheIsEmptyException();

    private BanksCacheIsEmptyException() {
        super("Banks cache is empty", null);
    }
}
