/*
 * Keeps one ChatGuessGame per user id in a process-wide singleton map and creates each game the
 * first time it is looked up. The first creation made while no reach strategy is held also parses
 * the strategy from the config center as JSON. So gameReachStrategyBean is filled only after some
 * game has been requested. Entries are dropped one at a time through releaseByUserId, or all
 * together through release.
 */
package cn.syvefen.android.component.chat.game

import android.text.TextUtils
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter
import com.alibaba.fastjson.JSON
import java.util.HashMap
import kotlin.jvm.JvmStatic

class ChatGuessGameHelper private constructor() {

    var chatGuessGameMap = HashMap<String, ChatGuessGame>()

    companion object {
        @JvmStatic
        val CHAT_LOG = "ChatLog"
        private var instance: ChatGuessGameHelper? = null

        @JvmStatic
        @Synchronized
        fun get(): ChatGuessGameHelper {
            if (instance == null) {
                instance = ChatGuessGameHelper()
            }
            return instance!!
        }
    }

    var gameReachStrategyBean: GameReachStrategyBean? = null
    private fun initReachStrategy() {
        val strategyStr = RingConfigCenter.getString("chat_guess_reach_strategy", "")
        if (TextUtils.isEmpty(strategyStr)) {
            gameReachStrategyBean = null
        }
        gameReachStrategyBean = JSON.parseObject(strategyStr, GameReachStrategyBean::class.java)
    }

    /**
     * Returns the cached game for userId, or creates, stores and returns a new one, so repeated
     * calls with the same id return the same object.
     */
    fun getChatGuessGame(userId: String): ChatGuessGame {
        var chatGuessGame = chatGuessGameMap[userId]
        if (chatGuessGame == null) {
            chatGuessGame = ChatGuessGame(userId)
            chatGuessGameMap[userId] = chatGuessGame
            if (gameReachStrategyBean == null) {
                initReachStrategy()
            }
        }

        return chatGuessGame
    }

    fun release() {
        chatGuessGameMap.clear()
    }

    /**
     * Calls release on the stored game, or on a freshly built one when none is stored, before the
     * entry is removed from the map.
     */
    fun releaseByUserId(userId: String) {
        (chatGuessGameMap[userId] ?: ChatGuessGame(userId)).release()
        chatGuessGameMap.remove(userId)
    }
}
