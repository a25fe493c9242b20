/*
 * Builds a bottom sheet of karaoke tools in a four-column grid and reports which one the user
 * taps. The items shown depend on remote config flags and on the room's join data read through the
 * ring house driver. The order in which items are added decides their order in the grid. A tap on
 * a known item hands its id to clickCallBack, and every tap closes the sheet.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import cn.daldedex.android.config.SConfiger
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.bean.JoinRoomBean
import cn.syvefen.android.client.component.middle.platform.base.BaseBottomSheetBindingDialog
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.adapter.KToolPlayAdapter
import cn.syvefen.cpnt_voiceparty.databinding.CVpDialogKToolPlayBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.plugin.KtvPlugin

class KToolPlayDialog : BaseBottomSheetBindingDialog<CVpDialogKToolPlayBinding>() {

    private val showKtvMacBar = SConfiger.getBoolean("ktv_macba_challenge", false)
    /**
     * Receives one of the KToolPlayItem id constants; if it is left null, taps only dismiss the
     * sheet.
     */
    var clickCallBack: ((String) -> Unit)? = null
    private var dataBus: DataBus? = null

    /**
     * Read once when the dialog object is constructed, so a later config change only appears in a
     * new instance.
     */
    private val showKtvDressUpTheMall = SConfiger.getBoolean("ktv_dress_up_the_mall", false)

    companion object {
        fun newInstance(dataBus: DataBus): KToolPlayDialog {
            val args = Bundle()
            val fragment = KToolPlayDialog()
            fragment.arguments = args
            fragment.dataBus = dataBus
            return fragment
        }
    }

    private val kTooAdapter: KToolPlayAdapter by lazy {
        KToolPlayAdapter()
    }

    override fun getBackgroundColorResId(): Int {
        return R.color.c_vp_color_B2black
    }

    override fun getTopLineColorResId(): Int {
        return R.color.color_bababa
    }

    override fun initView() {
        binding.rvPlayItem.layoutManager = GridLayoutManager(context, 4)
        binding.rvPlayItem.adapter = kTooAdapter
        val arrayList = arrayListOf<KToolPlayItem>()
        // Each item is added only when its condition holds, so the grid can end up empty when no
        // flag or privilege applies.
        if (SConfiger.getBoolean("ktv_match_tool")) {
            val item = KToolPlayItem().apply {
                itemId = KToolPlayItem.KTool
                name = "K歌比赛"
                imageUrl = R.drawable.c_vp_k_song_logo
            }
            arrayList.add(item)
        }

        // The comparison with true turns a missing driver, join bean or privilege into false.
        val roomHasKTVRecord = getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_JOIN_ROOM_BEAN)
                ?.userPrivilege?.ktvRecord == true
        // The recorder is also left out whenever KtvPlugin.isAgora reports true for this room.
        if (roomHasKTVRecord && !KtvPlugin.isAgora(getRingHouseDriver(dataBus))) {
            val item = KToolPlayItem().apply {
                itemId = KToolPlayItem.K_AUDIO_RECORD
                name = "录歌机"
                imageUrl = R.drawable.c_vp_k_audio_record_logo
            }
            arrayList.add(item)
        }

        if (showKtvDressUpTheMall) {
            val item = KToolPlayItem().apply {
                itemId = KToolPlayItem.K_DRESS_UP_THE_MALL
                name = "k歌装扮"
                imageUrl = R.drawable.c_vp_k_dress_up_the_mall_logo
            }
            arrayList.add(item)
        }

        kTooAdapter.setNewInstance(arrayList)


        // Ids are matched against the three constants; an item with any other id is not forwarded
        // but still closes the sheet.
        kTooAdapter.setOnItemClickListener { _, _, position ->
            val item = kTooAdapter.getItem(position)
            when (item.itemId) {
                KToolPlayItem.KTool,
                KToolPlayItem.K_AUDIO_RECORD,
                KToolPlayItem.K_DRESS_UP_THE_MALL -> {
                    clickCallBack?.invoke(item.itemId)
                    dismiss()
                }
            }
            dismiss()
        }
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }


    /**
     * Zero keeps the screen behind the sheet undimmed.
     */
    override fun dimAmount(): Float {
        return 0f
    }

    /**
     * Plain holder for one grid cell; imageUrl carries a drawable resource id, as the assignments
     * in initView show.
     */
    class KToolPlayItem {
        var name: String = ""
        var itemId: String = ""
        var imageUrl: Int? = 0

        companion object {
            const val KTool = "KTool"
            const val K_AUDIO_RECORD = "K_AUDIO_RECORD"
            const val K_DRESS_UP_THE_MALL = "K_DRESS_UP_THE_MALL"
        }
    }


}
