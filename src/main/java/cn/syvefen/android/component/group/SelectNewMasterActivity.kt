/*
 * Lets the user pick a new master from a group's members and then opens the abandon-master dialog
 * for that person. At start the member relations are read from the local chat database on an IO
 * thread; the current user and members whose role is below 1 are removed, and the result goes to
 * both a single-select adapter and a cached list on the UI thread. When the search box gains
 * focus, a GroupNewMasterSearchFragment is placed in flSearch, and each text change filters the
 * cached list and pushes the matches to that fragment. The public resetSelectedPos and
 * removeSearchFrag move the list selection to a given user id and tear the search overlay down.
 */
package cn.syvefen.android.component.group

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chat.bean.ImGroupUserRelationBean
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity
import cn.syvefen.android.client.component.middle.platform.tools.AsyncHelper
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardHelper
import cn.syvefen.android.client.component.middle.platform.utils.NumberUtils
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.db.chatdb.ChatDataDbManager
import cn.syvefen.android.component.group.fragment.GroupNewMasterSearchFragment
import cn.syvefen.android.component.group.helper.GroupUtil
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.android.lib.common.base.BaseSingleSelectAdapter
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.basic.mvp.IPresenter
import java.util.Locale

/**
 * des: 选择群主
 */
open class SelectNewMasterActivity : BaseActivity<IPresenter>() {
    /**
     * Created in initRecycleView; init creates it before the data load or the listeners, because
     * both of those use it.
     */
    private var mAdapter: BaseSingleSelectAdapter<ImGroupUserRelationBean, out EasyViewHolder>? = null
    private var groupId: Long = 0
    /**
     * Current user's id, parsed from DataCenter; used to leave the user's own entry out of the
     * candidates.
     */
    private var userId: Long = 0
    private var keyword: String? = null
    /**
     * A new instance is created each time the search box gains focus, and that instance receives
     * the search results.
     */
    private var groupNewMasterFragment: GroupNewMasterSearchFragment? = null
    /**
     * Cached, already filtered candidate list that search reads from; it stays null until the
     * first load reaches the UI thread.
     */
    private var imGroupUserRelationBean: List<ImGroupUserRelationBean>? = null

    private fun getImGroupUserList() {
        val chatImUserDao = ChatDataDbManager.getInstance().chatDataBase.chatImUserDao()
        val chatImGroupUserRelationDao =
            ChatDataDbManager.getInstance().chatDataBase.chatImGroupUserRelationDao()
        // Database reads run on the IO thread; only the final assignment and the adapter update
        // hop back to the UI thread.
        AsyncHelper.runOnIOThread {
            val list =
                chatImGroupUserRelationDao.getGroupUserRelationByGroupId(groupId)
            // The user DAO is given the whole relation list before filtering, and later code reads
            // each item's imUserBean.
            chatImUserDao.setImGroupUserRelationUser(list)
            // Keeps only members other than oneself whose role is at least 1; for example, role 0
            // is removed and role 1 or 2 is kept.
            if (list != null && list.size > 0) {
                val iterator: MutableIterator<ImGroupUserRelationBean> = list.iterator()
                while (iterator.hasNext()) {
                    val imGroupUserRelationBean = iterator.next()
                    if (imGroupUserRelationBean.userId == userId) {
                        //不能选自己
                        iterator.remove()
                    } else if (imGroupUserRelationBean.role < 1) {
                        iterator.remove()
                    }
                }
            }
            // The cache and the adapter are set together on the UI thread, so search and selection
            // always see the same filtered list.
            AsyncHelper.runOnUiThread {
                imGroupUserRelationBean = list
                mAdapter?.updateDataSet(list)
            }
        }
    }

    private fun initEditText() {
        findViewById<View>(R.id.tv_confirm).setOnClickListener {
            // A selectedIndex of -1 means no row is chosen.
            if (mAdapter?.selectedIndex != -1) {
                val imGroupUserRelationBean: ImGroupUserRelationBean =
                    mAdapter?.dataList!![mAdapter!!.selectedIndex]
                // The display name falls back from alias to groupNickName to signature, in the
                // same order used in bindView; for example, an empty alias and a nickname "Amy"
                // give "Amy".
                var showName: String
                if (!TextUtils.isEmpty(imGroupUserRelationBean.imUserBean.alias)) {
                    showName = imGroupUserRelationBean.imUserBean.alias
                } else if (!TextUtils.isEmpty(imGroupUserRelationBean.groupNickName)) {
                    showName = imGroupUserRelationBean.groupNickName
                } else {
                    showName = imGroupUserRelationBean.imUserBean.signature
                }
                GroupUtil.showAbandonMasterDialog(this@SelectNewMasterActivity, showName)
            }
        }
        // Clearing focus triggers the focus listener's else branch, which hides the overlay and
        // empties the search text.
        findViewById<View>(R.id.flSearch).setOnClickListener {
            findViewById<EditText>(R.id.edt_search).clearFocus()
            KeyboardHelper.showKeyboard(
                this@SelectNewMasterActivity,
                findViewById<EditText>(R.id.edt_search),
                false
            )
        }

        findViewById<EditText>(R.id.edt_search).onFocusChangeListener =
            View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    findViewById<View>(R.id.flSearch).visibility = View.VISIBLE
                    // The fragment gets an empty keyword and the selected member's userId; with
                    // nothing selected, getOrNull(-1) returns null, so 0L is passed.
                    groupNewMasterFragment = GroupNewMasterSearchFragment.newInstance(
                        "", mAdapter?.dataList?.getOrNull(
                            mAdapter!!.selectedIndex
                        )?.userId ?: 0L
                    )
                    // Using replace rather than add keeps at most one search fragment in flSearch
                    // across repeated focus gains.
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.flSearch, groupNewMasterFragment!!).commit()
                } else {
                    KeyboardHelper.showKeyboard(this@SelectNewMasterActivity, false)
                    findViewById<View>(R.id.flSearch).visibility = View.GONE
                    // Clearing the text fires afterTextChanged with empty input, which resets the
                    // fragment's list through showSearchList(null, false).
                    findViewById<EditText>(R.id.edt_search).setText(null)
                }
            }

        //搜索监听
        findViewById<EditText>(R.id.edt_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Non-empty text starts a search, and empty text resets the fragment's list.
            override fun afterTextChanged(s: Editable?) {
                if (!TextUtils.isEmpty(s.toString())) {
                    //搜索
                    keyword = s.toString()
                    searchUserList(keyword)
                } else {
                    groupNewMasterFragment?.showSearchList(null, false)
                }
            }
        })
    }

    private fun initRecycleView() {
        //展示用户列表
        mAdapter =
            object :
                BaseSingleSelectAdapter<ImGroupUserRelationBean, EasyViewHolder>(context, R.layout.c_ct_item_chat_group_new_master, null) {
                override fun onCreateViewHolder(itemView: View): EasyViewHolder {
                    return EasyViewHolder.newInstance(itemView)
                }

                // bindView hides the check box on every bind, and this method makes it visible
                // again for the selected row.
                override fun onItemSelected(holder: EasyViewHolder, position: Int) {
                    holder.obtainView<View>(R.id.check_box).visibility = View.VISIBLE
                }

                override fun onSingleItemClick(
                    v: View,
                    holder: EasyViewHolder,
                    data: ImGroupUserRelationBean,
                    position: Int
                ) {
                    // The check of selectedIndex runs after the super call. Confirm is enabled
                    // here and never disabled again in this code.
                    super.onSingleItemClick(v, holder, data, position)
                    if (mAdapter?.selectedIndex != -1) {
                        findViewById<View>(R.id.tv_confirm).isEnabled = true
                    }
                }

                override fun bindView(
                    viewHolder: EasyViewHolder,
                    data: ImGroupUserRelationBean,
                    position: Int,
                    payloads: List<Any>
                ) {
                    viewHolder.obtainView<View>(R.id.check_box).visibility = View.GONE
                    (viewHolder.obtainView<View>(R.id.tv_signature_name) as TextView).text =
                        if (!TextUtils.isEmpty(data.imUserBean.alias)) data.imUserBean.alias else if (!TextUtils.isEmpty(
                                data.groupNickName
                            )
                        ) data.groupNickName else data.imUserBean.signature
                    HeadHelper.setNewAvatar(
                        viewHolder.obtainView<View>(R.id.avatar) as RingAvatarView,
                        data.imUserBean.avatarName,
                        data.imUserBean.avatarColor
                    )
                }
            }
        // Rows are shown in a vertical, non-reversed list.
        findViewById<RecyclerView>(R.id.rv_member).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_member).adapter = mAdapter
    }

    private fun searchUserList(key: String?) {
        // Empty input or an empty cache only resets the fragment. The cache must already be
        // loaded, because it is dereferenced with !!.
        if (TextUtils.isEmpty(key) || imGroupUserRelationBean!!.isEmpty()) {
            groupNewMasterFragment?.showSearchList(null, false)
            return
        }
        AsyncHelper.runOnIOThread {
            // Matching is a case-insensitive substring test using the default locale on both
            // sides; for example, key "Li" becomes "li" and matches the nickname "Lily".
            val key2 = key!!.lowercase(Locale.getDefault())
            val searchList =
                ArrayList<ImGroupUserRelationBean>()
            for (user in imGroupUserRelationBean!!) {
                var containsNickName: Boolean
                if (!TextUtils.isEmpty(user.groupNickName)) {
                    containsNickName =
                        user.groupNickName.lowercase(Locale.getDefault())
                            .contains(key2)
                    if (containsNickName) {
                        searchList.add(user)
                        // The order of checks is group nickname, then signature, then alias, and
                        // continue stops at the first hit so a member is added at most once.
                        continue
                    }
                }

                //群昵称未匹配时，再匹配签名和备注
                if (user.imUserBean != null) {
                    var containsSignature: Boolean
                    if (!TextUtils.isEmpty(user.imUserBean.signature)) {
                        containsSignature =
                            user.imUserBean.signature.lowercase(Locale.getDefault())
                                .contains(key2)
                        if (containsSignature) {
                            searchList.add(user)
                            continue
                        }
                    }

                    if (!TextUtils.isEmpty(user.imUserBean.alias)) {
                        containsSignature =
                            user.imUserBean.alias.lowercase(Locale.getDefault()).contains(key2)
                        if (containsSignature) {
                            searchList.add(user)
                        }
                    }
                }
            }
            // Results are delivered on the UI thread. A non-empty list goes to searchUserList
            // along with the key, and no match calls showSearchList(key, false).
            AsyncHelper.runOnUiThread {
                if (searchList.isNotEmpty()) {
                    groupNewMasterFragment!!.searchUserList(searchList, key)
                } else {
                    groupNewMasterFragment?.showSearchList(key, false)
                }
            }
        }
    }

    override fun bindEvent() {
        // Back closes the search overlay first while it is visible, and only finishes the activity
        // when it is hidden.
        findViewById<View>(R.id.fans_back).setOnClickListener {
            if (findViewById<FrameLayout>(R.id.flSearch).visibility == View.VISIBLE) {
                removeSearchFrag()
            } else {
                finish()
            }
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        setContentView(R.layout.c_ct_act_select_friend)
        groupId = intent.getLongExtra("groupId", 0)
        // groupId comes from the "groupId" extra and defaults to 0.
        userId = NumberUtils.string2Long(DataCenter.getUserId())
        findViewById<TextView>(R.id.text_msg_title).text = getString(R.string.c_ct_select_new_master)
        initRecycleView()
        getImGroupUserList()
        initEditText()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The loading dialog is held in GroupUtil rather than in this activity, so it is dismissed
        // and its reference is cleared here.
        GroupUtil.loadingDialog?.dismiss()
        GroupUtil.loadingDialog = null
    }

    fun removeSearchFrag() {
        // This does nothing if the search box never gained focus, because the fragment is still
        // null then.
        if (groupNewMasterFragment != null) {
            supportFragmentManager.beginTransaction().remove(groupNewMasterFragment!!).commit()
            findViewById<View>(R.id.flSearch).visibility = View.GONE
            KeyboardHelper.showKeyboard(
                this@SelectNewMasterActivity,
                findViewById<EditText>(R.id.edt_search),
                false
            )
            findViewById<EditText>(R.id.edt_search).clearFocus()
            // Clearing focus first and then the text resets the overlay state the same way a focus
            // loss does.
            findViewById<EditText>(R.id.edt_search).setText("")
        }
    }

    fun resetSelectedPos(userId: Long) {
        // A zero id leaves the confirm button's state unchanged but still clears the selection,
        // because no member matches and position stays -1.
        if (userId != 0L) {
            findViewById<View>(R.id.tv_confirm).isEnabled = true
        }
        var position = -1
        var i = 0
        val dataList = mAdapter?.dataList
        if (dataList != null) {
            // The last matching index wins; for example, with ids [5, 8, 9] and userId 8, position
            // becomes 1.
            for (userRelation in dataList) {
                if (userRelation.userId == userId) {
                    position = i
                }
                i++
            }
        }

        mAdapter?.setSelectionIndex(position)
        // A full rebind lets bindView hide every check box and reapply the new selection.
        mAdapter?.notifyDataSetChanged()
    }

    override fun createPresenter(): IPresenter? {
        return null
    }
}
