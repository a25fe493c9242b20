/*
 * Shows emojis in a seven-column grid, all loaded once when the view is built: custom emojis from
 * ReflectEmojiManager come first, then an integer 0 entry, then the built-in keyboard emoji set.
 */
package cn.syvefen.cpnt_voiceparty.ui.chatroom.bottom.emoji

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import cn.syvefen.android.chat.utils.ReflectEmojiManager
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.square.post.input.EmojiKeyboardData
import cn.syvefen.android.square.publish.newemoji.EmojiAdapter
import cn.syvefen.android.view.UnNestedScrollRecyclerView
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.lib.basic.utils.ListUtils

class EmojiFragment : BaseKotlinFragment() {

    companion object {
        fun newInstance(): EmojiFragment {
            val args = Bundle()
            val fragment = EmojiFragment()
            fragment.arguments = args
            return fragment
        }
    }


    override fun getRootLayoutRes(): Int {
        return R.layout.c_vp_fragment_emoji_page
    }

    override fun initView() {
        initAdapter()
    }

    private fun initAdapter() {
        // Seven cells per row, so 15 entries fill two full rows plus one cell of a third.
        val gridLayoutManager = GridLayoutManager(context, 7)
        mRootView.findViewById<UnNestedScrollRecyclerView>(R.id.rvEmoji).layoutManager = gridLayoutManager
        val emojiAdapter = EmojiAdapter<Any>(context, "RoomChat")
        mRootView.findViewById<UnNestedScrollRecyclerView>(R.id.rvEmoji).adapter = emojiAdapter
        val emojis = mutableListOf<Any>()
        val customEmojis = ReflectEmojiManager.mInstance.mEmojiList
        // Custom emojis are skipped when ListUtils reports the list empty, which leaves only the 0
        // entry and the built-in emojis.
        if(!ListUtils.isEmpty(customEmojis)){
            emojis.addAll(customEmojis)
        }
        val emojiList = mutableListOf<Any>()
        // The 0 goes at the front of the built-in part, right after any custom emojis;
        // EmojiAdapter decides how it is shown.
        emojiList.add(0)
        emojiList.addAll(EmojiKeyboardData.DATA.asList())
        emojis.addAll(emojiList)
        // Items are appended to whatever the adapter's list already holds, and then one full
        // refresh redraws the grid.
        emojiAdapter.dataList.addAll(emojis)
        emojiAdapter.notifyDataSetChanged()
    }
}
