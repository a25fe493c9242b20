/*
 * Runs the waiting screen of a group-chat match and drives it to a result. initView reads a
 * GroupMatchRequest from the arguments, asks the view model to check the match and registers
 * observers. The observers branch on each MatchGroupResult: they store the matchId and check
 * again, poll while no groupId exists, route to the group conversation on success, or show a
 * failure view. A counting timer animates the status text until success or failure. Leaving the
 * view cancels the timer and tells the view model to exit the match.
 */
package cn.syvefen.android.component.group.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chatroom.bean.GroupMatchRequest
import cn.syvefen.android.chatroom.bean.MatchGroupResult
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.vm.MatchGroupViewModel
import cn.syvefen.android.component.utils.countDownCoroutinesUp
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.executors.LightExecutor

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

import kotlinx.coroutines.Job

class GroupMatchFragment : BaseKotlinFragment(), IPageParams {

    /**
     * ViewModelProvider keeps one instance per fragment store, so every access returns the same
     * view model and its LiveData.
     */
    internal val matchGroupViewModel: MatchGroupViewModel
        get() = ViewModelProvider(this)[MatchGroupViewModel::class.java]

    var time = 1

    /**
     * Holds the running counter coroutine, or null when it is stopped; cancelTimer clears it.
     */
    private var job: Job? = null

    var groupMatchRequest: GroupMatchRequest? = null

    /**
     * Stores the button mode of the last failure so tvOk knows what to do: -1 (nothing failed yet)
     * and 0 close the screen, and 1 retries the match.
     */
    var buttonType = -1

    private fun cancelTimer() {
        job?.let {
            it.cancel()
            job = null
        }
    }

    /**
     * 退出匹配
     */
    private fun exitMatch() {
        // Does nothing when no request was passed in the arguments.
        groupMatchRequest?.apply {
            matchGroupViewModel.exitMatchGroupResult(this)
        }
    }
    /**
     * 检查匹配结果
     */
    private fun getMatchResult() {
        groupMatchRequest?.apply {
            matchGroupViewModel.checkMatchGroupResult(this)
        }
    }

    private fun observerViewModel() {
        // Handles the reply to matchGroup, which is sent by a retry. A success stores the new
        // matchId on the request before checking, so the check uses that id.
        matchGroupViewModel.matchResult.observe(this) { result: MatchGroupResult? ->
            if (result != null) {
                if (result.success == true) {
                    groupMatchRequest?.matchId = result.matchId
                    getMatchResult()
                } else {
                    //匹配失败
                    setFailureView(result.buttonType, result.toast)
                }
            } else {
                // A null result uses the previous buttonType, so a retry can be offered again.
                setFailureView(buttonType, "网络错误，请稍后再试")
            }
        }
        matchGroupViewModel.checkMatchResult.observe(this) { result: MatchGroupResult? ->
            if (result != null) {
                if (result.success == true) {
                    if (result.groupId != null) {
                        // Type "1" marks a successful match in analytics, and "2" marks a failure.
                        trackExpoChatGroup_Square_MatchResult ("1", this)
                        val navigator = RingRouter.instance().route("/im/conversationGroupActivity")
                        navigator.withLong("groupID", result.groupId!!.toLong())
                            .navigate()
                        finish()
                    } else {
                        // A success with no groupId yet means the match is still pending. The
                        // check is queued again through LightExecutor.ui(3000) and is skipped once
                        // the host activity is finished. Polling therefore repeats until a
                        // groupId, a failure or a finished activity stops it.
                        LightExecutor.ui(3000) {
                            if(!GlideUtils.isActivityFinished(context)){
                                getMatchResult()
                            }
                        }
                    }
                } else {
                    setFailureView(result.buttonType, result.toast)
                }
            } else {
                setFailureView(buttonType, "网络错误，请稍后再试")
                // Only a null check result also exits the match on the server side.
                exitMatch()
            }
        }
    }

    private fun setFailureView(buttonType: Int, text: String?) {
        trackExpoChatGroup_Square_MatchResult("2", this)
        // Stops the rotating "matching" text so the failure message shown next is not overwritten.
        cancelTimer()
        requireView().findViewById<TextView>(R.id.tvDesc).text = text ?: ""
        requireView().findViewById<TextView>(R.id.tvOk).visibleOrGone(true)
        this.buttonType = buttonType
        requireView().findViewById<TextView>(R.id.tvOk).text =
            when (buttonType){
                0 -> "好的"
                1 -> "再试一次"
                else -> "好的"
            }
    }

    private fun showGifImage() {
        Glide.with(CornerStone.getContext()).asGif()
            .priority(Priority.HIGH)
            .load("https://img.cdn.example/img_match_exorcise.gif")
            .into(object : SimpleTarget<GifDrawable>() {

                override fun onResourceReady(
                    resource: GifDrawable, transition: Transition<in GifDrawable>?
                ) {
                    // The GIF can load after the view is destroyed, and requireView would throw
                    // then, so the callback returns early.
                    if (this@GroupMatchFragment.view == null) return
                    // Stops any GIF already shown before it is replaced.
                    stopGifDrawable()
                    requireView().findViewById<ImageView?>(R.id.ivBall)
                        ?.setImageDrawable(resource)
                    resource.start()
                }
            })
    }

    internal fun startTimer() {
        // Counts up with Int.MAX_VALUE as the limit, so only cancelTimer stops it in practice. The
        // completion callback also clears the job.
        job = countDownCoroutinesUp(Int.MAX_VALUE, {
                if (!GlideUtils.isActivityFinished(context)) {
                    mRootView.findViewById<TextView>(R.id.tvDesc).visibleOrGone(true)
                    // Cycles through three text variants by the tick value. For example, tick 4
                    // gives 4 % 3 = 1, so c_ct_matching1 is shown with 4 formatted in.
                    when (it % 3) {
                        0 -> mRootView.findViewById<TextView>(R.id.tvDesc).text = String.format(getString(R.string.c_ct_matching0), it)
                        1 -> mRootView.findViewById<TextView>(R.id.tvDesc).text = String.format(getString(R.string.c_ct_matching1), it)
                        2 -> mRootView.findViewById<TextView>(R.id.tvDesc).text = String.format(getString(R.string.c_ct_matching2), it)
                        else -> {}
                    }
                }
            }, {
                cancelTimer()
            }, lifecycleScope
        )
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.c_ct_fra_group_match
    }

    override fun initView() {
        // Without arguments or a request, no check is started and no observers are registered.
        arguments ?: return
        groupMatchRequest = requireArguments().get(GROUP_MATCH_REQUEST) as GroupMatchRequest?
        groupMatchRequest ?: return
        matchGroupViewModel.checkMatchGroupResult(groupMatchRequest!!)
        observerViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cancelTimer()
        // Exiting the match here means that any way of leaving the screen also ends the
        // server-side match.
        exitMatch()
    }

    override fun onResume() {
        super.onResume()
        RingAnalyticsV2.getInstance().onPageStart(this)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!groupMatchRequest?.detailIconUrl.isNullOrEmpty()) {
            Glide.with(CornerStone.getContext()).load(groupMatchRequest?.detailIconUrl)
                .into(requireView().findViewById<ImageView>(R.id.ivPlay))
        }
        requireView().findViewById<TextView>(R.id.tvTitle).text =
            groupMatchRequest?.iconName ?: ""
        showGifImage()
        startTimer()
        val ivBack = requireView().findViewById<ImageView>(R.id.ivBack)
        // 500ms 内的重复点击被忽略
        ivBack.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // The timestamp is updated even for ignored taps. A tap at 1000 after one at 600 is
            // ignored (400 < 500), and the window then restarts from 1000.
            if (currentTimeMillis - ivBack.lastClickTime >= 500L) {
                finish()
            }
            ivBack.lastClickTime = currentTimeMillis
        }
        requireView().findViewById<TextView>(R.id.tvDesc).visibleOrGone(false)
        // Both texts stay hidden until the timer shows tvDesc or a failure shows tvOk.
        requireView().findViewById<TextView>(R.id.tvOk).visibleOrGone(false)
        val tvOk = requireView().findViewById<TextView>(R.id.tvOk)
        tvOk.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - tvOk.lastClickTime >= 500L) {
                when(buttonType){
                    -1, 0 -> finish()
                    1 -> {
                        // A retry hides the button, restarts the counter that setFailureView
                        // cancelled, and sends a new match request. The reply arrives through
                        // matchResult.
                        if (groupMatchRequest != null) {
                            requireView().findViewById<TextView>(R.id.tvOk).visibleOrGone(false)
                            startTimer()
                            matchGroupViewModel.matchGroup(groupMatchRequest!!)
                        }
                    }
                    else -> finish()
                }
            }
            tvOk.lastClickTime = currentTimeMillis
        }
    }

    private fun stopGifDrawable() {
        // Only a GifDrawable can be stopped, so other drawables are left alone.
        if (requireView().findViewById<ImageView>(R.id.ivBall)?.drawable is GifDrawable) {
            val gifDrawable = requireView().findViewById<ImageView?>(R.id.ivBall)?.drawable as GifDrawable
            gifDrawable.stop()
        }
    }

    override fun params(): MutableMap<String, Any?> {
        // The page sends no extra parameters with its analytics events.
        return HashMap()
    }
    fun trackExpoChatGroup_Square_MatchResult(type: String, iPageParams: IPageParams) {
        val jsonObject: MutableMap<String, Any> = HashMap()
        jsonObject["type"] = type
        // Sends an exposure event that carries this page's id and params together with the result
        // type.
        RingAnalyticsV2.getInstance().onEvent("exp", "ChatGroup_Square_MatchResult", iPageParams.id(), iPageParams.params(), jsonObject)
    }

    override fun id(): String {
        return "ChatGroup_Match"
    }

    companion object {
        const val GROUP_MATCH_REQUEST: String = "GroupMatchRequest"
        //创建页面实例
        fun newInstance(groupResult: GroupMatchRequest?): GroupMatchFragment{
            val fragment = GroupMatchFragment()
            Bundle().apply {
                putSerializable(GROUP_MATCH_REQUEST, groupResult)
                fragment.arguments = this
            }
            return fragment
        }
    }

}
