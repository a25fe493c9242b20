/*
 * A debug screen for the chat module that shows session and message counts read from the chat
 * database, and sends test text messages and tip messages to a receiver uid typed into the form.
 * initView starts six count queries through getLongCount, each writing its result into its own
 * TextView, and wires the buttons. The send button goes through sendMsg, which reads the form and
 * hands the values to sendMessagesBySingleThread; that method sends on an IO thread and posts
 * progress back with runOnUiThread. Count subscriptions are collected in disposeSet and disposed
 * in finish.
 */
package cn.syvefen.android.component.chat

import android.annotation.SuppressLint
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.callback.SendMsgIdCallBack
import cn.syvefen.android.component.chat.utils.MessageSender
import cn.syvefen.android.component.chat.utils.SouTestlAutoSendMsg
import cn.syvefen.imlib.ImManager
import cn.syvefen.imlib.database.ChatDbManager
import cn.syvefen.imlib.utils.LogUtil
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.run.task.MateRunnable
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.widget.toast.MateToast
import com.talnodor.rxretrofit.obserable.RxSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.text.ParsePosition
import java.text.SimpleDateFormat

@Router(path = "chat/imInsight")
class IMInsightActivity : BaseKotlinActivity() {
    /**
     * Only getLongCount adds to this set, and only finish empties it by disposing each entry.
     */
    val disposeSet = HashSet<Disposable>()
    /**
     * Runs task inside map and hands its value to callback after RxSchedulers.observableToMain,
     * since every callback here writes to a view. The just(true) seed only starts the chain, and
     * map ignores its value.
     */
    @SuppressLint("AutoDispose")
    private fun <T> getLongCount(task: () -> T, callback: (T) -> Unit) {
        Observable.just(true)
            .map {
                task()
            }
            .compose(RxSchedulers.observableToMain())
            .subscribe { callback(it) }
            .run {
                // The Disposable returned by subscribe is kept so that a query still running when
                // the screen closes can be cancelled in finish.
                disposeSet.add(this)
            }
    }

    /**
     * Sends a "points_tips" JSON message to the receiver uid, carrying the message id from the
     * fresh-id field, which the single-thread sender fills with the last id it sent.
     */
    private fun sendFreshTips() {
        val receiverUid = findViewById<EditText>(R.id.c_ct_im_msg_receiver_uid).text.toString()
        val text = "回复可得10积分"
        val msgId = findViewById<EditText>(R.id.c_ct_im_msg_fresh_id).text.toString()
        // The current time in milliseconds is appended after a plus sign, so each tip's
        // remindContent differs from the one before.
        val remindText = System.currentTimeMillis().toString()
        val extMap = mutableMapOf<String, Any>()
        extMap["promptTextHighlight"] = "10"
        extMap["msgShowType"] = "1"
        val content = "{\"msgId\":\"$msgId\",\"remindContent\":\"${text}+$remindText\"}"
        MessageSender.sendJsonMsg("points_tips", content, receiverUid, extMap)
    }

    /**
     * Hands the work to SouTestlAutoSendMsg with a fixed third argument of 10, and passes the
     * counter TextView and the time button to it.
     */
    private fun sendMessagesByMultiThread(senderUid: String, sendCount: Int, receiverUid: String, custom: String) {
        val test = SouTestlAutoSendMsg()
        val tv = findViewById<TextView>(R.id.c_ct_im_msg_has_send_count)
        val btn = findViewById<Button>(R.id.c_ct_im_msg_custom_set_time)
        test.sendMsgByMutilThread(senderUid, sendCount, 10, receiverUid, custom, tv, btn)
    }

    private fun sendMessagesBySingleThread(customTimeTxt: String, sendCount: Int, senderUid: String, receiverUid: String) {
        var customTime = System.currentTimeMillis()
        val curTime = System.currentTimeMillis()
        // An empty field keeps the current time. Text that does not match "yyyy-MM-dd HH:mm" makes
        // parse return null, which also keeps the current time.
        if (!TextUtils.isEmpty(customTimeTxt)) {
            customTime = SimpleDateFormat("yyyy-MM-dd HH:mm")
                .parse(customTimeTxt, ParsePosition(0))?.time ?: customTime
        }
        var splitTime = 50f
        val delay = System.currentTimeMillis() - customTime
        // Example: a custom time 100 minutes ago gives a delay of 6,000,000 ms; with 100 messages
        // splitTime is 60,000 ms. A delay of one minute or less, or a custom time in the future,
        // keeps splitTime at 50.
        if (delay > 1000 * 60 && sendCount > 0) {
            splitTime = (delay / sendCount).toFloat()
        }
        MateToast.showToast("开始发送")
        LightExecutor.executeIO(object : MateRunnable("sendMessageTest") {
            override fun execute() {
                (0 until sendCount).forEach {
                    // Spread the message timestamps evenly from the custom time onwards
                    var sendTime = 0L
                    // Because the test is strictly greater than 50, the default leaves sendTime at
                    // 0. So does a small gap, for example a 2 minute delay over 10,000 messages,
                    // which gives 12.
                    if (splitTime > 50) {
                        sendTime = (customTime + splitTime * it).toLong()
                    }
                   MessageSender.sendTextMessageByTest("audo send message by android: $it", senderUid, receiverUid, sendTime, sendTime, object : SendMsgIdCallBack {
                        override fun sendMsgId(msgId: String) {
                           // Each id overwrites the fresh-id field, so it ends up holding the id
                           // of the last message sent.
                           runOnUiThread {
                                findViewById<EditText>(R.id.c_ct_im_msg_fresh_id).setText(msgId)
                            }
                        }
                    })
                    // A fixed 50 ms pause per message, so 100 messages take at least five seconds.
                    Thread.sleep(50)
                    // Runs at indexes 0, 30, 60 and so on. The number shown is the loop index, one
                    // less than the number of messages sent so far.
                    if (it%30 == 0) {
                        val tv = findViewById<TextView>(R.id.c_ct_im_msg_has_send_count)
                        runOnUiThread {
                            tv.text = String.format("已发送%d条消息", it)
                        }
                    }
                }

                // Flushes the buffered messages to the database once, after the whole loop has
                // finished.
                ImManager.getInstance().chatManager.flushMsg2DB()
                val tv = findViewById<TextView>(R.id.c_ct_im_msg_has_send_count)
                runOnUiThread {
                    MateToast.showToast("消息发送完成")
                    // Re-enables the custom-time button, which its own click handler disables.
                    findViewById<Button>(R.id.c_ct_im_msg_custom_set_time).isEnabled = true
                    tv.text = String.format("已发送%d条消息", sendCount)
                }
                // The elapsed time is measured from curTime, which is taken before the start
                // toast.
                LogUtil.log(String.format("发送:%d条消息耗时:%dms", sendCount, System.currentTimeMillis() - curTime))
            }
        })
    }

    /**
     * An empty receiver uid stops here with a toast. An empty count becomes "1", and a count that
     * fails to parse, such as "abc", keeps the default of 1. A negative number like "-5" parses,
     * and the send loop then runs zero times.
     */
    private fun sendMsg() {
        val senderUid = findViewById<EditText>(R.id.c_ct_im_msg_sender_uid).text.toString()
        val receiverUid = findViewById<EditText>(R.id.c_ct_im_msg_receiver_uid).text.toString()
        var sendCount = findViewById<EditText>(R.id.c_ct_im_send_msg_count).text.toString()
        val customTimeTxt = findViewById<EditText>(R.id.c_ct_im_msg_custom_time).text.toString()
        if (TextUtils.isEmpty(receiverUid)) {
            MateToast.showToast("请检查你的接收方uid")
            return
        }
        if (TextUtils.isEmpty(sendCount)) {
            sendCount = "1"
        }
        var count = 1
        try {
            count = Integer.parseInt(sendCount)
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        sendMessagesBySingleThread(customTimeTxt, count, senderUid, receiverUid)
    }

    /**
     * Sends a "warm_tips" message with fixed repeated text, highlighting the "5" in it.
     */
    private fun sendWarmTips() {
        val receiverUid = findViewById<EditText>(R.id.c_ct_im_msg_receiver_uid).text.toString()
        val text = "发消息需要消耗 5 金币/条，祝遇有缘人发消息需要消耗 5 金币/条，祝遇有缘人发消息需要消耗 5 金币/条，祝遇有缘人发消息需要消耗 5 金币/条，祝遇有缘人"
        val extMap = mutableMapOf<String, Any>()
        extMap["promptTextHighlight"] = "5"
        MessageSender.sendJsonMsg("warm_tips", text, receiverUid, extMap)
    }

    /**
     * Disposes every stored count subscription after super.finish; the set itself is not cleared.
     */
    override fun finish() {
        super.finish()
        val iterator = disposeSet.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            next.dispose()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.c_ct_act_im_insight
    }

    override fun initView() {
        // The six queries are independent, so their results can arrive in any order, and each
        // writes only its own TextView.
        getLongCount({ ChatDbManager.getInstance().allSessions.size }, {
            findViewById<TextView>(R.id.c_ct_im_conversation_count).text = "消息对话框总数：$it"
        })
        getLongCount({ ChatDbManager.getInstance().allSingleSessions.size }, {
            findViewById<TextView>(R.id.c_ct_im_conversation_single_count).text = "私聊对话框总数：$it"
        })
        getLongCount({ ChatDbManager.getInstance().allGroupSessions.size }, {
            findViewById<TextView>(R.id.c_ct_im_conversation_group_count).text = "群聊对话框总数：$it"
        })

        getLongCount({ ChatDbManager.getInstance().count }, {
            findViewById<TextView>(R.id.c_ct_im_msg_count).text = "消息总数：$it"
        })
        getLongCount({ ChatDbManager.getInstance().singleCount }, {
            findViewById<TextView>(R.id.c_ct_im_msg_single_count).text = "私聊消息总数：$it"
        })
        getLongCount({ ChatDbManager.getInstance().groupCount }, {
            findViewById<TextView>(R.id.c_ct_im_msg_group_count).text = "群聊消息总数：$it"
        })
        findViewById<Button>(R.id.c_ct_im_msg_send_msg).setOnClickListener {
            sendMsg()
        }
        // The sender uid defaults to the current user's id and can still be edited.
        findViewById<EditText>(R.id.c_ct_im_msg_sender_uid).setText(DataCenter.getUserId())
        findViewById<Button>(R.id.c_ct_im_msg_send_warm_tips).setOnClickListener {
            sendWarmTips()
        }
        findViewById<Button>(R.id.c_ct_im_msg_send_fresh_tips).setOnClickListener {
            sendFreshTips()
        }
        // Disables this button until the single-thread send finishes, makes the custom-time field
        // visible and opens ChooseDateDialog bound to that field.
        findViewById<Button>(R.id.c_ct_im_msg_custom_set_time).setOnClickListener {
           findViewById<Button>(R.id.c_ct_im_msg_custom_set_time).isEnabled = false
            val dialog = ChooseDateDialog()
            val edittxt = findViewById<EditText>(R.id.c_ct_im_msg_custom_time)
            edittxt.letVisible()
            dialog.showDialog(it.context, edittxt)
        }
    }
}
