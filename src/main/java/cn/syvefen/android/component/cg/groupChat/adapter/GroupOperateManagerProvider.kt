/*
 * Renders group chat system messages of type 1017, which announce that group managers were added
 * or removed. convert reads the message's dataMap and routes to setInviterView when the current
 * user sent the operation, or to setOthersView otherwise. Both parse the "allUserList" JSON and
 * use "operateType" to pick add or remove wording, then let GroupImStringUtil build the spanned
 * text. For other viewers of an add, setDetailSpan may append a coloured tappable link to the
 * group manager screen. Any exception while building the text is swallowed.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.cg.adapter.baseProvider.BaseSystemProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.ext.groupInfo
import cn.syvefen.android.component.cg.groupChat.ext.myInfoInGroup
import cn.syvefen.android.component.cg.groupChat.utils.GroupImStringUtil
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.square.post.input.span.ClickSpan
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.basic.utils.SPUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GroupOperateManagerProvider : BaseSystemProvider() {

    /**
     * Two-space gap placed between the tip sentence and the appended link text.
     */
    private val BLANK_PLACE = "  "
    /**
     * The "operateType" value that means an add; any other value, including a missing one, gets
     * the removal wording.
     */
    private val ADD = "1"

    /**
     * Builds the operator's own view: a head string and an add or remove ending around the user
     * list; the final true is passed through to GroupImStringUtil unchanged.
     */
    private fun setInviterView(helper: BaseViewHolder, message: ImMessage){
        try{
            var param = message.groupMsg?.dataMap?.get("allUserList")
            var operateType = message.groupMsg?.dataMap?.get("operateType")
            if(!TextUtils.isEmpty(param)){
                val textView = helper.getView<TextView>(R.id.text)
                // If the parsed result is not an ArrayList, the cast throws and the catch leaves
                // the text view untouched.
                val imUserList = GsonUtils.jsonToArrayEntity(param,ImUserBean::class.java) as ArrayList<ImUserBean>
                val userMesP1 = CornerStone.getContext().resources.getString(R.string.c_ct_group_manager_head)
                val manager: String
                manager = if(ADD.equals(operateType)){
                    CornerStone.getContext().resources.getString(R.string.c_ct_group_manager_end)
                }else{
                    CornerStone.getContext().resources.getString(R.string.c_ct_group_manager_remove_end)
                }
                // A missing sender id falls back to "0".
                val spa = GroupImStringUtil.generateCreateCommonTip(userMesP1,manager,message?.groupMsg?.userId?:"0",imUserList,true)
                textView.movementMethod = LinkMovementMethod.getInstance()
                textView.text = spa
            }

        }catch (e: Exception){
        }
    }

    /**
     * Builds the view for members who did not perform the operation; only the add branch can gain
     * the manage link from setDetailSpan.
     */
    private fun setOthersView(helper: BaseViewHolder, message: ImMessage){
        try{
            var param = message.groupMsg?.dataMap?.get("allUserList")
            var operateType = message.groupMsg?.dataMap?.get("operateType")
            if(!TextUtils.isEmpty(param)){
                val tv = helper.getView<TextView>(R.id.text)
                val imUserList = GsonUtils.jsonToArrayEntity(param,ImUserBean::class.java)
                val builder: SpannableStringBuilder
                if(ADD.equals(operateType)){
                    val userMesP2 = CornerStone.getContext().resources.getString(R.string.c_ct_tobe_manager_tip2)
                    val manager = CornerStone.getContext().resources.getString(R.string.c_ct_tobe_manager_tip4)
                    builder = GroupImStringUtil.generateInviteCommonTip(CornerStone.getContext().resources.getString(R.string.c_ct_tobe_manager_tip1),
                        userMesP2, manager, message?.groupMsg?.userId?:"0", imUserList)
                    setDetailSpan(helper,builder,imUserList)
                }else{
                    val userMesP2 = CornerStone.getContext().resources.getString(R.string.c_ct_tobe_manager_remove_tip2)
                    val manager = CornerStone.getContext().resources.getString(R.string.c_ct_tobe_manager_remove_tip4)
                    builder = GroupImStringUtil.generateInviteCommonTip(CornerStone.getContext().resources.getString(R.string.c_ct_tobe_manager_tip1),
                        userMesP2, manager, message?.groupMsg?.userId?:"0", imUserList)
                }
                tv.movementMethod = LinkMovementMethod.getInstance()
                tv.text = builder
            }
        }catch (e: Exception){
        }
    }

    /**
     * Appends the manage link only when the current user's id matches a listed user's id; the loop
     * scans the whole list and uses count as a found flag.
     */
    private fun setDetailSpan(helper: BaseViewHolder, builder: SpannableStringBuilder, imUserList: List<ImUserBean>) {
        var textView = helper.getView<TextView>(R.id.text)
        var count = 0
        for(i in 0 until imUserList.size){
            if(imUserList[i].userId.toString().equals(DataCenter.getUserId())){
                count = 1
            }
        }
        // The manage link is only shown when the current user is among the listed users
        if(count == 0){
            return
        }
        builder.append(BLANK_PLACE)
        builder.append(CornerStone.getContext().resources.getString(R.string.c_ct_tobe_manager_tip3))
        var spanColor : ForegroundColorSpan
        // The night-mode preference chooses which of the two link colours is used.
        spanColor = if (SPUtils.getBoolean(
                R.string.sp_night_mode
            )
        ) {
            ForegroundColorSpan(Color.parseColor("#20A6AF"))
        } else {
            ForegroundColorSpan(Color.parseColor("#25d4d0"))
        }
        // Colours only the last two characters of the appended text. For example, if the appended
        // string is two characters long, the colour covers exactly that string.
        builder.setSpan(spanColor, builder.length - 2, builder.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod is needed so taps reach the ClickSpan.
        textView.movementMethod = LinkMovementMethod.getInstance()

        // The tap opens the manager screen only when a GroupChatDriver instance and the user's
        // group info both exist and canManage() is true; otherwise it does nothing.
        val clickSpan = object : ClickSpan() {
            override fun onClick(widget: View) {
                val instance = GroupChatDriver.instance
                val myInfo = instance?.myInfoInGroup
                if (instance != null && myInfo != null) {
                    if(myInfo.canManage()){
                        // The screen receives the group id and enableCreateChat, or 0 when group
                        // info is missing.
                        RingRouter.instance().build("/chat/groupManager")
                            .withString("groupId", GroupChatDriver.instance?.groupId)
                            .withInt(
                                "allCreateTime", GroupChatDriver.instance?.groupInfo?.enableCreateChat?:0
                            ).navigate()
                    }
                }
            }
        }
        // The tap range covers the last four characters, so it is wider than the coloured range.
        // With a two-character appended string, it also takes in the two spaces of BLANK_PLACE.
        builder.setSpan(clickSpan, builder.length - 4, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Must match the groupMsg type that convert checks.
     */
    override val itemViewType: Int get() {
        return 1017
    }

    override val layoutId: Int get() {
        return R.layout.c_ct_item_group_chat_promt
    }



    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        val data = item.data
        // Stops on a missing or empty dataMap. Getting past this check means data is non-null, so
        // the !! below cannot throw.
        if (data?.groupMsg?.dataMap == null || data.groupMsg!!.dataMap.isEmpty()) {
            return
        }
        if(data?.groupMsg?.type == 1017){
            // Picks the operator's view when the message's userId equals the logged-in user's id.
            if(DataCenter.getUserId().equals(data?.groupMsg?.userId)){
                setInviterView(helper, data!!)
            }else{
                setOthersView(helper, data!!)
            }

        }
    }

}
