/*
 * Shows up to a capped number of member avatars in a row, reusing existing child views by position
 * and hiding the rest. A ViewLoader set from outside creates and binds each child, so it must be
 * set before setHeadDatas for any new child to appear. Each call first hides the first
 * mMaxHeadCount children, then, for each shown member, shows an existing child or creates one and
 * binds it.
 */
package cn.syvefen.cpnt_voiceparty.widget.avatar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import cn.syvefen.android.chatroom.bean.RoomerModel
import cn.syvefen.lib.utils.ext.gone
import cn.syvefen.lib.utils.ext.visiable

/**
 * 聊天室动态头像布局，用于嵌入到 Layout xml 页面中直接显示使用。
 */
class ChatRoomDynamicAvatarLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private var mViewLoader: ViewLoader? = null

    private var mMaxHeadCount = 4

    fun setViewLoader(mViewLoader: ViewLoader?) {
        this.mViewLoader = mViewLoader
    }

    fun setMaxHeadCount(mMaxHeadCount: Int) {
        this.mMaxHeadCount = mMaxHeadCount
    }

    // 设置默认不显示
    private fun clearAllVisibleState(){
        for (i in 0 until mMaxHeadCount) {
            if (getChildAt(i)!=null) {
                getChildAt(i)?.gone()
            }
        }
    }

    fun setHeadDatas(list : List<RoomerModel>) {
        clearAllVisibleState()
        // The count is capped by mMaxHeadCount: 6 members with a cap of 4 give 4, and 2 members
        // give 2, so children 2 and 3 stay hidden.
        val realHeadCount = if (list.size < mMaxHeadCount) list.size else mMaxHeadCount
        for (i in 0 until realHeadCount) {
            val view: View?
            if (getChildAt(i)!=null) {
                view = getChildAt(i)
                view.visiable()
            } else {
                // New views are appended at the end, so child i matches list position i only while
                // children were added in order.
                view = mViewLoader?.createView(this, i, realHeadCount)
                view?.let {
                    addView(it)
                }
            }
            view?.let {
                mViewLoader?.displayView(it, list[i])
            }
        }
    }
}
