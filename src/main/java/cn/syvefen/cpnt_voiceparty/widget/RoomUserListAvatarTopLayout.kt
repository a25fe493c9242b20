/*
 * A LinearLayout that inflates its own content and exposes four child views for callers to use. It
 * shows up to two "dignitary position" views, each bound to one user from a list. hideAdvanceView
 * hides both regardless of the list.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.databinding.CVpLayoutRoomUserListAvatarTopBinding
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible

class RoomUserListAvatarTopLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private var viewBinding: CVpLayoutRoomUserListAvatarTopBinding? = null

    var ownerRootView: View? = null
        private set
    var ownerCpView: View? = null
        private set
    var hostView: View? = null
        private set
    var seekerView: View? = null
        private set

    init {
        LayoutInflater.from(context).inflate(R.layout.c_vp_layout_room_user_list_avatar_top, this)
        // The binding is attached to this layout after inflation, so both views come from the same
        // hierarchy.
        viewBinding = CVpLayoutRoomUserListAvatarTopBinding.bind(this)

        // rootView here is the top of the view hierarchy. During construction the layout has no
        // parent, so this is the layout itself.
        ownerRootView = rootView.findViewById(R.id.ownerRoot)
        ownerCpView = rootView.findViewById(R.id.ownerCp)
        hostView = rootView.findViewById(R.id.ownerHoster)
        seekerView = rootView.findViewById(R.id.ownerPusher)
    }

    /**
     * A null or empty list hides both views. One user shows the first view and hides the second.
     * Two or more users show both views with the first two users; further entries are ignored.
     */
    fun dealAdvancePosition(bus: DataBus?, advancePositionList: ArrayList<RoomUser>?) {
        if (advancePositionList.isNullOrEmpty()) {
            viewBinding?.dignitaryPositionOne?.letGone()
            viewBinding?.dignitaryPositionTwo?.letGone()
        }
        if (advancePositionList != null) {
            if (advancePositionList.size > 0) {
                viewBinding?.dignitaryPositionOne?.letVisible()
                viewBinding?.dignitaryPositionOne?.bindData(bus, advancePositionList[0])
            }
            if (advancePositionList.size > 1) {
                viewBinding?.dignitaryPositionTwo?.letVisible()
                viewBinding?.dignitaryPositionTwo?.bindData(bus, advancePositionList[1])
            } else {
                viewBinding?.dignitaryPositionTwo?.letGone()
            }
        }
    }

    /**
     * Hides both views but keeps the data bound to them.
     */
    fun hideAdvanceView() {
        viewBinding?.dignitaryPositionOne?.letGone()
        viewBinding?.dignitaryPositionTwo?.letGone()
    }
}
