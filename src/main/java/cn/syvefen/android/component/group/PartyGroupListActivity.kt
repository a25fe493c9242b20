/*
 * Routed at /chat/partyGroupList, this activity hosts PartyGroupListFragment and passes it the
 * owner id, room id, owner name and avatar name from its intent extras. When the screen closes, a
 * per-user boolean in ChatMKVUtil decides what happens. If the flag is set, it is cleared and
 * nothing is sent; otherwise remindCreatePartyGroup is called for the stored roomId.
 */
package cn.syvefen.android.component.group

import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.chatroom.bean.PartyGroupOperateModel
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.api.GroupChatApiService
import cn.syvefen.android.component.group.fragment.PartyGroupListFragment
import cn.syvefen.lib.utils.ext.replaceFragment
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

@Router(path = "/chat/partyGroupList")
class PartyGroupListActivity : BaseKotlinActivity() {
    /**
     * Read from the "roomId" extra in initView so that finish can send it.
     */
    var roomId: String? = null

    override fun finish() {
        // The key is "partyGroupRemain" plus the user id. A set flag skips only one reminder,
        // because it is reset to false here and the next close sends the request.
        if (ChatMKVUtil.getBoolean("partyGroupRemain" + DataCenter.getUserId(), false)) {
            ChatMKVUtil.putBoolean("partyGroupRemain" + DataCenter.getUserId(), false)
        } else {
            // The result is ignored and super.finish runs without waiting for the request to
            // complete.
            GroupChatApiService.remindCreatePartyGroup(roomId, 1, object: SimpleHttpCallback<PartyGroupOperateModel>() {
                override fun onError(errCode: Int, errorMsg: String?) {
                    super.onError(errCode, errorMsg)
                }
                override fun onNext(model: PartyGroupOperateModel?) {

                }
            })
        }
        super.finish()
    }

    override fun getLayoutId(): Int = R.layout.c_ct_act_party_group
    override fun initView() {
        roomId = intent.getStringExtra("roomId")
        replaceFragment(
            this,
            PartyGroupListFragment.newInstance(
                intent.getStringExtra("ownerIdEcpt"),
                intent.getStringExtra("roomId"),
                intent.getStringExtra("ownerName"),
                intent.getStringExtra("ownerAvatarName")
            ),
            R.id.fl_container
        )
    }

}
