/*
 * Shows a user's medal card with name, description, avatar and a follow button. initView stores
 * the id argument in userId and then loads the card data, so initParams must run before
 * loadUserInfo. When the data arrives, the three bind methods fill the views on the main thread. A
 * tap on the follow button sends a follow or unfollow request, then rebinds the button. userId is
 * shared by every request, the avatar route and both visibility checks.
 */
package cn.syvefen.cpnt_voiceparty.dialog

import android.os.Bundle
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chatroom.bean.RoomerCardModel
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.autoBindLifecycle
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.ChatRoomApi
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.util.singleClick
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.executors.LightExecutor
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

internal class UserMedalDialog : BaseKotlinDialogFragment() {

    /**
     * Always holds the encrypted form of the id once initParams has run; empty before that.
     */
    var userId = ""
    private var paramUserId = ""

    companion object {
        private const val PARAM_USER_ID = "userId"

        /**
         * A null id is stored as is; initParams later turns a missing value into an empty string.
         */
        fun newInstance(userId: String?): UserMedalDialog {
            val bundle = Bundle()
            bundle.putString(PARAM_USER_ID, userId)
            return UserMedalDialog().apply {
                arguments = bundle
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.c_vp_user_medal_dialog
    }

    override fun initView() {
        super.initView()
        initParams()
        loadUserInfo()

    }

    /**
     * Can be called more than once, after loading and after each follow change. Each call restyles
     * the button and replaces its click action with one bound to the given model.
     */
    private fun bindBtnFollowState(roomUser: RoomerCardModel?) {
        requireView().findViewById<TextView>(R.id.btnFollow).run {
            setBackgroundResource(
                if (roomUser?.followed == true) R.drawable.sp_round_follow else R.drawable.sp_round_un_follow
            )
            // For a loaded model with followed == false this shows the follow text in white;
            // followed == true shows the followed text in the other color.
            text = if (roomUser?.followed == false) {
                this@UserMedalDialog.resources.getString(R.string.follow_msg)
            } else {
                this@UserMedalDialog.resources.getString(R.string.has_noticed)
            }
            setTextColor(
                if (roomUser?.followed == false) {
                    requireContext().resources.getColor(R.color.white)
                } else {
                    requireContext().resources.getColor(R.color.color_s_19)
                }
            )
            // The handler reads roomUser.followed at tap time, so once followUser has flipped the
            // flag, the next tap takes the other request.
            singleClick {
                followUser(roomUser)
            }
        }
    }

    private fun bindUserAvatar(roomUser: RoomerCardModel?) {
        // A null model or empty avatarName skips this call, so the layout's default avatar stays.
        if ((roomUser?.avatarName ?: "").isNotEmpty()) {
            HeadHelper.setNewAvatar(
                requireView().findViewById(R.id.userAvatar),
                roomUser?.avatarName, roomUser?.avatarColor
            )
        }
        requireView().findViewById<RingAvatarView>(R.id.userAvatar).run {
            singleClick {
                // Opens the profile with the encrypted id in userId, then closes the dialog.
                RingRouter.instance()
                    .route("/user/userHomeActivity")
                    .withString("KEY_USER_ID_ECPT", userId)
                    .withString("KEY_SOURCE", "GroupChat")
                    .navigate()
                dismiss()
            }
        }
    }

    private fun bindUserInfo(roomUser: RoomerCardModel?) {
        requireView().findViewById<TextView>(R.id.tvName).run {
            text = roomUser?.signature
        }
        // An empty or missing text leaves whatever tvDesc already shows.
        if ((roomUser?.text ?: "").isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.tvDesc).run {
                text = roomUser?.text
            }
        }
        requireView().findViewById<ImageView>(R.id.ivClose).run {
            // The close icon shows only when the card belongs to the signed-in user.
            visibleOrGone(userId == DataCenter.getUserIdEcpt())
            singleClick {
                dismiss()
            }
        }
    }

    /**
     * Picks the request by the model's current flag: only followed == false follows. true, a null
     * flag or a null model all take the unfollow branch.
     */
    private fun followUser(roomUser: RoomerCardModel?) {
        if (roomUser?.followed == false) {
            // Written before the request runs, so it is set even if the follow then fails.
            SPUtils.put(R.string.sp_first_follow, true)
            register(ChatRoomApi.followUser(userId)
                .autoBindLifecycle(this)
                .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<Any?>() {
                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        toast(msg ?: "")
                    }

                    override fun onNext(o: Any?) {
                        toast(requireContext().getString(R.string.square_follow_suc))
                        // roomUser is non-null here, because this branch was entered only when
                        // followed == false.
                        roomUser.followed = true
                        // The response may arrive off the main thread, so the rebind is posted to
                        // the UI handler in that case.
                        if (Looper.getMainLooper() != Looper.myLooper()) {
                            LightExecutor.getUIHandler().post {
                                bindBtnFollowState(roomUser)
                            }
                        } else {
                            bindBtnFollowState(roomUser)
                        }
                    }
                })))
        } else {
            register(ChatRoomApi.unFollowUser(userId)
                .autoBindLifecycle(this)
                .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<Any?>() {
                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        toast(msg ?: "")
                    }

                    override fun onNext(o: Any?) {
                        // In this branch roomUser can be null, so the flag is set through a safe
                        // call.
                        roomUser?.followed = false
                        if (Looper.getMainLooper() != Looper.myLooper()) {
                            LightExecutor.getUIHandler().post {
                                bindBtnFollowState(roomUser)
                            }
                        } else {
                            bindBtnFollowState(roomUser)
                        }
                        toast(requireContext().getString(R.string.square_cancel_follow_suc))
                    }
                })))
        }
    }

    private fun initParams() {
        // A missing argument becomes an empty string.
        paramUserId = arguments?.getString(PARAM_USER_ID) ?: ""
        // the passed id may be plain or already encrypted
        userId = if (DataCenter.isUserIdEncrypted(paramUserId)) {
            paramUserId
        } else {
            DataCenter.genUserIdEcpt(paramUserId)
        }
    }

    /**
     * Views are bound only after a non-null response; a null result or an error leaves the
     * layout's defaults in place.
     */
    private fun loadUserInfo() {
        RingHouseApi.getGroupUserMedalInfo(userId)
            .autoBindLifecycle(this)
            .subscribe(HttpSubscriber.create(object : SimpleHttpCallback<RoomerCardModel?>() {
                override fun onNext(roomerCardModel: RoomerCardModel?) {
                    if (roomerCardModel != null) {
                        if (Looper.getMainLooper() != Looper.myLooper()) {
                            LightExecutor.getUIHandler().post {
                                bindUserInfo(roomerCardModel)
                                bindBtnFollowState(roomerCardModel)
                                bindUserAvatar(roomerCardModel)
                            }
                        } else {
                            bindUserInfo(roomerCardModel)
                            bindBtnFollowState(roomerCardModel)
                            bindUserAvatar(roomerCardModel)
                        }

                    }
                }
            }))
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        requireView().findViewById<TextView>(R.id.btnFollow).run {
            // Hides the follow button on the signed-in user's own card. This compares against
            // userId, so it relies on initParams having set it; an empty userId never matches, and
            // the button stays visible.
            visibleOrGone(DataCenter.getUser().userIdEcpt != userId)
        }
    }

    override fun gravity() = Gravity.CENTER

    override fun dimAmount() = 0.6f

    override fun windowMode() = 4
}
