/*
 * Unchecked exception whose no-arg, message, message-plus-cause and cause constructors each pass
 * straight to RuntimeException.
 */
package cn.syvefen.android.mediaedit.utils.ninepatch;

public class DivLengthException extends RuntimeException {

  public DivLengthException() {
    super();
  }

  public DivLengthException(String message) {
    super(message);
  }

  public DivLengthException(String message, Throwable cause) {
    super(message, cause);
  }

  public DivLengthException(Throwable cause) {
    super(cause);
  }
}
