/*
 * Shows a titled screen with one vertical list backed by a GroupChatDataClassifyAdapter. initView
 * sets the title and a coloured right-hand button, then binds the content layout's RecyclerView to
 * the adapter.
 */
package cn.syvefen.android.component.group

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.chatroom.activity.BaseTitleBarActivity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.adapter.GroupChatDataClassifyAdapter

/**
 * Description 群聊-群聊资料
 */
@Router(path = "/im/AlumnusActivity")
class AlumnusActivity : BaseTitleBarActivity() {

    private lateinit var mRecyclerView: RecyclerView

    /**
     * Created on first access in initView, so one adapter instance backs the list for the
     * activity's whole life.
     */
    private val mAdapter: GroupChatDataClassifyAdapter by lazy { GroupChatDataClassifyAdapter() }


    override fun getContentViewId(): Int {
        return R.layout.c_ct_activity_group_chat_data_classify
    }

    override fun initView() {
        super.initView()
        setMainTitle(getString(R.string.c_ct_group_data))
        setRightBtnTitle("完成", 0) {
        }.let { it.setTextColor(it.resources.getColor(R.color.color_s_01)) }

        // This lateinit field is assigned only here, so reading it before initView runs throws.
        mRecyclerView = findViewById(R.id.group_chat_data_rv)
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = mAdapter
    }

}
