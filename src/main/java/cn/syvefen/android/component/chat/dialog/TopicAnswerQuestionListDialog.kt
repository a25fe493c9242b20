/*
 * Shows a bottom slide-up dialog listing topic questions and returns the one the user taps to the
 * caller through a ResultCallBack. newInstance stores the list and the encrypted target user id in
 * the arguments, and initViews either binds the list to a RecyclerView or, when the list is null,
 * shows an empty-state image. A tap dismisses the dialog, delivers the bean at that position and
 * logs a click event with the target user id and the position. The page is reported to analytics
 * on each resume.
 */
package cn.syvefen.android.component.chat.dialog

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.adapter.TopicAnswerQuestionDialogAdapter
import cn.syvefen.android.component.chat.bean.TopicAnswerQuestionBean
import cn.syvefen.android.component.interfaces.ResultCallBack
import cn.syvefen.android.component.tracks.ChatAnalyticsV2Const
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlin.jvm.JvmStatic

class TopicAnswerQuestionListDialog : BottomTouchSlideDialogFragment(), IPageParams {
    private var resultCallBack: ResultCallBack<TopicAnswerQuestionBean?>? = null
    /**
     * Holds the same list instance given to the adapter, so an adapter position indexes straight
     * into it.
     */
    private var topicAnswerQuestions: ArrayList<TopicAnswerQuestionBean?>? = null
    private var mTopicAnswerQuestionDialogAdapter: TopicAnswerQuestionDialogAdapter? = null

    private var toUserIdEcpt: String? = ""

    override fun getLayoutId(): Int {
        return R.layout.c_ct_dialog_topic_answer_question
    }

    override fun initViews(view: View?) {
        view?.run {
            topicAnswerQuestions = arguments?.getParcelableArrayList("topics")
            toUserIdEcpt = arguments?.getString("toUserIdEcpt")
            // Only a null list reaches the empty-state branch; a non-null empty list still builds
            // the adapter and shows an empty RecyclerView.
            topicAnswerQuestions?.run {
                findViewById<RecyclerView>(R.id.rv_answer).layoutManager =
                    LinearLayoutManager(this@TopicAnswerQuestionListDialog.context)
                mTopicAnswerQuestionDialogAdapter = TopicAnswerQuestionDialogAdapter(
                    R.layout.c_ct_item_topic_answer_question,
                    this
                )
                findViewById<RecyclerView>(R.id.rv_answer).adapter = mTopicAnswerQuestionDialogAdapter
                initListener()
            } ?: run {
                findViewById<LinearLayout>(R.id.lin_empty).visibility = View.VISIBLE
                // In night mode the empty-state image is drawn at 70% opacity.
                if (SPUtils.getBoolean(R.string.sp_night_mode)) {
                    findViewById<ImageView>(R.id.img_empty).alpha = 0.7f
                }
                Glide.with(findViewById<ImageView>(R.id.img_empty))
                    .load("https://img.example/admin/2021-05-11/ed274cef-1188-482e-9895-3e322547e34d.png")
                    .into(findViewById<ImageView>(R.id.img_empty))
            }
        }
    }

    private fun initListener() {
        // Clicks are ignored once the hosting activity has finished; dismissAllowingStateLoss lets
        // the dismiss go through after state has been saved.
        mTopicAnswerQuestionDialogAdapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            if (!GlideUtils.isActivityFinished(context)) {
                dismissAllowingStateLoss()
                // Without a callback the dialog still closes but nothing is delivered and no
                // analytics event is sent.
                resultCallBack?.run {
                    onReceiveResult(topicAnswerQuestions?.get(position))

                    val map = HashMap<String, Any>()
                    val tUidEcpt = DataCenter.genUserIdEcpt(toUserIdEcpt)
                    map["tUid"] = tUidEcpt

                    val map2 = HashMap<String, Any>()
                    // The tapped position goes in the second map as "Num", separate from the tUid
                    // map, for example 2 for the third question.
                    map2["Num"] = position
                    RingAnalyticsV2.getInstance().onEvent(
                        "clk",
                        "ChatDetail_ChooseQuestionClk",
                        ChatAnalyticsV2Const.ChatDetail_Main,
                        map,
                        map2
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Passes this dialog as IPageParams, so the page id and params come from id() and params()
        // below.
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setResultCallBack(resultCallBack: ResultCallBack<TopicAnswerQuestionBean?>) {
        this.resultCallBack = resultCallBack
    }

    override fun onStart() {
        super.onStart()
        retainInstance = true
        dialog?.window?.run {
            val params = this.attributes
            // Stretches the dialog window to the full screen width each time it starts.
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            this.attributes = params
        }
    }

    override fun id(): String {
        return ""
    }

    override fun params(): Map<String, Any> {
        return HashMap<String, Any>()
    }

    companion object {
        @JvmStatic
        fun newInstance(list: ArrayList<TopicAnswerQuestionBean>?, toUserIdEcpt: String): TopicAnswerQuestionListDialog {
            val bundle = Bundle()
            bundle.putParcelableArrayList("topics", list)
            bundle.putString("toUserIdEcpt", toUserIdEcpt)
            val topicAnswerQuestionListDialog = TopicAnswerQuestionListDialog()
            topicAnswerQuestionListDialog.arguments = bundle
            return topicAnswerQuestionListDialog
        }
    }
}
