/*
 * Unchecked exception with optional message and cause, offering the four standard RuntimeException
 * constructor forms, so callers need not declare it.
 */
package cn.syvefen.android.chatroom.ninepatch;

public class ChunkNotSerializedException extends RuntimeException {

    public ChunkNotSerializedException()
    {
    }

    public ChunkNotSerializedException(String message)
    {
        super(message);
    }

    public ChunkNotSerializedException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public ChunkNotSerializedException(Throwable cause)
    {
        super(cause);
    }
}
