/*
 * Empty final class with no members, state or behavior.
 */
package cn.quadavan.baseutility;

public final class MarkerA {}
