/*
 * Shows a room level-up message made of text with a clickable, shortened user name that opens that
 * user's home page, plus a background and level icon for the new level. setLevelUpPromptData is
 * the entry point: it stores the DataBus, builds the text, then loads the images. The images are
 * looked up through the room driver found on that bus.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.app.Activity
import android.content.Context
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.chatroom.bean.RoomLevelUp
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.getLevelRealModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver

import com.bumptech.glide.Glide

import kotlin.jvm.JvmOverloads

class LevelUpMsgItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Must be set before showLevelUpView runs, because that method reads it to find the driver.
     */
    private var dataBus: DataBus? = null

    init {
        View.inflate(context, R.layout.c_vp_layout_level_up_msg, this)
    }

    private fun buildLevelUpContent(userId: String, showName: String) {
        // Without LinkMovementMethod, the ClickableSpan on the name would not receive taps.
        findViewById<TextView>(R.id.userName).movementMethod = LinkMovementMethod.getInstance()

        // 跳转用户主页时使用加密的用户id
        SpanUtils.with(findViewById(R.id.userName))
            .append(context.resources.getString(R.string.c_vp_level5_parise))
            .append(showName)
            .setClickSpan(object : ClickableSpan() {
                // The userId captured when the text was built is used, along with fixed source and
                // match-from extras.
                override fun onClick(widget: View) {
                    RingRouter.instance().route("/user/userHomeActivity")
                        .withString("KEY_USER_ID_ECPT", DataCenter.genUserIdEcpt(userId))
                        .withString("KEY_SOURCE", "chatroom")
                        .withString("KEY_MATCH_FROM", "3")
                        .navigate()
                }
            })
            .append(context.resources.getString(R.string.c_vp_level_up_msg))
            .create()
    }

    private fun getShowName(roomData: RoomLevelUp): String {
        // A null name becomes an empty string.
        var showName: String = roomData.name?.trim().orEmpty()
        // Names over 7 characters are cut to 6 plus "...", so "ABCDEFGHI" becomes "ABCDEF..."; a
        // 7-character name is kept whole.
        if (showName.length > 7) {
            showName = showName.substring(0, 6)
            showName += "..."
        }
        return showName
    }

    private fun loadImg(path: String?, imgView: ImageView) {
        if (context == null) {
            return
        }
        // For a finishing or destroyed activity the load is skipped, and the ImageView keeps what
        // it showed before.
        if (context is Activity) {
            if ((context as Activity).isFinishing) {
                return
            }
            if ((context as Activity).isDestroyed) {
                return
            }
        }
        Glide.with(context).load(path).into(imgView)
    }

    private fun showLevelUpView(roomData: RoomLevelUp) {
        val ringHouseDriver = dataBus.getRingHouseDriver()
        // With no driver or no model for this level, both images are left untouched.
        val levelRealModel = ringHouseDriver?.getLevelRealModel(roomData.level)

        levelRealModel?.let { realModel ->
            loadImg(realModel.roomLevelUpBgUrl, findViewById(R.id.ivBg))
            loadImg(realModel.roomLevelUpIconUrl, findViewById(R.id.ivLevel))
        }
    }

    fun setLevelUpPromptData(dataBus: DataBus?, roomData: RoomLevelUp?) {
        // A null roomData returns before dataBus is replaced.
        if (roomData == null) return
        this.dataBus = dataBus
        val userId = roomData.userId
        val name = getShowName(roomData)
        buildLevelUpContent(userId, name)
        showLevelUpView(roomData)
    }
}
