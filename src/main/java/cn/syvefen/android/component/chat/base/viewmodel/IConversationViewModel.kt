/*
 * Lets implementers name the view model class to be created.
 */
package cn.syvefen.android.component.chat.base.viewmodel

interface IConversationViewModel<T : BaseConversationViewModel> {
    fun createViewModel(): Class<T>
}
