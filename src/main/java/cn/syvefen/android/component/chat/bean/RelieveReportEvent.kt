package cn.syvefen.android.component.chat.bean

import com.google.gson.annotations.SerializedName

/**
 * <pre>
 *  `================================================`
 *  `        · 消息上报事件类型                        `
 *  `        · 0 default                             `
 *  `        · 1 调用通话                            `
 *  `        · 2 取消通话                            `
 *  `        · 3 拒绝通话                            `
 *  `        · 4 接受通话                            `
 *  `        · 5 无应答                              `
 *  `        · 6 用户挂断                            `
 *  `        · 7 忙线                                `
 *  `        · 8 加时                                `
 *  `        · -1 后台强制挂断                         `
 *  `================================================`
</pre> *
 */
enum class RelieveReportEvent {
    // 默认值
    @SerializedName("0")
    UNKNOWN,

    // <editor-fold desc="正向操作">
    // 调用通话
    @SerializedName("1")
    CALL,
    // 取消通话
    @SerializedName("2")
    CANCEL,
    // 拒绝通话
    @SerializedName("3")
    REJECT,
    // 接受通话
    @SerializedName("4")
    ACCEPT,

    // 无应答
    @SerializedName("5")
    NOT_RESPONDING,
    // </editor-fold>

    // <editor-fold desc="通话的结束">
    // &变为其他状态的挂断
    // 用户挂断
    @SerializedName("6")
    HANGUP,
    // 忙线
    @SerializedName("7")
    BUSY,
    // </editor-fold>

    //加时
    @SerializedName("8")
    ADD_DURATION,

    // <editor-fold desc="后台操作">
    // 后台强制挂断
    @SerializedName("-1")
    ADMIN_HANGUP
    // </editor-fold>
}
