package app.calratro;

/**
 * Contains assertion methods.
 * <pre>
 * Thrown AssertionError is an Error, not an Exception.
 * An Error is an unrecoverable condition that a sane app should not attempt to recover from.
 * An Exception is a recoverable condition that a sane app should think about if it can recover from.
 * </pre>
 */
public class Assertions {
    /**
     * Throws AssertionError with no message when the reference is null.
     */
    public static void assertNotNull(Object reference) {
        assertNotNull(null, reference);
    }

    public static void assertNotNull(String message, Object reference) {
        assertCondition(message, reference != null);
    }

    /**
     * Does nothing when the condition holds; otherwise throws through fail, so callers never
     * continue past a false condition.
     */
    public static void assertCondition(String message, boolean condition) {
        if (!condition) {
            fail(message);
        }
    }

    /**
     * A null message yields an AssertionError without detail text rather than one whose message is
     * the string "null".
     */
    public static void fail(String message) {
        if (message == null) {
            throw new AssertionError();
        } else {
            throw new AssertionError(message);
        }
    }
}
