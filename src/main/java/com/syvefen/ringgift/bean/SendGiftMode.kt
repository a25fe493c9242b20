package com.syvefen.ringgift.bean

/** Whether the gift panel sends to one receiver or to several picked ones. */
enum class SendGiftMode {
    SINGLE,
    MULTI
}
