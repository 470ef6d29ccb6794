/*
 * Checks the messages and causes of the payment exceptions. InvalidUrlStringException prefixes the
 * given string with "Invalid URL: ", null included, and has no cause. For SbpException the third
 * argument decides what is kept: 0 keeps both message and cause, while 1 drops the message but
 * keeps the cause. The no-argument constructor leaves both empty.
 */
package sbp.payments.sdk.exception;

import static org.junit.Assert.*;

import org.junit.Test;

public class InvalidUrlStringExceptionTest {

    @Test
    public void keepsOnlyTheMessage() {
        InvalidUrlStringException e = new InvalidUrlStringException("ftp://x");
        assertEquals("Invalid URL: ftp://x", e.getMessage());
        assertNull(e.getCause());
        assertEquals("Invalid URL: null", new InvalidUrlStringException(null).getMessage());
    }

    @Test
    public void maskDropsMessageAndCause() {
        Throwable cause = new Throwable();
        SbpException kept = new SbpException("m", cause, 0, null) { };
        assertEquals("m", kept.getMessage());
        assertSame(cause, kept.getCause());
        SbpException noMessage = new SbpException("m", cause, 1, null) { };
        assertNull(noMessage.getMessage());
        assertSame(cause, noMessage.getCause());
        SbpException neither = new SbpException() { };
        assertNull(neither.getMessage());
        assertNull(neither.getCause());
    }
}
