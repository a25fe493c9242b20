/*
 * Opens a screen for picking whom to report, with a search entry above a two-page ViewPager. The
 * pager is linked to a tab strip. initView sets the pager adapter before linking the tab layout to
 * the pager, and the tabs are built from the same titles array as the pages. A tab adapter fades
 * each tab's text between two colours as the pager scrolls. Tapping the search field opens a
 * separate search screen instead of typing in place.
 */
package cn.syvefen.android.component.chat

import android.animation.ArgbEvaluator
import android.content.Intent
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

import cn.melvono.lib.ring_view.search.CommonSearchView
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.chatroom.activity.BaseTitleBarActivity
import cn.syvefen.android.component.chat.adapter.ReportPageAdapter
import cn.syvefen.android.platform.view.IndicatorTabLayout
import cn.syvefen.android.platform.view.IndicatorTabLayout.TabAdapterWrapper

@Router(path = "/chat/mp/report")
class ReportChatActivity : BaseTitleBarActivity() {
    private var reportPageAdapter: ReportPageAdapter? = null


    override fun getContentViewId(): Int {
        return R.layout.layout_report_chat_activity
    }

    override fun initView() {
        super.initView()

        setMainTitle("选择举报人")

        // The layout view is used as a CommonSearchView, so the cast fails if the layout puts
        // another view type under this id.
        val searchLayout: View = vh.getView(R.id.searchLayout)
        (searchLayout as CommonSearchView).setEditClick(object : CommonSearchView.IEditClick {
            // Starts FollowSearchActivity with from set to "reportChat" and passes 0,0 to
            // overridePendingTransition so the switch runs without a transition animation.
            override fun editClick() {
                val intent = Intent()
                intent.setClass(this@ReportChatActivity, FollowSearchActivity::class.java)
                intent.putExtra("from", "reportChat")
                this@ReportChatActivity.startActivity(intent)
                overridePendingTransition(0,0)
            }
        })
        val fragmentManager: FragmentManager = this.supportFragmentManager
        // The page adapter gets the shared titles array, which also supplies the tab labels in
        // createTabView.
        reportPageAdapter = ReportPageAdapter(fragmentManager, titles)
        findViewById<ViewPager>(R.id.view_pager).adapter = reportPageAdapter
        findViewById<IndicatorTabLayout>(R.id.tab_layout).setTabAdapter(object : TabAdapterWrapper() {
            val mEvaluator: ArgbEvaluator = ArgbEvaluator()
            // color is the unselected text colour and selectColor the selected one; both are read
            // once from resources when the tab adapter is created.
            var color = ContextCompat.getColor(this@ReportChatActivity, R.color.color_s_06)
            var selectColor = ContextCompat.getColor(this@ReportChatActivity, R.color.color_s_02)
            override fun onTabSelected(position: Int) {
                super.onTabSelected(position)
                reportPageAdapter?.getItem(position)
            }

            override fun createTabView(inflater: LayoutInflater, container: ViewGroup?, position: Int): View? {
                val tabView = inflater.inflate(R.layout.c_vp_item_text_tab_share, container, false) as TextView
                // Each tab is created in the unselected colour, and onViewTabStateChanged later
                // blends it toward selectColor.
                tabView.setTextColor(color)
                tabView.textSize = 14f
                tabView.text = titles[position]
                tabView.setTypeface(Typeface.DEFAULT_BOLD)
                tabView.setPadding(0, 0, 0, 0)
                return tabView
            }

            // progress blends the two colours linearly: at 0 the previous tab keeps selectColor
            // and the current one keeps color, at 1 they have swapped, and at 0.5 both show the
            // midpoint colour.
            override fun onViewTabStateChanged(prevTabContentView: View?, currTabContentView: View?, progress: Float) {
                if (prevTabContentView is TextView && currTabContentView is TextView) {
                    prevTabContentView.setTextColor(mEvaluator.evaluate(progress, selectColor, color) as Int)
                    currTabContentView.setTextColor(mEvaluator.evaluate(progress, color, selectColor) as Int)
                }
            }
        })
        // Runs after the pager adapter is set, so the tab layout is linked to a pager that already
        // has its pages.
        findViewById<IndicatorTabLayout>(R.id.tab_layout).setupWithViewPager(findViewById<ViewPager>(R.id.view_pager))
        // With two pages and a limit of 2, the pager keeps both pages alive instead of rebuilding
        // one on each swipe.
        findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = 2
        findViewById<ViewPager>(R.id.view_pager).post {
            reportPageAdapter?.getItem(0)
        }
    }


     companion object {
        /**
         * The order of this array sets the order of the tabs, and createTabView looks up each
         * tab's label by its position in it.
         */
        val titles =  arrayOf("最近聊天", "我的关注")
    }

}
