package cn.syvefen.cpnt_voiceparty.callback

interface IUpdateBtnCallBack {
    /**
     * The seat tag is nullable, so implementations must handle null.
     */
    fun updateBtnView(seatTag: String?)
    fun updateTopBtnView()
}
