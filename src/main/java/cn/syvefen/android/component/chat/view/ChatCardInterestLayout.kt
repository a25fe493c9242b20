/*
 * Shows a card of interest tags and opens a Flutter love-bell settings page when tapped. The
 * constructor inflates the layout and caches the child views that bindTags later fills and dims.
 * bindTags builds one spanned string, with shared tags first in bold pink and the other tags after
 * them in a theme color. A per-user stored flag makes the "match" default go only with the first
 * tap from this card.
 */
package cn.syvefen.android.component.chat.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import cn.quarolor.sa.common.kit.subkit.flutter.SAFlutterKit
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.ChatUserCardContent
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.lib.common.utils.settings.RingSettings

class ChatCardInterestLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private var mLoveBellIcon: View? = null
    private var mInterestTags: TextView? = null
    private var mBackGround: View? = null
    private var mIconRight: ImageView? = null


    init {
        inflate(context, R.layout.c_ct_interest_layout, this)
        mInterestTags = this.findViewById(R.id.tv_interest)
        mBackGround = this.findViewById(R.id.back_ground)
        mIconRight = this.findViewById(R.id.icon_arrow)
        mLoveBellIcon = this.findViewById(R.id.love_bell_icon)
        // The flag defaults to true, so a user with no stored value gets defaultSettingType=match
        // once. It is written false before the page opens, so later taps send empty arguments.
        setOnClickListener {
            var args = hashMapOf<String, String>()
            //首次进入爱心铃添加是默认按匹配添加
            if (SKV.single().getBoolean(DataCenter.getUserId() + "_first_in_loveBell_from_card", true)) {
                SKV.single().putBoolean(DataCenter.getUserId() + "_first_in_loveBell_from_card", false)
                args.let { arg -> arg["defaultSettingType"] = "match" }
            }
            SAFlutterKit.openFlutterPage("page_ring_lovebell_setting", args)
        }


    }


    /**
     * Every tag is followed by "、", so same ["a"] and diff ["b"] build "a、b、". dropLast(1) then
     * cuts only the final separator, giving "a、b". A null content or no tags gives empty text.
     */
    fun bindTags(content: ChatUserCardContent?) {
        val utils = SpanUtils()
        content?.sameInterestTags?.forEach {
            utils
                .append(it)
                .setForegroundColor(Color.parseColor("#FFACD4"))
                .append("、")
                .setForegroundColor(Color.parseColor("#FFACD4"))
                .setBold()
        }

        content?.diffInterestTags?.forEach {
            utils
                .append(it)
                .setForegroundColor(context.resources.getColor(R.color.color_s_15))
                .append("、")
                .setForegroundColor(context.resources.getColor(R.color.color_s_15))
        }

        // drop the trailing separator
        mInterestTags?.text = utils.create().dropLast(1)

        // Night mode dims the text, icon and background. Only the day branch sets the arrow image,
        // so at night the arrow keeps the image it already has.
        if (RingSettings.isNightMode()) {
            mInterestTags?.alpha = 0.4f
            mLoveBellIcon?.alpha = 0.4f
            mBackGround?.alpha = 0.1f
        } else {
            mInterestTags?.alpha = 1f
            mLoveBellIcon?.alpha = 1f
            mBackGround?.alpha = 1f
            mIconRight?.setImageResource(R.drawable.c_ct_arrow_21_right_day)
        }

    }
}
