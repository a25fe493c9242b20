/*
 * Callback that receives a phone number once a contact is accepted for adding.
 */
package cn.syvefen.android.component.setting.contacts.callback

/**
 * @description "添加通讯录好友回调"
 */
interface AddContactCallback {
    fun addContactSuccess(phone:String)
}
