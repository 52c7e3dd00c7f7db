/*
 * Immutable error code and message passed to consent error and dismissal listeners.
 */
package app.consent;

public class FormError {

    private final int code;
    private final String message;

    public FormError(
            final int errorCode,
            final String errorMessage
    ) {
        code = errorCode;
        message = errorMessage;
    }
}
