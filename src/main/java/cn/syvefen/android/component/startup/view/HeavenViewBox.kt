package cn.syvefen.android.component.startup.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import cn.syvefen.android.component.bell.view.MsgHintView
import cn.syvefen.android.component.startup.R

/**
 * The main screen's view: the slot the tab pages go into and the bottom tab bar (planet, square,
 * chat, mine, in tab index order). It can be built ahead of time, off the main thread, and handed
 * to the heaven fragment through StartupBooster.
 */
class HeavenViewBox(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val contentContainer: FrameLayout
    val tabBar: View
    val tabs: List<View>
    val tabIcons: List<ImageView>
    val tabTitles: List<TextView>
    val chatHint: MsgHintView

    init {
        LayoutInflater.from(context).inflate(R.layout.c_sp_heaven_view_box, this, true)
        contentContainer = findViewById(R.id.fl_heaven_content)
        tabBar = findViewById(R.id.ll_tab_bar)
        tabs = listOf<View>(
            findViewById(R.id.tab_planet),
            findViewById(R.id.tab_square),
            findViewById(R.id.tab_chat),
            findViewById(R.id.tab_mine)
        )
        tabIcons = listOf<ImageView>(
            findViewById(R.id.iv_tab_planet),
            findViewById(R.id.iv_tab_square),
            findViewById(R.id.iv_tab_chat),
            findViewById(R.id.iv_tab_mine)
        )
        tabTitles = listOf<TextView>(
            findViewById(R.id.tv_tab_planet),
            findViewById(R.id.tv_tab_square),
            findViewById(R.id.tv_tab_chat),
            findViewById(R.id.tv_tab_mine)
        )
        chatHint = findViewById(R.id.msg_hint_chat)
    }
}
