/*
 * Collects the settings for a new video party (name, atmosphere background, party size, avatar and
 * one category tag from a four-column grid) in a ConstraintLayout panel. User taps are forwarded
 * through OnPanelItemClickListener, and the host pushes state back through the public update and
 * bind methods. The selected category lives in mCurrentClassifyCode and is mirrored into the
 * adapter so the grid can highlight it, with 0 meaning nothing is selected. Tapping create reaches
 * onPartyCreateClick only after updateCreatePartyBtnState has supplied a pair with both flags true
 * and a category is selected.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.videoparty.adapter.CreateVideoPartyClassifyAdapter
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyCategoryBean
import cn.syvefen.cpnt_voiceparty.videoparty.util.CreateVideoPartyClassifyItemDecoration
import cn.syvefen.cpnt_voiceparty.util.singleClick
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class RingVideoPartyCreatePanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var tvPartyName: TextView? = null
    private var ivRandomName: ImageView? = null
    private var tvAtmosphereBg: TextView? = null
    private var tvSingleParty: TextView? = null
    private var tvMyImage: TextView? = null
    private var tvCreateParty: TextView? = null
    private var rvClassify: RecyclerView? = null

    /**
     * May be null or assigned after construction, so every notification goes through a safe call
     * and is skipped while no listener is set.
     */
    var mOnPanelItemClickListener: OnPanelItemClickListener? = null
        set(value) {
            field = value
        }
    /**
     * 0 is the "no category" value: the create tap does nothing while it is 0, and
     * updateCreatePartyBtnState shows the disabled style.
     */
    private var mCurrentClassifyCode: Int = 0
    /**
     * Null until bindRandomNames stores the host's list, so the dice tap does nothing before then.
     */
    private var randomNames: ArrayList<String>? = null
    /**
     * Null until updateCreatePartyBtnState runs, and the create tap is ignored while it is null;
     * first is the party-name flag per the check below.
     */
    private var canCreateParty: Pair<Boolean, Boolean>? = null

    /**
     * Lazy, so the adapter is created the first time initClassify touches it during init.
     */
    private val mClassifyAdapter: CreateVideoPartyClassifyAdapter by lazy {
        CreateVideoPartyClassifyAdapter()
    }

    init {
        // Attaches the layout to this view; it must run before initViews, whose findViewById calls
        // need the inflated children.
        inflate(context, R.layout.c_vp_layout_video_party_create_panel_view, this)
        initViews()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun changeCurrentClassifyCode(classifyCode: Int) {
        mCurrentClassifyCode = classifyCode
        mClassifyAdapter.currentClassifyCode = mCurrentClassifyCode
        // Rebinds every cell so both the previously highlighted tag and the new one redraw.
        mClassifyAdapter.notifyDataSetChanged()
        // Fires after the adapter holds the new code, so a host calling getCurrentClassify sees
        // the updated value.
        mOnPanelItemClickListener?.onUpdateClassify()
    }

    private fun initClassify() {
        rvClassify?.addItemDecoration(CreateVideoPartyClassifyItemDecoration())
        rvClassify?.isVerticalScrollBarEnabled = false
        rvClassify?.layoutManager = GridLayoutManager(context, 4)
        mClassifyAdapter.currentClassifyCode = mCurrentClassifyCode
        mClassifyAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as RingVideoPartyCategoryBean?
            val categoryCode = item?.categoryId ?: 0
            changeCurrentClassifyCode(categoryCode)
        }
        rvClassify?.adapter = mClassifyAdapter
    }

    private fun initViews() {
        tvPartyName = findViewById(R.id.tvPartyName)
        ivRandomName = findViewById(R.id.ivRandomName)
        tvAtmosphereBg = findViewById(R.id.tvAtmosphereBg)
        tvSingleParty = findViewById(R.id.tvSingleParty)
        tvMyImage = findViewById(R.id.tvMyImage)
        tvCreateParty = findViewById(R.id.tvCreateParty)
        rvClassify = findViewById(R.id.rv_classify)
        // Sets the default icons and the "four-person party" label before any host update arrives.
        setTopDrawableSize()

        tvPartyName?.singleClick {
            mOnPanelItemClickListener?.onRandomNameClick()
        }
        ivRandomName?.singleClick {
            if (randomNames != null) {
                // randomOrNull returns null for an empty list, so an empty bound list changes
                // nothing.
                val nameItem = randomNames!!.randomOrNull()
                if (nameItem != null) {
                    updateVideoPartyName(nameItem)
                    // The label is updated first, and then the host is told which name was picked.
                    mOnPanelItemClickListener?.onUpdateRandomName(nameItem)
                }
            }
        }
        tvAtmosphereBg?.singleClick {
            mOnPanelItemClickListener?.onAtmosphereBgClick()
        }
        tvSingleParty?.singleClick {
            mOnPanelItemClickListener?.onSinglePartyClick()
        }
        tvMyImage?.singleClick {
            mOnPanelItemClickListener?.onMyImageClick()
        }
        tvCreateParty?.singleClick {
            if (canCreateParty != null) {
                //没有填写派对名时 无法点击创建
                if (canCreateParty?.first == false) {
                    toast("请填写派对名～")
                } else if (canCreateParty?.second == false) {
                } else if (mCurrentClassifyCode == 0) {
                    //未选择派对房标签时 无法点击创建
                } else {
                    // Disables the button before notifying the host, and it stays disabled until
                    // the host calls setCreateEnable(true).
                    setCreateEnable(false)
                    mOnPanelItemClickListener?.onPartyCreateClick()
                }
            }
        }
        initClassify()
    }

    private fun setTopDrawableSize() {
        var drawable = ContextCompat.getDrawable(
            context,
            R.drawable.c_vp_icon_video_party_atmosphere
        )
        // setCompoundDrawables draws with the drawable's existing bounds, so a 40dp square is set
        // before attaching it.
        drawable?.setBounds(0, 0, 40.dp, 40.dp)
        tvAtmosphereBg?.setCompoundDrawables(null, drawable, null, null)

        updateConnectNumDrawable(2)

        drawable = ContextCompat.getDrawable(
            context, R.drawable.avatar
        )
        drawable?.setBounds(0, 0, 40.dp, 40.dp)
        tvMyImage?.setCompoundDrawables(null, drawable, null, null)
    }

    private fun updateConnectNumDrawable(type: Int) {
        val drawable = ContextCompat.getDrawable(
            context, R.drawable.c_vp_count
        )
        // Only types 1 and 2 change the text; any other value keeps the current label but still
        // resets the icon.
        when (type) {
            1 -> {
                tvSingleParty?.text = "单人派对"
            }
            2 -> {
                tvSingleParty?.text = "四人派对"
            }
        }
        drawable?.setBounds(0, 0, 40.dp, 40.dp)
        tvSingleParty?.setCompoundDrawables(null, drawable, null, null)
    }

    fun getCurrentClassify(): Int {
        return mCurrentClassifyCode
    }

    fun setCreateEnable(enable: Boolean) {
        tvCreateParty?.isEnabled = enable
    }

    fun updateAvatarEnable(enable: Boolean) {
        tvMyImage?.isEnabled = enable
        // Dims a disabled avatar entry to 40% opacity on top of disabling its taps.
        tvMyImage?.alpha = if (enable) 1f else 0.4f
    }

    /**
     * 更新标签
     */
    fun updateClassifyAdapter(data: ArrayList<RingVideoPartyCategoryBean>) {
        if (data.isEmpty()) return
        // The key includes the user id, so each account's last chosen tag is read separately, with
        // 0 returned when nothing is stored.
        val key = "last_select_classify_${DataCenter.getUserId()}"
        val lastClassifyCode = ChatMKVUtil.getInt(key, 0)
        var lastClassify: RingVideoPartyCategoryBean? = null
        // Scans from the end of the list; for example, with a stored code of 5 and ids [3, 5, 7],
        // tag 5 is selected.
        val iterator = data.listIterator(data.size)

        while (iterator.hasPrevious()) {
            val ringVideoPartyCategoryBean = iterator.previous()
            if (lastClassifyCode == ringVideoPartyCategoryBean.categoryId) {
                lastClassify = ringVideoPartyCategoryBean
                break
            }
        }
        // 如果上次选择了标签,默认选中上次的标签
        if (lastClassify != null) {
            mCurrentClassifyCode = lastClassifyCode
            //如果上次没有选择标签则 默认选中第一个标签
        } else {
            // With no stored match, for example a stored 9 and ids [3, 5, 7], the first tag (3)
            // becomes the selection.
            mCurrentClassifyCode = data[0].categoryId
        }
        // The code is set before setNewInstance so the new cells bind with the selection already
        // known.
        mClassifyAdapter.currentClassifyCode = mCurrentClassifyCode
        mOnPanelItemClickListener?.onUpdateClassify()
        mClassifyAdapter.setNewInstance(data)

    }

    /**
     * 更新连麦数
     */
    fun updateConnectNum(type: Int) {
        updateConnectNumDrawable(type)
    }

    /**
     * 更新有无创建派对房的权限
     */
    fun updateCreatePartyBtnState(enabled: Pair<Boolean, Boolean>) {
        tvCreateParty?.let {
            canCreateParty = enabled
            // This only changes the colours and background; whether the tap goes through is
            // decided again in the click handler from canCreateParty and mCurrentClassifyCode.
            if (canCreateParty?.first == true && canCreateParty?.second == true && mCurrentClassifyCode != 0) {
                it.setTextColor(Color.parseColor("#FFFFFF"))
                it.setBackgroundResource(R.drawable.c_vp_shape_create_video_party_enable)
            } else {
                // The same white text with a lower alpha, used for the disabled look.
                it.setTextColor(Color.parseColor("#33FFFFFF"))
                it.setBackgroundResource(R.drawable.c_vp_shape_create_video_party_disable)
            }
        }
    }

    fun updateMyImage(url: String?) {
        // A null url keeps the current avatar icon, and no load starts for a finished activity.
        if (url != null && !GlideUtils.isActivityFinished(context)) {
            Glide.with(context)
                .asDrawable()
                .load(url)
                .skipMemoryCache(true)
                .circleCrop()
                .into(object : CustomTarget<Drawable>(40.dp, 40.dp) {

                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        // Bounds must be set explicitly because setCompoundDrawables does not
                        // measure the drawable itself.
                        resource.setBounds(0, 0, 40.dp, 40.dp)
                        tvMyImage?.setCompoundDrawables(null, resource, null, null)

                    }

                    // Left empty, so the last set avatar stays on the TextView when Glide clears
                    // this request.
                    override fun onLoadCleared(drawable: Drawable?) {
                    }

                })
        }
    }

    /**
     * 绑定随机名称
     */
    fun bindRandomNames(randomNames: ArrayList<String>) {
        // Keeps a reference to the caller's list, so later changes to that list are seen by the
        // dice tap.
        this.randomNames = randomNames
    }

    /**
     * 更新视频派对房名
     */
    fun updateVideoPartyName(newPartyName: String?) {
        // A null name is ignored; otherwise the label turns white and shows the new name.
        if (newPartyName != null) {
            tvPartyName?.let {
                it.setTextColor(ContextCompat.getColor(it.context, R.color.white))
                it.text = newPartyName
            }
        }
    }

    /**
     * Callbacks the host implements: clicks on the panel entries, the chosen random name, the
     * create request and category changes.
     */
    interface OnPanelItemClickListener {
        /**
         * 更换随机名字
         */
        fun onUpdateRandomName(newRandomName: String?)

        /**
         * 点击更换名字
         */
        fun onRandomNameClick()

        /**
         * 点击更换背景
         */
        fun onAtmosphereBgClick()

        /**
         * 点击切换单人或四人派对
         */
        fun onSinglePartyClick()

        /**
         * 点击替换头像
         */
        fun onMyImageClick()

        /**
         * 点击创建派对
         */
        fun onPartyCreateClick()

        /**
         * 更新选中标签
         */
        fun onUpdateClassify()
    }
}
