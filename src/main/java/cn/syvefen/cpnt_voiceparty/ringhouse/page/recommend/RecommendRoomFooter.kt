/*
 * Extends the SmartRefresh ClassicsFooter with two hooks. A callback fires each time the footer
 * enters LoadFinish, and setNothingText swaps the no-more-data text.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.page.recommend

import android.content.Context
import android.util.AttributeSet
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.footer.ClassicsFooter

class RecommendRoomFooter @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ClassicsFooter(context, attrs) {

    var callback: (() -> Unit)? = null

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        // The parent handles the state first, so the footer's own display is updated before the
        // callback runs. Every other state is ignored.
        super.onStateChanged(refreshLayout, oldState, newState)
        when(newState){
            RefreshState.LoadFinish ->{
                callback?.invoke()
            }
            else -> {}
        }
    }

    fun setNothingText(strNothing: String) {
        // Both are set: the field the footer reads for its no-more-data text and the title
        // currently on screen.
        mTextNothing = strNothing
        mTitleText.text = strNothing
    }


}
