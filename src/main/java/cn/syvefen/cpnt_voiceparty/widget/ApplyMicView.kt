/*
 * Shows one mic application as a row with name and avatar, and approves it when the invite button
 * is tapped. initData binds a RoomUser and DataBus and resets the button text and enabled state. A
 * tap sends the approval with the encrypted user id, the room id and that id's stream id. On
 * success the button becomes a disabled "already agreed" label, and the user is added to the
 * on-seat list held in the room driver's container, which is edited in place.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.base.block_frame.frame.IUpdate
import cn.quarolor.android.component.annotation.ClassExposed
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ui.chatroom.OnSeatUsers
import cn.syvefen.lib.widget.toast.MateToast
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.ScopeProvider
import com.talnodor.rxretrofit.HttpSubscriber
import kotlin.jvm.JvmOverloads

@ClassExposed
class ApplyMicView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var dataBus: DataBus? = null

    private var boundUser: RoomUser? = null

    /**
     * This block must stay above inviteText: property initializers and init blocks run in text
     * order, and inviteText reads the inflated button, which findViewById would not find before
     * inflation.
     */
    init {
        inflate(context, R.layout.c_vp_item_apply_mic_member, this)
    }

    /**
     * The layout's original label, kept so initData can restore it after an approval has replaced
     * the text.
     */
    private val inviteText: CharSequence = findViewById<TextView>(R.id.btn_invite).text

    fun initData(dataBus: DataBus?, userBean: RoomUser?) {
        // A null user leaves the view and its previous binding unchanged.
        userBean ?: return
        this.dataBus = dataBus
        boundUser = userBean
        findViewById<TextView>(R.id.btn_invite).text = inviteText
        findViewById<TextView>(R.id.btn_invite).isEnabled = true
        setListener(userBean)
        findViewById<TextView>(R.id.friend_name).text = userBean.signature
        HeadHelper.setNewAvatar(
            findViewById<RingAvatarView>(R.id.avatar),
            userBean.avatarName,
            userBean.avatarColor
        )
        HeadHelper.setAvatarGuardianPendant(
            userBean.commodityUrl,
            findViewById<RingAvatarView>(R.id.avatar)
        )
    }

    private fun setListener(userBean: RoomUser) {
        context ?: return
        findViewById<TextView>(R.id.btn_invite).setOnClickListener {
            agreeMicApply(userBean)
        }
    }

    /**
     * 同意连麦申请
     */
    private fun agreeMicApply(userBean: RoomUser) {
        // The request uses an unbound AutoDispose scope, so it is not tied to this view's
        // lifecycle, and the callback may arrive after the row was bound to someone else.
        val userIdEcpt = DataCenter.genUserIdEcpt(userBean.userId)
        RingHouseApi.approvalUpSeatApply(
            getRingHouseDriver(dataBus)?.getRoomId(),
            userIdEcpt,
            RoomChatEngineManager.getInstance().getStreamIDForUser(userIdEcpt)
        ).`as`<ObservableSubscribeProxy<HttpResult<RequestResult<Any?>>>>(
            AutoDispose.autoDisposable(ScopeProvider.UNBOUND)
        ).subscribe(HttpSubscriber.create(object :
            RingNetCallback<RequestResult<Any?>?>() {
            override fun onNext(t: RequestResult<Any?>?) {
                if (t?.result == true) {
                    // The button changes only if the view still shows the approved user, so a row
                    // rebound during the request keeps its own state.
                    if (boundUser?.userId == userBean.userId) {
                        findViewById<TextView>(R.id.btn_invite).text =
                            CornerStone.getContext().resources.getString(R.string.c_vp_already_agree)
                        findViewById<TextView>(R.id.btn_invite).isEnabled = false
                    }
                    updateCacheSeatUsers(userBean, true)
                } else if (t != null) {
                    MateToast.showToast(t.failedMsg)
                }
            }

            override fun onError(code: Int, msg: String?) {
                MateToast.showToast(msg)
            }

        }))
    }

    private fun updateCacheSeatUsers(userBean: RoomUser?, isMicOpen: Boolean) {
        userBean ?: return
        // The update callback edits the users list of the stored OnSeatUsers in place and returns
        // the same object; nothing happens when there is no driver or container.
        getRingHouseDriver(dataBus)?.container
            ?.observeX<OnSeatUsers>(ProviderKey.KEY_ON_SEAT_USERS)
            ?.update(object : IUpdate<OnSeatUsers> {
                override fun update(t: OnSeatUsers?): OnSeatUsers? {
                    if (isMicOpen) {
                        if (!containSeatUser(t, userBean)) {
                            // A user already present by userId is not added again; a null holder
                            // or list makes the add do nothing.
                            userBean.microState = "1"
                            // 添加一个在麦用户
                            t?.users?.add(userBean)
                        }
                    } else {
                        // 删除一个离麦用户
                        checkAndDeleteUnSeatUser(t, userBean)
                    }
                    return t
                }
            })
    }

    private fun containSeatUser(seatUsers: OnSeatUsers?, userBean: RoomUser?): Boolean {
        // Matches by userId only; a null or empty list or a null user gives false.
        if (null != seatUsers?.users && seatUsers.users.run { isNotEmpty() } && null != userBean) {
            seatUsers.users?.forEach {
                if (it.userId == userBean.userId) {
                    return true
                }
            }
        }
        return false
    }

    private fun checkAndDeleteUnSeatUser(seatUsers: OnSeatUsers?, userBean: RoomUser?) {
        val users = seatUsers?.users
        if (!users.isNullOrEmpty() && null != userBean) {
            // Walking from the end keeps the indices of entries not yet visited valid after a
            // removal, and every entry with this userId is removed.
            for (i in users.size - 1 downTo 0) {
                if (users[i].userId == userBean.userId) {
                    users.remove(users[i])
                }
            }
            seatUsers?.users = users
        }
    }
}
