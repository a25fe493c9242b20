/*
 * Shows a party announcement bar on a rounded background, with up to two avatar icons ahead of its
 * text. bindData picks one of three layouts from the size of iconList and sets the text's left
 * padding to match. It then sets the text, using a default phrase when the model or its content is
 * null.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.AnnouncementModel
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible

class PartyNoticeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    private var ivIconOne: RingAvatarView? = null
    private var ivIconTwo: RingAvatarView? = null
    private var tvNoticeName: TextView? = null

    init {
        View.inflate(context, R.layout.c_vp_layout_party_notice_view, this)
        initViews()
    }

    private fun initViews() {
        ivIconOne = findViewById(R.id.ivIconOne)
        ivIconTwo = findViewById(R.id.ivIconTwo)
        tvNoticeName = findViewById(R.id.tvNoticeName)
        setBackgroundResource(R.drawable.c_vp_shape_rect_s_14_radius_25)
    }

    fun bindData(noticeModel: AnnouncementModel?) {
        when {
            // A null model and a null or empty list both land here; with no icons the text gets a
            // wider 14dp inset instead of 8dp.
            noticeModel?.iconList.isNullOrEmpty() -> {
                ivIconOne?.letGone()
                ivIconTwo?.letGone()
                tvNoticeName?.setPadding(Dp2pxUtils.dip2px(14F), 0, 0, 0)
            }
            // Reached only with a non-empty list; a list of three or more still shows just its
            // first two entries, e.g. three icons fill ivIconOne and ivIconTwo from indices 0 and
            // 1.
            noticeModel?.iconList?.size!! > 1 -> {
                tvNoticeName?.setPadding(Dp2pxUtils.dip2px(8F), 0, 0, 0)
                ivIconOne?.letVisible()
                ivIconTwo?.letVisible()
                HeadHelper.setNewAvatar(ivIconOne, noticeModel?.iconList!![0], "")
                HeadHelper.setNewAvatar(ivIconTwo, noticeModel?.iconList!![1], "")
            }
            else -> {
                tvNoticeName?.setPadding(Dp2pxUtils.dip2px(8F), 0, 0, 0)
                ivIconOne?.letVisible()
                ivIconTwo?.letGone()
                HeadHelper.setNewAvatar(ivIconOne, noticeModel?.iconList!![0], "")
            }
        }
        tvNoticeName?.text = noticeModel?.content ?: "派对预告"
    }

}
