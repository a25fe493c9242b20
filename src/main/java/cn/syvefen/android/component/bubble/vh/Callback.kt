/*
 * Empty marker interface; BaseVH keeps one as its optional callback.
 */
package cn.syvefen.android.component.bubble.vh

interface Callback
