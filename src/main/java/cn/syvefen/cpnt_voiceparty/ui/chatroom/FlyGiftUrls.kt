package cn.syvefen.cpnt_voiceparty.ui.chatroom

import java.util.LinkedList

/**
 * FlyGiftUrls
 *
 * @param urls URLs of the gifts
 */
data class FlyGiftUrls(var urls: LinkedList<String>)
