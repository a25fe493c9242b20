/*
 * Binds school search results into rows showing the full school name, with the matching part
 * highlighted. The highlighter and matcher are supplied through setMatchRelation, and highlighting
 * runs for each bound row only when both are set.
 */
package cn.syvefen.android.component.group.adapter

import android.annotation.SuppressLint
import android.widget.TextView
import cn.syvefen.android.chatroom.bean.SchoolInfoModel
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.utils.TextHighLightUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GroupSchoolSearchAdapter : BaseQuickAdapter<SchoolInfoModel, BaseViewHolder>(R.layout.c_ct_group_school_search_item),
    LoadMoreModule {

    /**
     * Both fields stay null until setMatchRelation is called, and until then rows are bound
     * without highlighting.
     */
    private var textHighLightUtil: TextHighLightUtil? = null
    private var matcher: TextHighLightUtil.Matcher? = null
    fun setMatchRelation(textHighLightUtil: TextHighLightUtil?, matcher: TextHighLightUtil.Matcher?) {
        this.textHighLightUtil = textHighLightUtil
        this.matcher = matcher
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun convert(holder: BaseViewHolder, item: SchoolInfoModel) {
        val view = holder.getView<TextView>(R.id.tvSchoolName)
        val classifyName = item.classifyName
        // A null name clears the view's text.
        if (classifyName != null) {
            view.text = classifyName
        } else {
            view.text = ""
        }
        val tMatcher = matcher
        val tTextHighLightUtil = textHighLightUtil
        // The name view is registered as a target before invalidate runs, so the matcher is
        // applied to this row's text.
        if (tMatcher != null && tTextHighLightUtil != null) {
            tTextHighLightUtil.addTarget(view)
            tTextHighLightUtil.invalidate(tMatcher)
        }

    }
}
