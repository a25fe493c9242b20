/*
 * Runs the group-chat creation screen, which has a search box, a strip of selected members and a
 * complete button. Picks and deletions are written to the shared `GroupSelectPersonViewModel`. Its
 * selected-list observer feeds the widget, and the widget's size callback sets the button text.
 * Focusing the search box swaps the friend-picker container for a search child fragment.
 * `removeSearchFrag` swaps it back and runs on back press, on a delete keystroke that empties the
 * selection, or on `RemoveSearchFragEvent`. Completing opens a one-to-one chat for a single pick,
 * or asks the view model to create a group and reacts to `createGroupData`.
 */
package cn.syvefen.android.component.group.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardHelper
import cn.syvefen.android.component.cg.view.GroupWeChatWidget
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.OnClickBackListener
import cn.syvefen.android.component.group.event.RemoveSearchFragEvent
import cn.syvefen.android.component.group.helper.GroupUtil
import cn.syvefen.android.component.group.vm.GroupSelectPersonViewModel
import cn.syvefen.android.component.tracks.ChatEventUtilsV2
import cn.syvefen.lib.basic.annotation.RegisterEventBus
import cn.syvefen.lib.utils.ext.addFragment
import cn.syvefen.lib.utils.ext.letInvisible
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.widget.toast.MateToast

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RegisterEventBus(isRegister = true)
class CreateGroupChatFragment : BaseKotlinFragment(), OnClickBackListener {
    /**
     * Defaults to "0", is replaced by the "source" argument in `initView` and is passed to
     * `createGroupMessageV2`.
     */
    private var source: String? = "0"

    //选中用户
    private var mWeChatWidget: GroupWeChatWidget? = null
    private var flSearch: FrameLayout? = null
    private var edtSearch: EditText? = null
    var tvComplete: TextView? = null

    /**
     * Each access builds a provider scoped to the activity, so every caller in the same activity
     * gets the same view model instance.
     */
    val groupSelectPersonViewModel: GroupSelectPersonViewModel
        get() = ViewModelProvider(requireActivity())[GroupSelectPersonViewModel::class.java]

    private var createGroupSelectFriendHeart: CreateGroupSelectFriendFragment? = null
    private var flSelectUser: FrameLayout? = null

   private  var createGroupChatSearchFragment: CreateGroupChatSearchFragment? = null


    private fun initListener() {
        // Stays disabled until the selected-list callback reports a size above zero.
        tvComplete?.setEnabled(false)
        tvComplete?.setOnClickListener {
            ChatEventUtilsV2.trackClickChatGroupDetail_Create()
            val selectedMembers = mWeChatWidget?.getSelectedMembers()
            val varCount = selectedMembers?.size
            // With exactly one member, no group is made; the one-to-one conversation opens and
            // this screen closes.
            if (varCount == 1) {
                val model = selectedMembers!![0]
                RingRouter.instance()
                    .build("/im/conversationActivity")
                    .withString("userIdEcpt", model?.userIdEcpt)
                    .withString("source", "FROM_GROUP").navigate()
                finish()
                return@setOnClickListener
            }
            // Every id is followed by a comma, so members a and b give "a,b,".
            val userIdEcptList = StringBuilder()
            if (selectedMembers != null) {
                for (userModel in selectedMembers) {
                    userIdEcptList.append(userModel?.userIdEcpt)
                    userIdEcptList.append(",")
                }
            }
            groupSelectPersonViewModel.createGroupMessageV2(userIdEcptList.toString(), source)
        }
        mWeChatWidget?.setOnItemClick { model -> groupSelectPersonViewModel.selectUsersLiveData.setValue(model) }
        // Delete pressed with the cursor at position 0 removes a selected member through the
        // widget. Returning false lets the EditText still handle the key.
        edtSearch?.setOnKeyListener { _, i, event ->
            if (!groupSelectPersonViewModel.getSelectedMap().isEmpty()) {
                if ((edtSearch?.getSelectionStart() ?: 0) <= 0 && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DEL) {
                    mWeChatWidget?.updateItemWhenDelKeyDown { model ->
                        groupSelectPersonViewModel.selectUsersLiveData.setValue(
                            model
                        )
                    }
                    // Once that deletion empties the selection, the search overlay is closed too.
                    if (groupSelectPersonViewModel.selectedMembersMap.isEmpty()) {
                        removeSearchFrag()
                    }
                }
            }
            false
        }
        // Tapping the overlay clears focus, which runs the focus listener's hide branch, and hides
        // the keyboard.
        flSearch?.setOnClickListener {
            edtSearch?.clearFocus()
            KeyboardHelper.showKeyboard(
                getActivity(),
                edtSearch,
                false
            )
        }
        edtSearch?.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                flSearch?.setVisibility(View.VISIBLE)
                flSelectUser?.letInvisible()
                // Each focus gain creates a fresh search fragment and replaces whatever `flSearch`
                // held.
                createGroupChatSearchFragment = CreateGroupChatSearchFragment.newInstance()
                childFragmentManager.beginTransaction()
                    .replace(
                        R.id.flSearch,
                        createGroupChatSearchFragment!!
                    ).commitAllowingStateLoss()
            } else {
                flSearch?.setVisibility(View.GONE)
                flSelectUser?.letVisible()
            }
        }
        edtSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Every edit pushes the full current text to the view model.
                groupSelectPersonViewModel.editTextChangeStrLiveData.setValue(s.toString())
            }
        })
    }

    private fun observerViewModel() {
        groupSelectPersonViewModel.createGroupData.observe(
            this
        ) { bean ->
            if (bean != null && bean.success) {
                finish()
                RingRouter.instance()
                    .build("/chat/conversationGroup")
                    .withLong("groupID", bean.groupId.toLong())
                    .navigate()
            } else if (bean?.code == 16) {
                GroupUtil.nameAuth()
            } else if ((bean?.desc?.length ?: 0) > 0) {
                MateToast.showToast(bean?.desc)
            }
        }
        groupSelectPersonViewModel.observeSelectedList(
            this
        ) { model ->
            mWeChatWidget?.updateSelectedAdapter(model, if (model.isSelected) 0 else 1) { size ->
                if (size > 0) {
                    tvComplete?.setEnabled(true)
                    tvComplete?.setText(
                        String.format(
                            getString(R.string.complete_only_pro),
                            size
                        )
                    )
                } else {
                    tvComplete?.setEnabled(false)
                    tvComplete?.setText(getString(R.string.complete_only))
                }
            }
        }
    }

    private fun removeSearchFrag() {
        // Does nothing until search has been opened once. The field is kept after removal, so
        // later calls run the removal again.
        if (createGroupChatSearchFragment != null) {
            val mFragmentTransaction = childFragmentManager.beginTransaction()
            mFragmentTransaction.remove(createGroupChatSearchFragment!!)
            mFragmentTransaction.commitAllowingStateLoss()
            flSearch?.setVisibility(View.GONE)
            flSelectUser?.letVisible()
            KeyboardHelper.showKeyboard(
                getActivity(),
                edtSearch,
                false
            )
            // Clearing focus also fires the focus listener's else branch, which repeats the
            // visibility swap.
            edtSearch?.clearFocus()
            edtSearch?.setText("")
        }
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.c_ct_fragment_group_select_person
    }

    override fun initView() {
        // A "source" argument overrides the default. Without one, "0" stays.
        arguments?.getString("source")?.let { source = it }
        mWeChatWidget = rootView?.findViewById(R.id.rv_selected_member)
        flSearch = rootView?.findViewById(R.id.flSearch)
        edtSearch = rootView?.findViewById(R.id.edt_search)
        tvComplete = rootView?.findViewById(R.id.tvComplete)
        flSelectUser = rootView?.findViewById(R.id.fr_container)
        createGroupSelectFriendHeart = CreateGroupSelectFriendFragment.newInstance()
        // The friend picker lives in `fr_container`, and search hides that container rather than
        // replacing it.
        addFragment(createGroupSelectFriendHeart!!, R.id.fr_container)
        initListener()
        observerViewModel()

    }


    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle?,source: String?="0"): CreateGroupChatFragment {
            return CreateGroupChatFragment().apply {
                bundle?.putString("source", source)
                arguments = bundle
            }
        }
    }

    /**
     * Back closes an open search first and only finishes the screen when search is hidden.
     */
    override fun onClickBack() {
        if (flSearch?.visibility == View.VISIBLE) {
            removeSearchFrag()
        } else {
            finish()
        }
    }

    /**
     * Delivered on the main thread because the class annotation registers this fragment with
     * EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveSearchFragEvent(event: RemoveSearchFragEvent) {
        removeSearchFrag()
    }
}
