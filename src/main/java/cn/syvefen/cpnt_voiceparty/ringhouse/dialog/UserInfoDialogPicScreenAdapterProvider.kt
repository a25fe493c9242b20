/*
 * Singleton factory that builds a fresh PicScreenAdapter on every invocation.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import cn.syvefen.cpnt_voiceparty.adapter.PicScreenAdapter

internal object UserInfoDialogPicScreenAdapterProvider: () -> PicScreenAdapter {
    override fun invoke() = PicScreenAdapter()
}
