/*
 * Pair whose two fields are final and set once; create infers the type arguments from its
 * arguments.
 */
package util;

/**
 * Two values held together.
 */
public final class ValuePair<F, S> {
    public final F first;
    public final S second;

    public ValuePair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public static <F, S> ValuePair<F, S> create(F first, S second) {
        return new ValuePair<>(first, second);
    }
}
