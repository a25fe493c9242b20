/*
 * Keeps a set of user ids whose chat sessions were deleted, saved in MMKV under
 * "mmkv_delete_session". The set is loaded once, lazily, into an in-memory cache that all three
 * methods share. Each add or remove writes the whole set back, and a null id is ignored.
 */
package cn.syvefen.android.component.chat.utils

import cn.syvefen.android.utils.pack.RingMMKV

object MsgDeleteSessionUtils {

    /**
     * Null until the first call, which loads it from MMKV (an empty set if nothing is stored).
     */
    private var deleteSessionUserIds: HashSet<String>? = null

    @JvmStatic
    fun addDeleteSessionUserIdEcpt(userIdEcpt: String?) {
        userIdEcpt ?: return
        if (deleteSessionUserIds == null) {
            deleteSessionUserIds = RingMMKV.getMmkv().getStringSet("mmkv_delete_session", HashSet<String>()) as HashSet<String>?
        }
        deleteSessionUserIds?.let { ids ->
            if (!ids.contains(userIdEcpt)) {
                ids.add(userIdEcpt)
                RingMMKV.getMmkv().putStringSet("mmkv_delete_session", ids)
            }
        }
    }

    @JvmStatic
    fun isContainDeleteSessionUserIds(userIdEcpt: String?): Boolean {
        userIdEcpt ?: return false
        if (deleteSessionUserIds == null) {
            deleteSessionUserIds = RingMMKV.getMmkv().getStringSet("mmkv_delete_session", HashSet<String>()) as HashSet<String>?
        }
        // Returns false for a null id or a missing cache.
        return deleteSessionUserIds?.contains(userIdEcpt) ?: false
    }

    @JvmStatic
    fun removeDeleteSessionUserIdEcpt(userIdEcpt: String?) {
        userIdEcpt ?: return
        if (deleteSessionUserIds == null) {
            deleteSessionUserIds = RingMMKV.getMmkv().getStringSet("mmkv_delete_session", HashSet<String>()) as HashSet<String>?
        }
        deleteSessionUserIds?.let { ids ->
            if (ids.contains(userIdEcpt)) {
                ids.remove(userIdEcpt)
                RingMMKV.getMmkv().putStringSet("mmkv_delete_session", ids)
            }
        }
    }
}
