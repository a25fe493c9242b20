/*
 * Unchecked exception type with the four usual RuntimeException constructors, so it needs no
 * throws clause and can wrap a cause.
 */
package cn.syvefen.android.mediaedit.utils.ninepatch;

public class ChunkNotSerializedException extends RuntimeException {

  public ChunkNotSerializedException() {
    super();
  }

  public ChunkNotSerializedException(String message) {
    super(message);
  }

  public ChunkNotSerializedException(String message, Throwable cause) {
    super(message, cause);
  }

  public ChunkNotSerializedException(Throwable cause) {
    super(cause);
  }
}
