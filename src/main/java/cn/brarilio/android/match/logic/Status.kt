package cn.brarilio.android.match.logic

/**
 * Stages of a voice/video match. MatchStatusManager keeps the value and compares stages by it, so
 * the values follow the order of the flow: before matching, matching, matched, answering,
 * connecting, chatting, chat over, page closed.
 */
enum class Status(val value: Int) {
    STATUS_PRE_MATCH(0),
    STATUS_MATCH_FAIL(1),
    STATUS_MATCHING(2),
    STATUS_MATCH_SUCCESS(3),
    STATUS_AUTO_RECEIVE_COUNT_DOWN(4),
    STATUS_CONNECTING(5),
    STATUS_MATCHING_CHATTING(6),
    STATUS_CHAT_END(7),
    STATUS_FINISH_PAGE(8)
}
