/*
 * Declares a component service that builds, without showing, a bottom slide dialog from a list of
 * AtInfo, OfficialTags and display flags. The final list and tags come back through
 * AtCompleteListener.
 */
package cn.syvefen.android.client.component.middle.platform.service

import cn.melvono.lib.ring_entity.OfficialTags
import cn.quarolor.android.component.IComponentService
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment

import com.quarolor.component.componentlib.service.square.bean.post.AtInfo

import java.util.ArrayList

interface AtDialogService : IComponentService {
    /**
     * The fragment is returned rather than shown, so the caller chooses the FragmentManager that
     * displays it.
     */
    fun newInstance(
        atList: ArrayList<AtInfo>, officialTags: OfficialTags, anonymousCount: Int, isRingmate: Boolean,
        isShowAnonymous: Boolean, answerManCount: Int, isShowAnswerMan: Boolean, isShowAiDogEgg: Boolean,
        isMediaEmpty: Boolean, postVisibility: Int, atCompleteListener: AtCompleteListener
    ): BottomTouchSlideDialogFragment

    /**
     * Receives the same AtInfo list and OfficialTags types that newInstance takes in.
     */
    interface AtCompleteListener {
        fun onAtComplete(atList: java.util.ArrayList<AtInfo>, officialTags: OfficialTags)
    }
}
