package cn.syvefen.cpnt_voiceparty.callback

interface IUpdateBtnCallBack {
    /**
     * The url is nullable, so implementations must handle null.
     */
    fun updateBtnView(url: String?)
    fun updateTopBtnView()
}
