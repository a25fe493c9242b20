/*
 * Empty final class with no members, so it offers nothing callable.
 */
package cn.syvefen.lib.executors;

public final class Executors2 {
}
