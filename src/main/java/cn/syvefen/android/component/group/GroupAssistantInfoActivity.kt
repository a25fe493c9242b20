/*
 * Shows a helper's avatar and name, taken from the "avatar" and "signature" extras, under a fixed
 * title. The image loads only for a non-empty URL, and a missing name shows as empty text.
 */
package cn.syvefen.android.component.group

import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.chatroom.activity.BaseTitleBarActivity
import cn.syvefen.android.component.chat.R
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.c_ct_act_group_assistant.*

@Router(path = "/im/GroupAssistantInfo")
class GroupAssistantInfoActivity : BaseTitleBarActivity() {
    override fun getContentViewId(): Int {
        return R.layout.c_ct_act_group_assistant
    }

    override fun initView() {
        super.initView()
        setMainTitle("群组小助手")
        val name = intent.getStringExtra("signature") ?: ""
        val url = intent.getStringExtra("avatar") ?: ""
        if (url.isNotEmpty())
            Glide.with(avatar).load(url).into(avatar)
        this.name.text = name
    }
}
