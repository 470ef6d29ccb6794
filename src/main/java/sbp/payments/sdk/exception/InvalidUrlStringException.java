/*
 * SbpException whose message is "Invalid URL: " followed by the given string; mask 2 leaves the
 * cause null.
 */
package sbp.payments.sdk.exception;

import app.task.Strings;

public final class InvalidUrlStringException extends SbpException {

    public InvalidUrlStringException(String urlString) {
        super(Strings.concat("Invalid URL: ", urlString), null, 2, null);
    }
}
