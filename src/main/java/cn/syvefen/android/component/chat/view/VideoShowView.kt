/*
 * Renders an incoming video-call screen: a muted, looping preview video from the caller's profile
 * over a cover image, plus avatar, nickname, age, gender badge, tag icons, invitation text and a
 * per-minute coin price. The layout is inflated into the view itself during construction, and
 * every setter writes through the shared binding. Price text comes either from a fixed free-offer
 * display or from an asynchronous coin-config request. Callers supply accept and refuse handlers;
 * accept also shows a connecting label and records a tracking event.
 */
package cn.syvefen.android.component.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import cn.daldedex.android.utils.MateScreenUtil
import cn.syvefen.android.client.component.middle.platform.api.follow.FollowService
import cn.syvefen.android.client.component.middle.platform.api.follow.bean.CoinCostBean
import cn.syvefen.android.client.component.middle.platform.api.follow.bean.Data
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.OthersVideosBean
import cn.syvefen.android.component.chat.databinding.CCtFragmentVideoShowCallBinding
import cn.syvefen.android.component.chat.helper.VideoChatEngine
import cn.syvefen.android.component.tracks.VideoChatEventUtilsV2
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.quarolor.ringglide.extension.GlideApp
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import java.io.File

class VideoShowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RelativeLayout(context, attrs){
    /**
     * Assigned in init only after inflate has attached the layout to this view, so bind can find
     * the child views.
     */
    private val binding: CCtFragmentVideoShowCallBinding

    init {
        inflate(context, R.layout.c_ct_fragment_video_show_call, this)
        binding = CCtFragmentVideoShowCallBinding.bind(this)
    }
    /**
     * A null price leaves the current text untouched; a price of "30" yields "消耗30金币/分钟".
     */
    private fun setVideoPrice(  price: String?){
        price?.let {
            binding.tvVideoPrice.text="消耗${price}金币/分钟"
        }
    }
    /**
     * Only pauses the preview playback; the video path and the looping listener stay set.
     */
    fun pause(){
        binding.flVideoShow.pause()
    }
    fun setOnAcceptClickListener(listener: OnClickListener) {
        binding.llVideoAnswer.setOnClickListener {
            // The connecting label is shown before the caller's listener runs, so it appears even
            // if that listener takes time.
            binding.tvVideoConnecting.visibility = View.VISIBLE
            // Reports 1 when the engine's autoFreeVideoCallSource is positive, otherwise 2.
            VideoChatEventUtilsV2.trackChatMediaReceiveClickJoinVideo(if (VideoChatEngine.getInstance().autoFreeVideoCallSource >0) 1 else 2)
            listener.onClick(it)
        }

    }
    fun setOnRefuseClickListener(listener: OnClickListener) {
        binding.imgVideoDisconnect.setOnClickListener(listener)
    }
    fun setPrice(isFree:Boolean){
        // A free call shows a fixed price struck through, next to the free-this-time label, and
        // makes no network request.
        if (isFree){
            binding.tvFreeThisTime.visibility=VISIBLE
            binding.tvVideoPrice.text="60金币/分钟"
            binding.tvVideoPrice.paint.isStrikeThruText=true


        }else{
            // Otherwise the price is fetched for the engine's current user, passing the encoded
            // id; the text updates later on the callback.
            val userIdEcpt = DataCenter.genUserIdEcpt(VideoChatEngine.getInstance().userId)
            FollowService.getCoinConfig(2, 1, userIdEcpt, object : SimpleHttpCallback<CoinCostBean>() {
                override fun onNext(bean: CoinCostBean?) {
                    // The price is only set when the response carries data, so the label keeps its
                    // previous text otherwise.
                    if (bean?.data!=null){
                        val data:Data? = bean.data
                        setVideoPrice(data?.coinCost)
                    }

                }
            })
        }



    }
    fun setVideoShowAvatar(avatarUrl: String?) {
        avatarUrl?.let {
            binding.imgVideoAvatar
                .setRadius(8).load(avatarUrl)

        }
    }

    fun setVideoShowData(data: OthersVideosBean) {

        // 视频封面
        binding.imgVideoShowCover.load(data.userVideoList?.getOrNull(0)?.videoCover?.fileUrl)
        // Downloads the first profile video to a local file, and only then starts playback from
        // that file path.
        GlideApp.with(this).asFile()
            .load(data.userVideoList?.getOrNull(0)?.userVideo?.fileUrl)
            .into(object : SimpleTarget<File?>()
            {
                override fun onResourceReady(resource: File, transition: Transition<in File?>?)
                {
                    // Both channels are set to zero, so the preview plays silently.
                    binding.flVideoShow.setOnPreparedListener { mediaPlayer ->
                        //设置视频声音
                        mediaPlayer.setVolume(0f, 0f)
                    }
                    binding.flVideoShow.setVideoPath(resource.absolutePath)

                    // Restarting on completion makes the preview loop.
                    binding.flVideoShow.setOnCompletionListener {   binding.flVideoShow.start()  }

                        // 开始播放
                        binding.flVideoShow.start()
                    // The cover stays visible until the video file is ready, acting as a
                    // placeholder.
                    binding.imgVideoShowCover.visibility = View.GONE
                }
            })
        binding.flVideoShow.setOnPreparedListener {

        }
        // Only gender 0 gets the male badge and background; other values keep the layout's
        // defaults.
        if (data.userInfoResp?.gender==0){

            binding.llSexAge.background=context.getDrawable(R.drawable.c_ct_bg_color_5158ff_corner_40)
            binding.mivSexIcon.load(R.drawable.c_ic_video_show_male_icon)


         }

        binding.tvVideoAge.text="${data.userInfoResp?.age}岁"
        val labels = data.userInfoResp?.attrList
        if (!labels.isNullOrEmpty()) {
            binding.llVerifiedTagContainer.visibility = View.VISIBLE
            // Clearing first stops tags from piling up when this method is called again.
            binding.llVerifiedTagContainer.removeAllViews()
            for(item in labels){
                item.icon?.let {
                    if (it.isNotEmpty()) {
                        val fmImg = cn.quarolor.android.widget.image.MateImageView(context)
                        val layoutParams =RelativeLayout.LayoutParams(
                            MateScreenUtil.dp2px(context, 49f), MateScreenUtil.dp2px(context, 18f))
                        // Any tag not equal to the first gets a 4dp start margin, so the first tag
                        // sits flush.
                        if (item != labels[0]){
                            layoutParams.marginStart = MateScreenUtil.dp2px(context, 4f)
                        }
                        fmImg.layoutParams = layoutParams
                        fmImg.load(item.icon)
                        binding.llVerifiedTagContainer.addView(fmImg)
                    }
                }
            }
        }

        val videoInvitations = data.userInfoResp?.videoInvitations

        // A non-empty invitation fills the tips text; otherwise the whole tips container is
        // hidden.
        if (!videoInvitations.isNullOrEmpty()) {
            binding.tvVideoTips.text=videoInvitations

        }else{

            binding.llTipsContainer.visibility=View.GONE


        }
    }

    fun setVideoShowNickName(nickName: String?) {
        nickName?.let {
            binding.tvVideoNickname
                .text = nickName
        }
    }
}
