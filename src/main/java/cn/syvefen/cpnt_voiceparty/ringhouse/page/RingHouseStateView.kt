/*
 * Renders the placeholder screen of a ring-house room page: a loading state, error and
 * no-more-rooms states, an in-party notice, and a closed-room card showing the owner. A host sets
 * joinMode, binds the owner with bindOwnerUser and registers an IStateCallback, then drives the
 * screen with updateState. The stateCode that updateState stores also decides which callback the
 * single action button fires. The follow label is kept in step through updateFollowState.
 * Countdown, silence and mask loading calls pass straight through to the embedded mask view.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.page

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.SimpleUserInfo
import cn.syvefen.cpnt_voiceparty.databinding.CVpLayoutChatRoomStateViewBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.util.singleClick
import cn.syvefen.cpnt_voiceparty.util.track.ChatRoomEventUtil
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.lib.utils.core.select
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import java.util.Random

class RingHouseStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val viewBinding: CVpLayoutChatRoomStateViewBinding by lazy {
        // Inflating with attachToParent true puts the layout's views inside this ConstraintLayout.
        // The lazy value is first read in init, through bindListener, so inflation happens when
        // the view is constructed.
        CVpLayoutChatRoomStateViewBinding.inflate(LayoutInflater.from(context) ,this, true)
    }

    /**
     * Holds the three backgrounds that updateContainerBg chooses from at random.
     */
    private val slideLoadingBgList: ArrayList<Int> by lazy {
        arrayListOf(
            R.drawable.c_vp_slide_bg_one,
            R.drawable.c_vp_slide_bg_two,
            R.drawable.c_vp_slide_bg_three
        )
    }
    private val random = Random()

    /**
     * Read only by showLoadingView: the back button can be visible only when this is 1.
     */
    var joinMode: Int = 1

    /**
     * Holds the last value passed to updateState, so a tap on the action button follows the screen
     * currently shown.
     */
    var stateCode: Int = 0

    /**
     * Invoked alongside onReload, but only when stateCode is not -1, 1 or 2.
     */
    var reloadRecommendList: (() -> Unit)? = null

    private var simpleUserInfo: SimpleUserInfo? = null

    private var ownerUserModel:SimpleUserInfo? = null
    /**
     * When not null, this value overrides the bound user's own follow flag each time setOwnerInfo
     * runs.
     */
    var hasFollow:Boolean? = null
    var callback:IStateCallback? = null

    companion object{
        const val TAG = "RingHouseStateView"
    }

    init {
        bindListener()
        // The background is picked once per instance and is not changed by later state updates.
        updateContainerBg()
    }



    @SuppressLint("ClickableViewAccessibility")
    private fun bindListener(){
        viewBinding?.ivBack?.singleClick { _ ->
            callback?.onBack()
        }

        // The listener returns true, so it consumes every touch event and the view receives the
        // whole gesture. It acts only on ACTION_UP. For example, after updateState(2) a release
        // calls onCreateRoom, while after updateState(6) it calls both onReload and
        // reloadRecommendList.
        viewBinding?.tvBtnState?.setOnTouchListener { v, event ->
            if(event?.action == MotionEvent.ACTION_UP) {
                when (stateCode) {
                    -1 -> {
                        callback?.onReload()
                    }

                    2 -> {
                        callback?.onCreateRoom()
                    }

                    1 -> {
                        callback?.onReload()
                    }

                    else -> {
                        callback?.onReload()
                        reloadRecommendList?.invoke()
                    }
                }
            }
            return@setOnTouchListener true
        }
    }

    private fun setOwnerInfo(){
        vpLogI(TAG, "setOwnerInfo, simpleUserInfo = $simpleUserInfo")
        // Nothing happens unless bindOwnerUser supplied a user first. The click lambdas capture
        // this same instance, and updateFollowState later changes its hasFollow, so the follow
        // button reads the current value when tapped.
        simpleUserInfo?.let {
            hasFollow?.let { f -> it.hasFollow = f}
            if(!it.avatarName.isNullOrEmpty()) {
                // The avatar is set only when a name is present; otherwise the view keeps whatever
                // image it already had.
                HeadHelper.setNewAvatar(
                    viewBinding?.ownerAvatar,
                    it.avatarName,
                    it.avatarColor
                )
            }

            // Opens the owner's home page with an encrypted user id and a source tag.
            viewBinding.ownerAvatar.singleClick { _ ->
                RingRouter.instance().route("/user/userHomeActivity")
                    .withString("KEY_USER_ID_ECPT", DataCenter.genUserIdEcpt(it.userId))
                    .withString("KEY_SOURCE", "GroupChat")
                    .navigate()
            }
            // A null follow flag counts as not followed.
            viewBinding.tvBtnFollow.text = (it.hasFollow == true).select("已关注", "关注")
            viewBinding.tvBtnFollow.singleClick { _ ->
                it.userId?.let { userId ->
                    if (it.hasFollow == true) {
                        callback?.onUnFollowUser(userId)
                    } else {
                        callback?.onFollowUser(userId)
                    }
                }
            }
        }
    }

    interface IStateCallback{
        fun onBack()
        fun onCreateRoom()
        fun onFollowUser(userId: String)
        fun onUnFollowUser(userId: String)
        fun onReload()
    }

    /**
     * show true hides the state layout and the back button. With show false, the state layout
     * appears, and the back button appears only when joinMode is 1; joinMode 2 keeps it hidden.
     */
    private fun showLoadingView(show: Boolean){
        viewBinding.layoutState.visibleOrGone(!show)
        viewBinding.ivBack.visibleOrGone(!show && joinMode == 1)
    }


    /**
     * Switches between the state group and the owner card; exactly one of the two is visible.
     */
    private fun showOwnerInfoView(show:Boolean){
        if(show){
            viewBinding?.stateGroup?.letGone()
            viewBinding?.ownerGroup?.letVisible()
        }else{
            viewBinding?.stateGroup?.letVisible()
            viewBinding?.ownerGroup?.letGone()
        }
    }

    private fun updateContainerBg(){
        // nextInt(3) returns 0, 1 or 2, so an index of 1 selects the second background.
        val index = random.nextInt(slideLoadingBgList.size)
        viewBinding?.loadingContainer?.setBackgroundResource(slideLoadingBgList[index])
    }

    //更新缺省页UI
    private fun updateStateViewContainer(showLoading:Boolean,
                                         stateIcon: Int = R.drawable.c_vp_room_load_error_icon,
                                         stateTip: String? = context?.resources?.getString(R.string.c_vp_chat_room_load_error_tip),
                                         stateBtn: String? = context?.resources?.getString(R.string.c_vp_chat_room_reload_again),
                                         showStateIcon:Boolean = true,
                                         showStateBtn:Boolean = true,
                                         isClose: Boolean = false,
    ){
        // The parameters take effect in order: loading visibility, then icon, tip text, button
        // text and visibility, and finally which group is shown. Callers that pass only named
        // arguments get the load-error icon and texts by default.
        showLoadingView(showLoading)

        viewBinding.ivState.setImageResource(stateIcon)
        viewBinding.ivState.visibleOrGone(showStateIcon)

        viewBinding.tvTip.text = stateTip
        viewBinding.tvBtnState.text = stateBtn
        viewBinding.tvBtnState.visibleOrGone(showStateBtn)

        showOwnerInfoView(isClose)
    }

    fun updateState(state:Int){
        vpLogI(TAG, "updateState state = $state")
        // Stored before the view is rebuilt, because the touch listener reads it on release.
        stateCode = state
        when(state){
            -1 -> {
                val stateIcon = R.drawable.c_vp_room_load_error_icon
                val stateTip = this.context?.resources?.getString(R.string.c_vp_chat_room_load_error_tip)
                val stateBtn = context?.resources?.getString(R.string.c_vp_chat_room_reload_again)
                // The final true is showStateIcon.
                updateStateViewContainer(false, stateIcon, stateTip, stateBtn, true)
                ChatRoomEventUtil.trackExpoChatroom_SlidableFill()
            }

            2 -> {
                val stateIcon = R.drawable.c_vp_room_load_error_icon
                val stateTip = context?.resources?.getString(R.string.c_vp_chat_room_load_no_more_tip)
                val stateBtn = context?.resources?.getString(R.string.c_vp_chat_room_create_room)
                // The icon is hidden here because the fifth positional argument is showStateIcon.
                updateStateViewContainer(false, stateIcon, stateTip, stateBtn, false)
            }

            0 -> {
                // With all defaults this hides the state layout, while the error content is still
                // filled in underneath.
                updateStateViewContainer(true)
            }

            1 -> {
                val stateIcon = R.drawable.c_vp_room_load_error_icon
                val stateTip = context?.resources?.getString(R.string.c_vp_chat_room_load_error_tip)
                val stateBtn = context?.resources?.getString(R.string.c_vp_chat_room_reload_again)
                updateStateViewContainer(false, stateIcon, stateTip, stateBtn, true)
                ChatRoomEventUtil.trackExpoChatroom_SlidableFill()
            }

            6 -> {
                // Shows only the tip text; the icon and button are hidden.
                viewBinding?.loadingContainer?.letVisible()
                val stateTip = context?.resources?.getString(R.string.c_vp_chat_room_in_partying)
                updateStateViewContainer(false, stateTip = stateTip, showStateIcon = false, showStateBtn = false)
            }

            5 -> {
                // Needs bindOwnerUser to have run; isClose true then swaps the state group for the
                // owner card. The default icon stays visible, and the button is hidden.
                setOwnerInfo()
                viewBinding.maskView.letGone()
                viewBinding.loadingContainer.letVisible()
                val stateTip = context?.resources?.getString(R.string.c_vp_chat_room_load_close_tip)
                updateStateViewContainer(false, stateTip = stateTip, showStateBtn = false, isClose = true)
                ChatRoomEventUtil.trackExpoChatroom_SlidableCloseRoom()
            }

            else -> {
                val stateIcon = R.drawable.c_vp_room_load_error_icon
                val stateTip = context?.resources?.getString(R.string.c_vp_chat_room_load_error_tip)
                val stateBtn = context?.resources?.getString(R.string.c_vp_chat_room_reload_again)
                updateStateViewContainer(false, stateIcon, stateTip, stateBtn, true)
            }
        }
    }

    fun updateLoadingContainer(show: Boolean){
        viewBinding.loadingContainer.visibleOrGone(show)
    }

    fun playLottieLoading(play:Boolean){
        viewBinding.lottieLoading.visibleOrGone(play)
        if(play){
            // Starts the animation only if it is not already running, so repeated calls do not
            // restart it.
            if(!viewBinding.lottieLoading.isAnimating){
                viewBinding.lottieLoading.playAnimation()
            }
        }else{
            viewBinding.lottieLoading.cancelAnimation()
        }
    }

    fun updateFollowState(hasFollow:Boolean){
        // Stored on the view as well, so a user bound afterwards still takes this value in
        // setOwnerInfo.
        this.hasFollow = hasFollow
        simpleUserInfo?.hasFollow = hasFollow
        viewBinding.tvBtnFollow?.text = hasFollow.select("已关注", "关注")
    }

    fun bindOwnerUser(user: SimpleUserInfo?){
        simpleUserInfo = user
        ownerUserModel = user
    }

    /**
     * Stops the animation and the mask countdown when the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewBinding.lottieLoading.cancelAnimation()
        cancelCountDown()
    }

    /**
     * Meant for the host's teardown; it also tears down the mask view.
     */
    fun onDestroy(){
        viewBinding.lottieLoading.clearAnimation()
        viewBinding.lottieLoading.background = null
        viewBinding.maskView.onDestroy()
        cancelCountDown()
    }

    fun showMaskPlayLottieLoading(play: Boolean){
        viewBinding.maskView.playLottieLoading(play)
    }

    fun updateMaskViewContent(isSilence: Boolean){
        // Makes the mask visible before updating it; state 5 hides it again.
        viewBinding.maskView.letVisible()
        viewBinding.maskView.updateMaskContentState(isSilence)
    }

    fun startCountDown(){
        viewBinding.maskView.startCountDown()
    }

    fun cancelCountDown(){
        viewBinding.maskView.cancelCountDown()
    }

    fun cancelSilence(){
        viewBinding.maskView.cancelSilence()
    }

    fun checkSilenceBtn(){
        viewBinding.maskView.checkSilenceBtn()
    }
}
