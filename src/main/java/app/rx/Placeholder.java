/*
 * Empty final class with no members or behaviour.
 */
package app.rx;

public final class Placeholder {
}
