package cn.quarolor.sa.common.kit.utils

/**
 * Keys of the A/B config (ABResult.cnf) that switch the kit's collectors.
 *
 * The real keys are experiment ids that the A/B server assigns, and the code doesn't hold them;
 * until they are known these keys are the constants' own names, which no server result carries,
 * so every switch keeps the default that its parse method leaves in place.
 */
object KitABTestIds {
    const val LOG_OPEN_AB = "LOG_OPEN_AB"
    const val SLOG_VIP_AB = "SLOG_VIP_AB"
    const val NET_MONITOR_OPEN_AB = "NET_MONITOR_OPEN_AB"
    const val CLIENT_ERROR_AB = "CLIENT_ERROR_AB"
    const val APM_PAGE_LAUNCH = "APM_PAGE_LAUNCH"
    const val APM_METHOD_TRACE = "APM_METHOD_TRACE"
    const val MEDIA_AB = "MEDIA_AB"
    const val COMMON_TRACK_AD_AB = "COMMON_TRACK_AD_AB"
    const val MEM_NOT_FULL = "MEM_NOT_FULL"
}
