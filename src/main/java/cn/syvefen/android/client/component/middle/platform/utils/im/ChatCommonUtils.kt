/*
 * Holds a fixed list of notice types, filled once when the object is initialized. It answers
 * whether a given notice's type is in that list.
 */
package cn.syvefen.android.client.component.middle.platform.utils.im

import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType

object ChatCommonUtils {
    val types = ArrayList<NoticeType>(listOf())

    init {
        listOf(
            NoticeType.FOLLOW_YOU,
            NoticeType.ADDPOST_SP_CONCERN_NOTICE,
            NoticeType.MD_SIGNATURE_SP_CONCERN_NOTICE,
            NoticeType.SP_CONCERN_EACH_OTHER,
            NoticeType.PUBLIC_ONLINE_CALL_LIKE,
            NoticeType.PRIVATE_ONLINE_CALL_LIKE,
            NoticeType.PRICK_BUBBLING_PUSH,
            NoticeType.BG_IMG_CLEAN_ONLINE,
            NoticeType.BG_IMG_CLEAN,
            NoticeType.HOME_PAGE_LIKED,
            NoticeType.BELL_NOTICE_PAGE,
            NoticeType.MIRACLE_HOUSE,
            NoticeType.INVITE_ADD_POST,
            NoticeType.FIRST_POST_CHATTER_PUSH,
            NoticeType.FIRST_POST_FOLLOWER_PUSH,
            NoticeType.LYB_SYSTEM_NOTICE,
            NoticeType.GIFT_SYS_DISPATCH,
            NoticeType.METAS_GAME
        ).apply {
            // The init block is the only code shown that fills types, so the list holds exactly
            // these eighteen entries unless a caller changes it.
            types.addAll(this)
        }
    }

    @JvmStatic
    fun isProcessLastNotice(notice: Notice): Boolean {
        // Linear membership check over types; a type not in the list gives false.
        return types.contains(notice.type)
    }

    @JvmStatic
    fun isShowNotice(): Boolean {
        // Returns true whatever the state, so callers never suppress a notice through this check.
        return true
    }
}
