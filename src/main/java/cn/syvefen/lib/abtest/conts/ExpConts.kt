/*
 * Internal constants for the experiment layer: integer source codes, SharedPreferences names for
 * the remote, dev and local stores, method-name strings and two experiment keys.
 */
package cn.syvefen.lib.abtest.conts

internal object ExpConts {
    /**
     * -1 sits outside the 0..3 range of the source codes below.
     */
    internal const val UNKNOWN = -1
    internal const val REMOTE = 0
    internal const val DEV = 1
    internal const val MOCK = 2
    internal const val LOCAL = 3

    internal const val SP_EXP_REMOTE_AB = "sp_exp_remote_ab"
    internal const val SP_EXP_DEV_AB = "sp_exp_dev_ab"
    internal const val SP_EXP_LOCAL_AB = "sp_exp_local_ab"

    internal const val GET_VALUE = "getValue"
    internal const val GET_SHOT_VALUE = "getShotValue"
    internal const val GET_GROUP_VALUE = "getGroupValue"
    internal const val GET_LOCAL_VALUE = "getLocalValue"
    internal const val VALUE_WATCH = "valueWatch"

    /**
     * 封闭公测入口AB实验值
     */
    internal const val CLOSED_BETA_EXP_KEY = "2010"
    internal const val EXP_EXP_KEY = "1052"

}
