/*
 * Wraps an avatar RecyclerView with an add button, and passes data, destroy and current-id queries
 * straight through to it. Click events from the list are relayed to this view's own listener, so
 * callers only deal with this wrapper.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.quarolor.android.nawa.model.NawaAvatarMo
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.videoparty.listener.RingVideoPartyInfoUpdateListener

class RingVideoPartyAvatarListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var ringVideoPartyAvatarView: RingVideoPartyAvatarRecyclerView? = null
    private var ivAdd: ImageView? = null
    var mOnVideoPartyAvatarClickListener: RingVideoPartyInfoUpdateListener? = null
    init {
        inflate(context, R.layout.c_vp_layout_avatar_list_view, this)
        initView()
    }

    private fun initView() {
        ringVideoPartyAvatarView = findViewById(R.id.avatarView)
        ivAdd = findViewById(R.id.ivAdd)
        // The add button is always made visible, and a tap asks the list to open its avatar
        // creation page.
        ivAdd?.visibility = View.VISIBLE
        ivAdd?.setOnClickListener {
            ringVideoPartyAvatarView?.goCreateAvatarPage()
        }

        // The relay reads mOnVideoPartyAvatarClickListener when each event arrives, so it can be
        // set or replaced after construction; events that come while it is null are dropped.
        ringVideoPartyAvatarView?.mOnVideoPartyAvatarClickListener = object : RingVideoPartyInfoUpdateListener {
            override fun onVideoPartyInfoUpdate(any: Any?) {
                mOnVideoPartyAvatarClickListener?.onVideoPartyInfoUpdate(any)
            }
        }
    }
    fun bindData(avatarList: List<NawaAvatarMo>?, specifiedAvatarId: Long) {
        ringVideoPartyAvatarView?.bindData(avatarList, specifiedAvatarId)
    }
    fun destroy() {
        ringVideoPartyAvatarView?.destroy()
        // Dropping the reference turns later bindData calls into no-ops and makes
        // getCurrentAvatarId return 0.
        ringVideoPartyAvatarView = null
        mOnVideoPartyAvatarClickListener = null
    }

    fun getCurrentAvatarId(): Long {
        return ringVideoPartyAvatarView?.currentAvatarId ?: 0L
    }

    val avatarView: RingVideoPartyAvatarRecyclerView? get() {
        return ringVideoPartyAvatarView
    }
}
