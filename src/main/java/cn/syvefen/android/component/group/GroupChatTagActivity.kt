/*
 * Lets the user build a list of up to five group tags, where each new tag must pass a machine
 * check in GroupViewModel before it is shown. onAdd filters the tag, parks it in mAddingTag and
 * asks for the check. The groupMachineCheckRes observer then either draws it with renderTags and
 * appends it to mAddedTags, or shows the refusal. Starting tags come from the intent. In
 * group-creation mode the right button routes on with the bean, which shares the same tag list;
 * otherwise it returns mAddedTags as the activity result.
 */
package cn.syvefen.android.component.group

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.chatroom.activity.BaseTitleBarActivity
import cn.syvefen.android.chatroom.utils.ActivityStackHelper
import cn.syvefen.android.chatroom.view.TagView
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.bean.GroupModifyEnum
import cn.syvefen.android.component.group.vm.GroupViewModel
import cn.syvefen.android.component.group.widget.TagInputView
import cn.syvefen.android.component.tracks.ChatEventUtilsV2
import cn.syvefen.android.component.tracks.GroupChatEventUtils
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.widget.toast.MateToast
import com.google.android.flexbox.FlexboxLayout

/**
 * 编辑|添加群标签
 */
@Router(path = "/im/GroupChatTagActivity")
class GroupChatTagActivity : BaseTitleBarActivity() {
    private var mCreateGroup = false                                                //创建群标志
    private var mAddedTags = arrayListOf<String>()                                      //本地标签
    /**
     * Only one tag can be pending; a second onAdd before the check result arrives replaces it.
     */
    private var mAddingTag:String ?= null                                           //加上标签前的中转变量
    private var mGroupViewModel: GroupViewModel ?= null                             //vm引用
    private var mImGroupBean : cn.syvefen.android.chat.bean.ImGroupBean ?= null                   //数据持有

    override fun getContentViewId(): Int {
        return R.layout.c_ct_activity_group_chat_tags
    }

    override fun initView() {
        super.initView()

        //获取vm引用，并添加机审结果观察
        mGroupViewModel = ViewModelProvider(this).get(GroupViewModel::class.java)
        mGroupViewModel?.run {
            // A successful result adds mAddingTag once and then clears it, so a second success
            // without a new onAdd adds nothing.
            groupMachineCheckRes?.observe(this@GroupChatTagActivity) {
                if (it.success) {
                    //通过机审显示
                    findViewById<TagInputView>(R.id.tag_input_view).clearInputTag()
                    // renderTags ignores a null or empty tag, so a success with nothing pending
                    // draws no view.
                    renderTags(mAddingTag)
                    mAddingTag?.run {
                        mAddedTags.add(this)
                    }
                    mAddingTag = null
                } else {
                    // A refusal also clears the pending tag, so the text stays in the input and
                    // can be resubmitted.
                    MateToast.showToast(it.desc)
                    GroupChatEventUtils.trackExpoChatGroup_MachineRefuseToast_Exp("2")
                    mAddingTag = null
                }
            }
        }

        val intent = intent
        if (intent != null) {
            // Replaces the initial list; a missing extra gives a fresh empty list.
            mAddedTags = intent.getStringArrayListExtra(GROUP_INFO_TAGS) ?: arrayListOf()
            mCreateGroup = intent.getBooleanExtra("create_group", false)
            mImGroupBean = intent.getSerializableExtra("key_im_group_bean") as? cn.syvefen.android.chat.bean.ImGroupBean
        }

        val view : TextView
        if (mCreateGroup) {
            // The cast keeps the same list object, so tags added or deleted later on this screen
            // are already in the bean that Next passes on.
            mImGroupBean?.groupTags = mAddedTags as ArrayList<String?>
            //创建群流程的话，使用下一步按钮
            view = setRightBtnTitle(getString(R.string.c_ct_next_step), 0) {
                RingRouter.instance().route("/im/GroupInfoIntroductionEditActivity")
                    .withBoolean("create_group", true)
                    .withSerializable("key_im_group_bean", mImGroupBean)
                    .navigate(4099, this)
                if (mCreateGroup) {
                    ChatEventUtilsV2.trackChatGroup_CreateGroup_TagEdit_NextStep()
                    // Registers this screen with ActivityStackHelper; onDestroy removes it again
                    // in creation mode.
                    ActivityStackHelper.add(this)
                }
            }
        } else {
            //显示已经选择的标签
            mAddedTags.forEach {
                renderTags(it)
            }

            view = setRightBtnTitle("完成", 0) {
                val result = Intent()
                val bundle = Bundle()
                // The result is stored under the same key that the incoming tags were read from.
                bundle.putStringArrayList(GROUP_INFO_TAGS, mAddedTags)
                setResult(Activity.RESULT_OK, result.putExtras(bundle))
                finish()
            }

        }

        view.setTextColor(ContextCompat.getColor(view.context, R.color.color_s_01))
        setMainTitle("群标签")
        setRightBtnEnable(true)

        //监听添加标签输入
        findViewById<TagInputView>(R.id.tag_input_view).run {
            this.setOnAddTagListener(object : TagInputView.onAddTagListener {
                override fun onTextChange(text: String?) {
                }

                override fun onAdd(tag: String) {
                    //执行标签添加逻辑
                    if (mAddedTags.size == 5) {
                        ToastUtils.show("最多添加5个标签哦~")
                        return
                    }
                    // The duplicate check covers only accepted tags, not the one waiting for its
                    // check result.
                    if (mAddedTags.contains(tag)) return
                    mAddingTag = tag
                    mGroupViewModel?.getMachineCheckRes(GroupModifyEnum.GROUP_LABEL, tag)
                }
            })
            this.disableInputBlank(true, 8)
            this.autoShowKeyBoard(300L)
        }
    }

    //添加标签
    private fun renderTags(tag: String?) {
        // Returns early on null or empty, so no empty chip is drawn and the counter is not
        // changed.
        tag?:return
        if (tag.isEmpty()) return
        val tagView = TagView(this)
        tagView.setCanDelete(true)
        tagView.setContent("#$tag")
        // Deleting works from the chip: for example, with two chips, deleting one leaves 1 child,
        // so the title reads "已选标签 1/5". The hint comes back only when the layout is empty.
        // remove(tag) drops the first equal string from the list.
        tagView.setOnDeleteListener {
            findViewById<FlexboxLayout>(R.id.tags_flowLayout).removeView(tagView)
            findViewById<TextView>(R.id.tags_added_des)
                .setVisibility(if (findViewById<FlexboxLayout>(R.id.tags_flowLayout).childCount == 0) View.VISIBLE else View.GONE)
            findViewById<TextView>(R.id.tags_added_title).text = "已选标签 ${findViewById<FlexboxLayout>(R.id.tags_flowLayout).childCount}/5"
            mAddedTags.remove(tag)
        }
        // Any drawn tag hides the empty-state hint.
        findViewById<TextView>(R.id.tags_added_des).setVisibility(View.GONE)
        findViewById<FlexboxLayout>(R.id.tags_flowLayout).addView(tagView)
        // The counter is taken from the layout's child count, not from mAddedTags.size.
        findViewById<TextView>(R.id.tags_added_title).text = "已选标签 ${findViewById<FlexboxLayout>(R.id.tags_flowLayout).childCount}/5"
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mCreateGroup) {
            ActivityStackHelper.remove(this)
        }
    }

    override fun onResume() {
        super.onResume()
        if (mCreateGroup) {
            // Fires on every resume, but only in creation mode.
            ChatEventUtilsV2.trackChatGroup_CreateGroup_TagEdit()
        }
    }
    companion object {
        const val GROUP_INFO_TAGS = "group_info_tags"
    }
}
