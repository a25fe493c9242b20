/*
 * Base checked exception for this library, carrying a message and optionally a cause.
 */
package cn.syvefen.imlib.exception;

public class IMJsonException extends Exception {
    private static final long serialVersionUID = -7033821921389774449L;

    public IMJsonException() {
    }

    public IMJsonException(String msg) {
        super(msg);
    }

    public IMJsonException(String message, Throwable cause) {
        super(message, cause);
    }
}
