/*
 * Adapter for the list of added songs that picks one of two row providers per item, depending on
 * whether the item carries topInfo. setMusicFriendClubMember pushes the current user's club flag
 * and badge URL into both providers. The providers keep these as state and read them on each bind,
 * so rows already on screen change only after they are bound again.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.songmachine

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.bean.MusicMachineInfo
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule

class MUSongMachineAddedSongAdapter(private val dataBus: DataBus?) : BaseProviderMultiAdapter<MusicMachineInfo>(), LoadMoreModule {

    init {
        addItemProvider(MUSongMachineAddedSongProvider(dataBus))
        addItemProvider(MUSongMachineAddedPayToppingSongProvider(dataBus))
    }

    override fun getItemType(data: List<MusicMachineInfo>, position: Int): Int {
        // A non-null topInfo selects PAY_TOPPING (1), anything else NORMAL (0); the NORMAL
        // provider declares itemViewType 0 to match.
        return if(data[position].topInfo != null) PAY_TOPPING else NORMAL
    }

    companion object {
        const val NORMAL = 0
        const val PAY_TOPPING = 1
    }

    fun setMusicFriendClubMember(musicFriendClubMember: Boolean?, musicFriendIconUrl: String?) {
        // The safe cast yields null when the registered provider is of another type, and the call
        // is then silently skipped.
        val mUSongMachineAddedSongProvider = getItemProvider(NORMAL) as? MUSongMachineAddedSongProvider
        mUSongMachineAddedSongProvider?.setMusicFriendClubMember(musicFriendClubMember, musicFriendIconUrl)
        val mUSongMachineAddedPayToppingSongProvider = getItemProvider(PAY_TOPPING) as? MUSongMachineAddedPayToppingSongProvider
        mUSongMachineAddedPayToppingSongProvider?.setMusicFriendClubMember(musicFriendClubMember, musicFriendIconUrl)
    }
}
