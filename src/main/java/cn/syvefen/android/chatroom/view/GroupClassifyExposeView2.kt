/*
 * Renders one group entry card: it inflates a fixed layout into this FrameLayout, keeps the
 * avatar, name and description views, then fills them, a background image, a member-count label
 * and a join button from a GroupClassifyDetailBean. bindData sets all the content and ends by
 * calling refreshBtn. refreshBtn can also be called on its own to update only the button when the
 * join or full state changes. Images load through Glide directly into the target views.
 * setApplySource only stores the given ApplySource in a field.
 */
package cn.syvefen.android.chatroom.view

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.melvono.lib.ring_view.RingShapeTextView
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.bean.ApplySource
import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import cn.syvefen.android.chatroom.bean.GroupClassifyStatus
import cn.syvefen.android.lib.common.view.RoundImageView
import cn.syvefen.lib.utils.ext.letVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.quarolor.ringglide.transform.GlideRoundTransform

class GroupClassifyExposeView2 @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {
    private var source: ApplySource? = null
    private var ivGroupAvatar: ImageView?= null
    private var tvGroupName: TextView?= null
    private var tvGroupDesc: TextView?= null


    /**
     * Inflating with this as the root attaches the layout as a child, so the findViewById calls
     * must come after it or they return null; any missing id leaves its field null and bindData
     * skips that part.
     */
    init {
        inflate(context, R.layout.lib_ct_group_chat_classify_detail_item2, this)
        ivGroupAvatar = findViewById(R.id.ivGroupAvatar)
        tvGroupName = findViewById(R.id.tvGroupName)

        tvGroupName = findViewById(R.id.tvGroupName)
        tvGroupDesc = findViewById(R.id.tvGroupDesc)
    }

    @JvmOverloads
    fun bindData(bean: GroupClassifyDetailBean?, position: Int = 0) {
        // A null bean returns before touching any view, so whatever was bound earlier stays on
        // screen.
        bean?:return
        ivGroupAvatar?.let {
            // The same drawable is shown while the avatar loads and if the load fails.
            val placeHolder = R.drawable.c_ct_default_msg_avatar
            Glide.with(it.context)
                .load(bean.avatarUrl)
                .placeholder(placeHolder)
                .error(placeHolder)
                .into(it)
        }
        tvGroupName?.let {
            // Fake bold is set on the paint rather than through a typeface, and it is reapplied on
            // every bind.
            it.paint?.isFakeBoldText = true
            it.text = bean.groupName
        }
        tvGroupDesc?.let {
            it.text = bean.introduction
            // The check runs on the text after assignment, so a null or empty introduction is
            // replaced by a fixed default greeting and then letVisible is called on the view.
            if (it.text.isNullOrEmpty()) {
                it.text = "欢迎加入我的群组"
                it.letVisible()
            }

        }

        // The background view is looked up on each bind instead of being cached; Glide applies
        // GlideRoundTransform with radius argument 8 and the given flags.
        findViewById<RoundImageView>(R.id.group_backGround)?.let { riv ->
         val requestOption = RequestOptions().transform(GlideRoundTransform(8, true, true, false, false))
          Glide.with(riv.context).load(bean.bgUrl).apply(requestOption).into(riv)
        }

        // A null count counts as 0, so it reads "<10人"; for example 7 gives "<10人" and 25 gives
        // "25人".
        findViewById<RingShapeTextView>(R.id.group_usr_count)?.let { usrCount->
            usrCount.text =  if ((bean.groupUsrCnt?:0) < 10) "<10人" else "${bean.groupUsrCnt}人"
        }

        refreshBtn(bean)

    }

    /**
     * Sets the join button's enabled state, text, text color and stroke from joinStatus and
     * fullStatus. Precondition: the tvJoin background must be a GradientDrawable, or the cast
     * below throws. Stroke width is 0.5dp truncated to int, so density 3.0 gives 1px and density
     * 1.0 gives 0px.
     */
    fun refreshBtn(item: GroupClassifyDetailBean) {
        findViewById<RingShapeTextView>(R.id.tvJoin)?.apply {
            val background = this.background as GradientDrawable
            // A null joinStatus is treated as the plain join state.
            val status = item.joinStatus?:GroupClassifyStatus.STATUS_JOIN_GROUP.type
            if (status == GroupClassifyStatus.STATUS_JOIN_GROUP.type) {
                // fullStatus 1 overrides a joinable state, disabling the button and showing the
                // full-group text with the greyed colors.
                if (item.fullStatus == 1) {
                    this.isEnabled = false
                    background.setStroke(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            0.5f,
                            Resources.getSystem().displayMetrics
                        ).toInt(), this.context.resources.getColor(R.color.color_s_04)
                    )
                    this.setTextColor(this.context.resources.getColor(R.color.color_s_19))
                    this.text = "已满员"
                } else {
                    this.isEnabled = true
                    background.setStroke(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            0.5f,
                            Resources.getSystem().displayMetrics
                        ).toInt(), this.context.resources.getColor(R.color.color_s_01)
                    )
                    this.setTextColor(this.context.resources.getColor(R.color.color_s_01))
                    this.text = GroupClassifyStatus.STATUS_JOIN_GROUP.typeDesc
                }
            } else if (status== GroupClassifyStatus.STATUS_APPLY_JOIN.type) {
                if (item.fullStatus == 1) {
                    this.isEnabled = false
                    background.setStroke(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            0.5f,
                            Resources.getSystem().displayMetrics
                        ).toInt(), this.context.resources.getColor(R.color.color_s_04)
                    )
                    this.setTextColor(this.context.resources.getColor(R.color.color_s_19))
                    this.text = "已满员"
                } else {
                    this.isEnabled = true
                    val color = this.context.resources.getColor(R.color.color_s_01)
                    background.setStroke(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            0.5f,
                            Resources.getSystem().displayMetrics
                        ).toInt(), color
                    )
                    this.setTextColor(color)
                    this.text = GroupClassifyStatus.STATUS_APPLY_JOIN.typeDesc
                }
            } else if (status== GroupClassifyStatus.STATUS_ALREADY_JOIN_GROUP.type) {
                this.isEnabled = false
                background.setStroke(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        0.5f,
                        Resources.getSystem().displayMetrics
                    ).toInt(), this.context.resources.getColor(R.color.color_s_04)
                )
                this.setTextColor(this.context.resources.getColor(R.color.color_s_19))
                this.text = GroupClassifyStatus.STATUS_ALREADY_JOIN_GROUP.typeDesc
            } else {
                this.isEnabled = false
                background.setStroke(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        0.5f,
                        Resources.getSystem().displayMetrics
                    ).toInt(), this.context.resources.getColor(R.color.color_s_04)
                )
                this.setTextColor(this.context.resources.getColor(R.color.color_s_19))
                this.text = GroupClassifyStatus.STATUS_ALREADY_APPLY_JOIN.typeDesc
            }
        }
    }

    /**
     * Stores the source on this view; bindData does not take it as a parameter.
     */
    fun setApplySource(source: ApplySource?) {
        this.source = source
    }

}
