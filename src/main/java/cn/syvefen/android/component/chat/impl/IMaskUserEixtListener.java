/*
 * Single-method callback interface whose method takes no arguments and returns nothing.
 */
package cn.syvefen.android.component.chat.impl;

public interface IMaskUserEixtListener {

    void maskUserEixt();

}
