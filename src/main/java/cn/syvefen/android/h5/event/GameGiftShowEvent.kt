/*
 * Wraps an optional gift info; it is deprecated, and its note advises against the event-bus
 * approach.
 */
package cn.syvefen.android.h5.event

import com.syvefen.ringgift.bean.GiftInfo

@Deprecated("最好不用eventbus这种方式")
class GameGiftShowEvent(var giftInfo: GiftInfo?)
