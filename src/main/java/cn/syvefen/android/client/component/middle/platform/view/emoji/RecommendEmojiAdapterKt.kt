/*
 * Exposes the maximum recommended emoji count to Java under this class name.
 */
@file:JvmName("RecommendEmojiAdapterKt")

package cn.syvefen.android.client.component.middle.platform.view.emoji

const val MAX_EMOJI_COUNT = 7
