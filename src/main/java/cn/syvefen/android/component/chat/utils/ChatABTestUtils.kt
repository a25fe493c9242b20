/*
 * Answers chat feature questions from A/B experiment variants. Most methods read one experiment's
 * value through Exp.getValue as a Char and compare it with 'a' or 'b'. customSortTime instead
 * reads a JSON string and parses it into ABGson. isOpenVideoChatSwitch reads a remote SConfiger
 * switch rather than an experiment. The private card checks find a conversation's first type-27
 * message and parse its text as ChatUserCardContent to test the card style.
 */
package cn.syvefen.android.component.chat.utils

import cn.daldedex.android.config.SConfiger
import cn.syvefen.android.component.chat.bean.ChatUserCardContent
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.imlib.ImManager
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.TextMsg
import cn.syvefen.imlib.msg.chat.msgContent
import cn.syvefen.lib.abtest.Exp
import cn.syvefen.lib.abtest.utils.ExpUtils
import java.io.Serializable

/**
 * AB Test
 */
object ChatABTestUtils {

    /**
     * Target for the JSON string of experiment 211285; customSortTime reads only its time field.
     */
    data class ABGson(val time: Int) : Serializable

    // 关闭展示所有session 【211302】
    @JvmStatic
    fun isCloseAllChat(): Boolean {
        // True only for variant 'a'; every other value, including the ExpUtils default, gives
        // false.
        return 'a' == Exp.getValue(
            "211302", Char::class,
            ExpUtils.default(Char::class), false
        )
    }


    @JvmStatic
    fun isOpenQQMusic(): Boolean {
        return false
    }

    // 创建超级喜欢Item 【210778】
    @JvmStatic
    fun isShowSuperLike(): Boolean {
        // Both variants 'a' and 'b' enable the item, so only users outside those variants see it
        // hidden; the value is fetched up to twice.
        return 'a' == Exp.getValue(
            "210778", Char::class,
            ExpUtils.default(Char::class), false
        ) || 'b' == Exp.getValue(
            "210778", Char::class,
            ExpUtils.default(Char::class), false
        )
    }

    // 创建新圈子系统消息A version 【210970】
    @JvmStatic
    fun isSystemNoticeA(): Boolean {
        // Variants 'a' and 'b' of the same experiment split here and in isSystemNoticeB, so at
        // most one of the two is true for a given value.
        return 'a' == Exp.getValue(
            "210970", Char::class,
            ExpUtils.default(Char::class), false
        )
    }

    // 创建新圈子系统消息B version 【210970】
    @JvmStatic
    fun isSystemNoticeB(): Boolean {
        return 'b' == Exp.getValue(
            "210970", Char::class,
            ExpUtils.default(Char::class), false
        )
    }

    // 是否要上传爱情铃铛到服务端【210758】
    @JvmStatic
    fun isUploadLoveBell(): Boolean {
        return 'a' == Exp.getValue(
            "210758", Char::class,
            ExpUtils.default(Char::class), false
        ) || 'b' == Exp.getValue(
            "210758", Char::class,
            ExpUtils.default(Char::class), false
        )
    }

    // 聊天列表是否显示爱情铃铛【210711】
    @JvmStatic
    fun isShowNewLoveBell(): Boolean {
        // True for either variant of 210711; getLoveBellName reads the same two checks to choose
        // the label.
        return isAdventure() || isInterestBell()
    }

    // 推荐新铃铛 AB 210711
    @JvmStatic
    fun isAdventure(): Boolean {
        return 'b' == Exp.getValue(
            "210711", Char::class,
            ExpUtils.default(Char::class), false
        )
    }

    @JvmStatic
    fun isInterestBell(): Boolean {
        return 'a' == Exp.getValue(
            "210711", Char::class,
            ExpUtils.default(Char::class), false
        )
    }

    /**
     * 恋爱铃铛文案AB 210711
     */
    @JvmStatic
    fun getLoveBellName(): String {
        // The two variants exclude each other, so only one branch can match; for example variant
        // 'b' gives "奇遇铃", and any value other than 'a' or 'b' falls through to "恋爱铃".
        return if (isInterestBell()) {
            "兴趣铃"
        } else if (isAdventure()) {
            "奇遇铃"
        } else {
            "恋爱铃"
        }
    }


    // 处理A结果
    @JvmStatic
    fun isCheatShowA(): Boolean {
        // Pairs with isCheatShowB on experiment 210280; a value other than 'a' or 'b' leaves both
        // false.
        return 'a' == Exp.getValue(
            "210280", Char::class,
            ExpUtils.default(Char::class), false
        )
    }

    // 处理B结果
    @JvmStatic
    fun isCheatShowB(): Boolean {
        return 'b' == Exp.getValue(
            "210280", Char::class,
            ExpUtils.default(Char::class), false
        )
    }

    // 创建信息页-本地过滤违禁词/二次校验隐私信息 【210706】
    @JvmStatic
    fun isUseLocalIllegalWords(): Boolean {
        // Negated check: true for every value except 'a', so the local filtering stays on unless
        // the user is in variant 'a'.
        return 'a' != Exp.getValue(
            "210706", Char::class,
            ExpUtils.default(Char::class), false
        )
    }

    // 信息页/首页-更换头像预校验 A
    @JvmStatic
    fun isPreLimitCheck(): Boolean {
        return 'a' == Exp.getValue(
            "210732", Char::class,
            ExpUtils.default(Char::class), false
        )
    }

    /**
     * 恋爱铃铛发布加速测试
     */
    @JvmStatic
    fun isLoveBellSpeed(): Boolean {
        return 'a' == Exp.getValue(
            "210757", Char::class,
            ExpUtils.default(Char::class), false
        )
    }

    // 聊天信息页改版--替换头像
    @JvmStatic
    fun isRingMyState(): Boolean {
        return 'a' == Exp.getValue(
            "210162", Char::class,
            ExpUtils.default(Char::class), false
        )
    }

    /**
     * 获取自定义排序时间
     */
    @JvmStatic
    fun customSortTime(): Int {
        // The experiment value is a JSON string such as {"time":30}, which would yield 30.
        val gson = GsonTool.jsonToEntity(
            Exp.getValue(
                "211285", String::class,
                ExpUtils.default(String::class), false
            ), ABGson::class.java
        )
        // A null parse result gives 0.
        return gson?.time ?: 0
    }

    /**
     * 私聊头像显示
     */
    @JvmStatic
    fun isMaskRandomAvatar(): Boolean {
        return 'a' == Exp.getValue(
            "210659", Char::class,
            ExpUtils.default(Char::class), false
        )
    }

    /**
     * 私聊视频通话开关
     */
    @JvmStatic
    fun isOpenVideoChatSwitch(): Boolean {
        // Comes from remote config, not an experiment, and is false when the key is absent.
        return SConfiger.getBoolean("VideoChatLimitSwitch", false)
    }

    /**
     * 判断是否为新的匹配度样式
     */
    @JvmStatic
    fun isNewMatchDegree(): Boolean {
        return 'a' == Exp.getValue(
            "211461", Char::class,
            ExpUtils.default(Char::class), false
        )
    }

    /**
     * 是否启用异步发送图片类型消息
     */
    @JvmStatic
    fun isAsyncSendImageMsg(): Boolean {
        return 'a' == Exp.getValue(
            "211010", Char::class,
            ExpUtils.default(Char::class), false
        )
    }

    /**
     * 是否使用新的私信中的用户卡片
     */
    @Suppress("RedundantIf")
    @JvmStatic
    fun shouldUseNewPrivateCardNew(toUserId: String): Boolean {
        // No conversation with this user means no card, so false.
        val conversation = ImManager.getInstance().chatManager.getConversation(toUserId) ?: return false
        // 27: 用户卡片消息类型
        val firstMsg = conversation.getFirstMsg(27)
        // Only the first message of type 27 decides the style; later cards are not consulted.
        if (firstMsg == null) {
            return false
        } else {
            return shouldUseNewPrivateCardNewMsg(firstMsg)
        }
    }

    @JvmStatic
    fun shouldUseNewPrivateCardNewMsg(imMessage: ImMessage?): Boolean {
        // A null message, chat message or content gives a null textMsg and thus false.
        val textMsg = imMessage?.chatMessage?.msgContent as TextMsg?
        if (textMsg == null) {
            return false
        } else {
            val cardContent = GsonTool.jsonToEntity(textMsg.text, ChatUserCardContent::class.java)
            // The text body carries the card as JSON; only cardStyle 1 counts as new, and text
            // that does not parse gives false.
            return cardContent?.cardStyle == 1
        }
    }
}
