/*
 * Contract for turning builder state into a parameter link string.
 */
package cn.syvefen.android.avatar.builder;

public interface IBuilder {
    String generateLink();
}
