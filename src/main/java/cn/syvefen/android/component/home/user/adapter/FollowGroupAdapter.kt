/*
 * Binds followed groups into list rows, each showing the group name, an avatar loaded with Glide
 * and, when the group has a nonzero level, a badge picture drawn to the right of the name.
 * bindView fills a recycled row on every bind, so each visual state (badge, name width, chat_text
 * label) is reset or overwritten there rather than carried over. The badge arrives asynchronously,
 * and the name view's tag is what stops a late image from landing on a row that now shows another
 * group. Every bind also sends one exposure event with the row's live room state, and a long press
 * on the row goes to the optional itemLongClick.
 */
package cn.syvefen.android.component.home.user.adapter

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.android.chat.bean.FollowGroupModel
import cn.syvefen.android.component.home.R
import cn.syvefen.android.component.home.user.interface_.ItemLongClick
import cn.syvefen.android.component.chat.utils.TextHighLightUtil
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.android.lib.common.base.BaseAdapter
import cn.syvefen.lib.basic.utils.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import android.graphics.drawable.Drawable

class FollowGroupAdapter(
    context: Context,
    var itemLongClick: ItemLongClick? = null,
    var textHighLightUtil: TextHighLightUtil? = null,
    var matcher: TextHighLightUtil.Matcher? = null

) : BaseAdapter<FollowGroupModel, EasyViewHolder>(context) {

	/**
	 * 埋点
	 */
	fun trackExpoContactsList_ChatRoomIcon_Exp(group_id: String,status:String) {
		// Sends the id and state as an "exp" event; bindView calls this on every bind, so a row
		// scrolled back into view reports again.
		val map: MutableMap<String, Any> = HashMap()
		map["group_id"] = group_id
		map["status"] = status
		RingAnalyticsV2.getInstance().onEvent("exp", "ContactsList_ChatRoomIcon_Exp", map)
	}

	override fun bindItemClickListener(
		viewHolder: EasyViewHolder,
		model: FollowGroupModel?,
		i: Int
	) {
		super.bindItemClickListener(viewHolder, model, i)
		// The long press reports the position captured at bind time; returning false leaves it
		// unconsumed, so the view may still treat the release as a normal click.
		viewHolder.obtainView<ConstraintLayout>(R.id.item_all).setOnLongClickListener { v: View? ->
			itemLongClick?.onItemLongClick(i, model)
			false
		}
	}

	override fun bindView(
		viewHolder: EasyViewHolder,
		model: FollowGroupModel?,
		i: Int,
		payloads: List<Any>
	) {
		viewHolder.setText(R.id.name, model?.groupName)
		Glide.with(context).load(model?.avatarUrl)
			.placeholder(R.drawable.c_usr_default_msg_avatar)
			.error(R.drawable.c_usr_default_msg_avatar)
			.into(viewHolder.obtainImageView(R.id.group_avatar))

		val textView = viewHolder.obtainView<TextView>(R.id.name)
		val metrics: DisplayMetrics = Resources.getSystem().displayMetrics
		// Caps the name before any badge exists, using system display metrics: at density 3 this
		// is 660 px.
		textView.maxWidth = TypedValue.applyDimension(
			TypedValue.COMPLEX_UNIT_DIP, 220f,
			metrics
		).toInt()
		// Any badge left on a recycled view is cleared; a null model also reaches the
		// else branch but loads nothing there because its badge url is null.
		textView.setTag(R.id.name, null)
		if (model?.gmLevel == 0) {
			textView.setCompoundDrawables(null, null, null, null)
		} else {
			textView.setCompoundDrawables(null, null, null, null)
			val gmLevelPicUrl = model?.gmLevelPicUrl
			if (gmLevelPicUrl != null) {
				textView.setTag(R.id.name, gmLevelPicUrl)
				Glide.with(context).load(gmLevelPicUrl).into(object : SimpleTarget<Drawable?>() {
					override fun onResourceReady(
						resource: Drawable,
						transition: Transition<in Drawable?>?
					) {
						// The view may have been recycled for another group before the image
						// loaded; a changed or cleared tag means this badge is stale and is
						// dropped.
						if (textView.getTag(R.id.name) != gmLevelPicUrl) return
						// Without bounds setCompoundDrawables would draw nothing, so the badge is
						// fixed at 60x15 dp.
						resource.setBounds(
							0,
							0,
							TypedValue.applyDimension(
								TypedValue.COMPLEX_UNIT_DIP, 60f,
								Resources.getSystem().displayMetrics
							)
								.toInt(),
							TypedValue.applyDimension(
								TypedValue.COMPLEX_UNIT_DIP, 15f,
								Resources.getSystem().displayMetrics
							)
								.toInt()
						)
						textView.setCompoundDrawables(null, null, resource, null)
						// Once the badge shows, the name may grow to screen width minus 15, 50, 16
						// and 16 dp, each rounded down on its own: a 1080 px screen at density 2
						// gives 1080 - 30 - 100 - 32 - 32 = 886 px.
						textView.maxWidth =
							(ScreenUtils.getScreenWidth()
									- TypedValue.applyDimension(
								TypedValue.COMPLEX_UNIT_DIP, 15f,
								Resources.getSystem().displayMetrics
							).toInt() -
									TypedValue.applyDimension(
										TypedValue.COMPLEX_UNIT_DIP, 30f + 20f,
										Resources.getSystem().displayMetrics
									).toInt() -
									TypedValue.applyDimension(
										TypedValue.COMPLEX_UNIT_DIP, 16f,
										Resources.getSystem().displayMetrics
									).toInt() -
									TypedValue.applyDimension(
										TypedValue.COMPLEX_UNIT_DIP, 16f,
										Resources.getSystem().displayMetrics
									).toInt())
					}
				})
			}
		}
		// Runs only when both are set, and after the name text is in place, so highlighting acts
		// on the current name.
		if (null != matcher && null != textHighLightUtil) {
			textHighLightUtil?.addTarget(viewHolder.obtainView(R.id.name))
			textHighLightUtil?.invalidate(matcher!!)
		}
		//是否展示派对中icon
		if (model?.chatLiveRoomStatus != null && model.chatLiveRoomStatus == 200) {
			viewHolder.setText(R.id.chat_text, "派对中")
			viewHolder.setVisibility(R.id.chat_text, View.VISIBLE)
			trackExpoContactsList_ChatRoomIcon_Exp(model.groupId.toString(),"1")
		} else {
			viewHolder.setVisibility(R.id.chat_text, View.GONE)
			// For a null model the group id is sent as the text "null".
			trackExpoContactsList_ChatRoomIcon_Exp(model?.groupId.toString(),"0")
		}
	}

	public override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): EasyViewHolder {
		return EasyViewHolder(
			LayoutInflater.from(context).inflate(R.layout.c_usr_item_follow_group, viewGroup, false)
		)
	}
}
