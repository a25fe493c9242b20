/*
 * Unchecked exception offering the four standard RuntimeException constructors, with optional
 * message and cause, and no extra state.
 */
package cn.syvefen.android.chatroom.ninepatch;

public class DivLengthException extends RuntimeException {

    public DivLengthException()
    {
    }

    public DivLengthException(String message)
    {
        super(message);
    }

    public DivLengthException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public DivLengthException(Throwable cause)
    {
        super(cause);
    }
}
