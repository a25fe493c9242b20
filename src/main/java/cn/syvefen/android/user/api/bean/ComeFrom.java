/*
 * Enum of source tags. Ordinals follow declaration order, so inserting a constant shifts later
 * ordinals.
 */
package cn.syvefen.android.user.api.bean;

public enum ComeFrom {
    STAR, // 星球
    MATCHING, // 语音匹配
    LOVEBELL, // 心动铃铛
    VIDEOMATCH, // 视频匹配
    SQUARE,
    VOICESTAR,
    MASKMATCH,
    MASKMATCH_OPEN,
    MASKMATCH_NEW,
    SIGNAL,//用户信号
    RE_CHAT,
    CALL_MATCH,
    NAWA_POP
}
