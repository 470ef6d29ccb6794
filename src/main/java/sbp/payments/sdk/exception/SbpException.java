/*
 * Unchecked base exception for the SDK that keeps its own message and cause fields and returns
 * them from getMessage and getCause instead of the superclass values.
 */
package sbp.payments.sdk.exception;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Базовый класс исключений SDK.
 */
public abstract class SbpException extends RuntimeException {
    private final String message;
    private final Throwable cause;

    public SbpException() {
        this(null, null, 3, null);
    }

    public SbpException(String message, Throwable cause) {
        this.message = message;
        this.cause = cause;
    }

    public SbpException(String message, Throwable cause, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of mask nulls the message and bit 2 nulls the cause; the no-argument constructor
        // passes 3, so both end up null.
        this((mask & 1) != 0 ? null : message, (mask & 2) != 0 ? null : cause);
    }

    @Override
    public Throwable getCause() {
        return this.cause;
    }

    @Override
    public String getMessage() {
        return this.message;
    }
}
