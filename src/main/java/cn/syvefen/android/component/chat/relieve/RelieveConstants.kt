/*
 * Shared result codes and key names for relieve sessions; failure codes are negative, such as
 * missing permission or a call conflict.
 */
package cn.syvefen.android.component.chat.relieve

/**
 * Negative codes matter to RelieveDetailViewModel, which only dispatches check results with
 * resultCode 0 or above.
 */
object RelieveConstants {

    /**
     * 没有解忧权益
     */
    const val NO_PERMISSION_CODE = -10

    /**
     * 存在通话冲突：打通电话/视频等
     */
    const val CONFLICT_AUDIO_CODE = -20

    /**
     * 是否作为发起人
     */
    const val KEY_IS_ISSUER = "isIssuer"

    /**
     * 是否正在通话
     */
    const val KEY_IS_ANSWERING = "isAnswering"

    /**
     * 是否已经结束
     */
    const val KEY_IS_END = "isEnd"

    /**
     * 开始解忧时间
     */
    const val KEY_START_TIME = "startTime"
    
    /**
     * 接听时间
     */
    const val KEY_ANSWER_TIME = "answerTime"

    /**
     * 倒计时时间
     */
    const val KEY_COUNT_DOWN_TIME = "countDownTime"

    /**
     * 当前的问题的qId
     */
    const val KEY_Q_ID = "qId"

    /**
     * 是否提示是否要拒绝解忧权益
     */
    const val KEY_REJECT_RELIEVE_CONFIRM = "rejectRelieveConfirm"

    /**
     * 通话数据
     */
    const val KEY_CALL_DATA = "callData"
}
