/*
 * Base for post components built on a view binding. It derives the root view, the activity and an
 * inflater from the binding, keeps the bound item in data, and gives subclasses shared helpers for
 * date labels, opening post detail, double-click forwarding, left margin offsets and a copy popup.
 * The init block must assign rootView before getItemView is read. The activity cast requires the
 * root's context to be an AppCompatActivity. Copying only works on the main home page tab.
 */
package cn.syvefen.android.square.component

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleObserver
import androidx.viewbinding.ViewBinding
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.square.post.CustomPopWindow
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.square.utils.SquarePostUtil
import cn.syvefen.lib.basic.utils.DateFormatUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.SystemUtils
import cn.syvefen.lib.basic.utils.ToastUtils
import com.syvefen.android.client.component.middle.platform.R
import java.util.Calendar
import java.util.Date
import java.util.HashMap

abstract class BaseComponent<VB : ViewBinding, T>(binding: VB) : IComponent, LifecycleObserver {

    var context: AppCompatActivity
    /**
     * Supplies the page parameters whose id gates the copy popup and the copy action; when it is
     * null, both do nothing.
     */
    var dataAction: SquareAdapterDataAction? = null

    var binding: VB = binding


    /**
     * Turns off child and padding clipping on the root each time it is called, so content can draw
     * past the item bounds, then returns the root.
     */
    fun getItemView(): View {
        val itemView = rootView
        if (itemView is ViewGroup) {
            itemView.clipChildren = false
            itemView.clipToPadding = false
        }
        return rootView
    }

    var data: T? = null

    val layoutInflater: LayoutInflater
    var doubleClick: ((View) -> Unit)? = null
    var copyPopWindow: CustomPopWindow? = null

    private val rootView: View

    open fun onCreate() {}

    open fun doubleClick(view: View) {
    }

    private fun doCopy(post: Post) {
        val curFragmetTabId = dataAction?.iPageParams?.id()
        if (curFragmetTabId == "HomePage_Main") {
            if (!TextUtils.isEmpty(post.content)) {
                trackClickcopy_post()
                SystemUtils.copy(
                    CornerStone.getContext(), "CopyPost",
                    SquarePostUtil.filterSpecialTag(post.content)
                )
                ToastUtils.show(CornerStone.getContext().getString(R.string.has_copy_suc))
            }
        }
    }

    private fun trackClickcopy_post() {
        val map = HashMap<String, Any>()
        RingAnalyticsV2.getInstance().onEvent("clk", "copy_post", map)
    }

    fun showPopCopy(post: Post) {
        if (RingConfigCenter.getBoolean("ugc_me_post_copy", true)) {
            val curFragmetTabId = dataAction?.iPageParams?.id()
            if (curFragmetTabId == "HomePage_Main") {
                val contentView = layoutInflater.inflate(R.layout.copy_pop, null)
                // The y offset of minus the item height minus 100 px moves the popup from the
                // anchor's bottom edge to 100 px above its top; for example, a 300 px item gives
                // -400.
                copyPopWindow = CustomPopWindow.PopupWindowBuilder(getItemView().context).setView(contentView).setTouchable(true).create()
                    .showAsDropDown(getItemView(), 0, -getItemView().height - 100)
                contentView.setOnClickListener {
                    doCopy(post)
                    copyPopWindow?.dissmiss()
                }
            }
        }
    }


    init {
        rootView = binding.root
        context = getItemView().context as AppCompatActivity
        layoutInflater = LayoutInflater.from(context)
    }

    open fun pauseVideo() {}

    open fun playVideo() {}

    fun timeDay(post: Post): String {
        val commentDate = Date(post.createTime)
        val calendar = Calendar.getInstance()
        calendar.time = commentDate
        val result = calendar[Calendar.DAY_OF_MONTH].toString()
        // Zero-pads the day of month, so the 7th gives "07" and the 15th gives "15".
        return if (calendar[Calendar.DAY_OF_MONTH] < 10) "0$result" else result
    }

    fun timeMonth(post: Post): String {
        val commentDate = Date(post.createTime)
        val calendar = Calendar.getInstance()
        calendar.time = commentDate
        var curM = calendar[Calendar.MONTH]
        // Calendar months start at 0, so the value is shifted to 1 to 12. The padding test uses
        // the unshifted month, so 0 to 8 become "01" to "09" and 9 becomes "10".
        curM++
        val result = curM.toString()
        return if (calendar[Calendar.MONTH] < 9) "0$result" else result
    }

    protected open fun timeViewContent(post: Post): String? {
        return DateFormatUtils.formatTimeString(post.createTime, "yyyy-MM-dd HH:mm:ss")
    }

    fun timeYear(post: Post): String {
        var result = ""
        val mCalendar = Calendar.getInstance()
        mCalendar.time = Date()
        val today = mCalendar[Calendar.YEAR]
        mCalendar.time = Date(post.createTime)
        val temp = mCalendar[Calendar.YEAR]
        // Returns the post's year as text only when it differs from the current year in the device
        // calendar; posts from this year give an empty string.
        if (temp != today) {
            result = temp.toString()
        }
        return result
    }

    fun toPostDetail(post: Post) {
        // Opens post detail with the keyboard closed; the my flag is true only when the signed-in
        // user's encrypted id equals the post author's.
        RingRouter.instance()
            .build("/post/postDetail")
            .withLong("KEY_POST_ID", post.id)
            .withSerializable("post", post)
            .withBoolean("openKeyboard", false)
            .withBoolean("my", DataCenter.getUserIdEcpt().equals(post.authorIdEcpt))
            .withString("algExt", post.algExt)
            .navigate()
    }

    fun doubleClickListener(): (View) -> Unit = { view ->
        doubleClick(view)
    }

    open fun doubleClickObserve(): Boolean {
        return false
    }

    override fun onViewDetachedFromWindow() {}

    override fun onViewAttachedToWindow() {}

    fun setOffset(offset: Int) {
        val frame: View? = getItemView()
        // Acts only when the root is a ViewGroup. It casts the layout params to LinearLayout
        // params, so the root must sit in a LinearLayout. The offset is in dp and is converted to
        // px for the left margin.
        if (frame is ViewGroup) {
            frame.run {
                val params = layoutParams
                (params as LinearLayout.LayoutParams).leftMargin = ScreenUtils.dpToPx(offset).toInt()
            }
        }
    }

    open fun onBind(data: T, pos: Int) {
        this.data = data
    }
}
