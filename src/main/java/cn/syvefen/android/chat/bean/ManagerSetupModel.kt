/*
 * Serializable holder for one Boolean setting, which is false until assigned.
 */
package cn.syvefen.android.chat.bean

import java.io.Serializable

class ManagerSetupModel : Serializable {
    var atOthers = false//@全体成员是否开启 新增完之后的值
}
