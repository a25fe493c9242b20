/*
 * Renders a post's exposure-progress bar and reports its exposure. onBind chooses one of three
 * states from exposureProgress, whether the current user is the author and whether the post is
 * auto-quality: the author's bar, the chosenOther badge, or a hidden item. changeProgress then
 * waits until after layout and animates the bar from 0 to the progress value, once per bind, when
 * the bar is on screen. expo sends the exposure event; on the Post_Detail page it sends the event
 * only once per component instance.
 */
package cn.syvefen.android.component.square.post.component

import android.animation.ValueAnimator
import android.view.View
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.square.track.SquareEventV2
import cn.syvefen.android.square.component.BaseComponent
import cn.syvefen.android.square.databinding.PostComponentChosenBinding
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.lib.basic.utils.ScreenUtils

class PostChosenComponent(bind: PostComponentChosenBinding) : BaseComponent<PostComponentChosenBinding, Post>(bind) {
    var bind: PostComponentChosenBinding
    init {
        this.bind = bind
    }
    /**
     * These flags belong to this component instance; hasShowAnimation is cleared whenever the bar is
     * reset on bind, and expo is never reset.
     */
    var hasShowAnimation = false
    var expo = false
    override fun onBind(data: Post, position: Int) {
        super.onBind(data, position)
        if (data.exposureProgress > 0) {
            getItemView().setVisibility(View.VISIBLE)
            DataCenter.getUserIdEcpt()
            if (DataCenter.getUserIdEcpt() == data.authorIdEcpt) {
                // For example, progress 7 hides chosenMe and progress 10 shows it. The
                // auto-quality branch below runs only when chosenMe was hidden.
                bind.chosenMe.setVisibility(if (data.exposureProgress < 10) View.GONE else View.VISIBLE)
                bind.chosenOther.setVisibility(View.GONE)
                // The bar and label restart from 0 so that the animation in changeProgress grows
                // from empty.
                bind.powerProgress.setProgress(0)
                bind.progressPercent.setText("0%")
                hasShowAnimation = false
                //能量值小于10,但是属于优质广场，需要展现“优质”
                if (bind.chosenMe.getVisibility() == View.GONE && data.isAutoQuality()) {
                    getItemView().setVisibility(View.VISIBLE)
                    bind.chosenMe.setVisibility(View.GONE)
                    bind.chosenOther.setVisibility(View.VISIBLE)
                    expo()
                }
            } else {
                // Viewers who are not the author get chosenOther and an exposure event whenever
                // progress is above 0.
                bind.chosenOther.setVisibility(View.VISIBLE)
                bind.chosenMe.setVisibility(View.GONE)
                expo()
            }
        } else {//基础权益都没有，判断只有优质的话，展现。
            //能量值为0，属于优质广场
            if (DataCenter.getUserIdEcpt() == data.authorIdEcpt && data.isAutoQuality()) {
                getItemView().setVisibility(View.VISIBLE)
                bind.chosenMe.setVisibility(View.GONE)
                bind.chosenOther.setVisibility(View.VISIBLE)
                expo()
            } else {
                getItemView().setVisibility(View.GONE)
            }
        }
        changeProgress()
    }

    fun changeProgress() {
        val post: Post? = data
        if (post != null) {
            // Posting to the bar defers the visibility check until the view has been laid out.
            bind.powerProgress.post {
                // Below 10 nothing animates, which matches the threshold that hides chosenMe in
                // onBind.
                if (post.exposureProgress >= 10) {
                    // The animation plays once per bind, and only while the bar is on screen.
                    if (!hasShowAnimation && ScreenUtils.getLocalVisibleRect(
                            context,
                            bind.powerProgress,
                            0
                        )
                    ) {
                        hasShowAnimation = true
                        SquareEventV2.trackExpoProgress_bar(data, dataAction?.iPageParams)
                        // For example, progress 45 animates from 0 to 45 over 1000 ms, updating
                        // both the bar and the "45%" label on each frame.
                        val valueAnimator = ValueAnimator.ofInt(0, post.exposureProgress)
                        valueAnimator.setDuration(1000)
                        valueAnimator.addUpdateListener { valueAnimatorV ->
                            bind.powerProgress.setProgress(
                                valueAnimatorV.animatedValue as Int
                            )
                            bind.progressPercent.text = "${valueAnimatorV.animatedValue as Int}%"
                        }
                        valueAnimator.start()
                    }
                }
            }

        }
    }

    fun expo() {
        // On other pages, every call reports the exposure, so each bind that reaches expo fires
        // the event again.
        if (dataAction?.iPageParams?.id() == "Post_Detail") {
            if (!expo) {
                expo = true
                SquareEventV2.trackExpoProgress_bar(data, dataAction?.iPageParams)
            }
        } else {
            SquareEventV2.trackExpoProgress_bar(data, dataAction?.iPageParams)
        }
    }
}
