/*
 * Declares an empty final class with no members, which cannot be subclassed.
 */
package cn.syvefen.cpnt_voiceparty;

public final class EmptyHolder {
}
