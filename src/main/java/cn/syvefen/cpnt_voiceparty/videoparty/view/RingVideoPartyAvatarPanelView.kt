/*
 * Hosts the avatar list together with a loading overlay that has three states: loading with a
 * running spinner, retry with an error text and a retry icon, and hidden. Events from the avatar
 * list pass through this view's listener. Bind, destroy and id queries are handed down to the list
 * view.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.melvono.lib.ring_view.loadview.RingLoadingView
import cn.quarolor.android.nawa.model.NawaAvatarMo
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.videoparty.listener.RingVideoPartyInfoUpdateListener
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible

class RingVideoPartyAvatarPanelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    //加载相关
    private var loadingLayout: LinearLayout? = null
    private var ringLoadingView: RingLoadingView? = null
    var ivRetry: ImageView? = null
    var tvDes: TextView? = null
    private var ringVideoPartyAvatarListView: RingVideoPartyAvatarListView? = null
    var mOnVideoPartyAvatarClickListener: RingVideoPartyInfoUpdateListener? = null
    init {
        inflate(context, R.layout.c_vp_layout_avatar_panel_view, this)
        initView()
    }

    private fun initView() {
        loadingLayout = findViewById(R.id.layoutLoading)
        ringLoadingView = findViewById(R.id.ringLoadingView)
        ivRetry = findViewById(R.id.ivRetry)
        tvDes = findViewById(R.id.tv_des)
        ringVideoPartyAvatarListView = findViewById(R.id.avatarListView)
        // This is the same late-bound relay as in the list view, so events that arrive while
        // mOnVideoPartyAvatarClickListener is null are dropped.
        ringVideoPartyAvatarListView?.mOnVideoPartyAvatarClickListener = object : RingVideoPartyInfoUpdateListener {
            override fun onVideoPartyInfoUpdate(any: Any?) {
                mOnVideoPartyAvatarClickListener?.onVideoPartyInfoUpdate(any)
            }
        }
    }

    fun bindData(nawaAvatarMo: List<NawaAvatarMo>?, bindAvatarId: Long) {
        ringVideoPartyAvatarListView?.bindData(nawaAvatarMo, bindAvatarId)
    }
    /**
     * The list view nulls its inner RecyclerView on destroy, so afterwards getAvatarView returns
     * null and getCurrentAvatarId returns 0.
     */
    fun destroy() {
        ringVideoPartyAvatarListView?.destroy()
        mOnVideoPartyAvatarClickListener = null
    }

    fun getAvatarView(): RingVideoPartyAvatarRecyclerView? {
        return ringVideoPartyAvatarListView?.avatarView
    }

    fun getCurrentAvatarId() : Long {
        return ringVideoPartyAvatarListView?.getCurrentAvatarId() ?: 0
    }

    /**
     * Each of the three state methods sets the overlay and retry icon visibility itself, so they
     * can be called in any order and the last call decides the state; this one leaves the tvDes
     * text unchanged.
     */
    fun hideLoadingView() {
        loadingLayout?.let {
            letGone(it)
        }
        ivRetry?.let {
            letGone(it)
        }
        ringLoadingView?.stopLoading()
    }

    fun showLoadingView() {
        loadingLayout?.let {
            letVisible(it)
        }
        ivRetry?.let {
            letGone(it)
        }
        tvDes?.let {
            it.text = CornerStone.getContext().resources.getString(R.string.c_vp_video_party_loading)
        }
        ringLoadingView?.startLoading()
    }

    /**
     * The spinner is stopped, so only the retry icon and the error text remain shown.
     */
    fun showRetry() {
        loadingLayout?.let {
            letVisible(it)
        }
        ivRetry?.let {
            letVisible(it)
        }
        tvDes?.let {
            it.text = CornerStone.getContext().resources.getString(R.string.c_vp_video_party_load_error)
        }
        ringLoadingView?.stopLoading()
    }
}
