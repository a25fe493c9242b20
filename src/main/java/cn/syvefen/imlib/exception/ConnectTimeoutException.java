/*
 * Exception for a connection attempt that ran out of time.
 */
package cn.syvefen.imlib.exception;

public class ConnectTimeoutException extends IMJsonException {

    private static final long serialVersionUID = 1L;

    public ConnectTimeoutException(String msg) {
        super(msg);
    }
}
