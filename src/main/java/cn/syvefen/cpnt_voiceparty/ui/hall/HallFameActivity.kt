package cn.syvefen.cpnt_voiceparty.ui.hall

import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.HallFameUserInfo
import cn.syvefen.cpnt_voiceparty.databinding.CVpActivityPlanetHallFameBinding
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter

/**
 * 名人堂页面: the star rank of HallFameViewModel (cover, top three, everyone after them) with the
 * current user's own rank row, shown the way HallFameListAdapter shows a ranked user. Opened from
 * the hall-of-fame id card (HallFameIdCardDialog).
 */
class HallFameActivity : BaseKotlinActivity(), HallFameAdapter.IHallFameCallback {

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, HallFameActivity::class.java))
        }
    }

    private lateinit var binding: CVpActivityPlanetHallFameBinding

    private val hallFameAdapter by lazy { HallFameAdapter(this) }

    private val viewModel: HallFameViewModel
        get() = ViewModelProvider(this)[HallFameViewModel::class.java]

    override fun getLayoutId(): Int = R.layout.c_vp_activity_planet_hall_fame

    override fun initView() {
        binding = CVpActivityPlanetHallFameBinding.bind(flContent.getChildAt(0))
        binding.rvHallFame.layoutManager = LinearLayoutManager(this)
        binding.rvHallFame.adapter = hallFameAdapter
        binding.ivCondition.setOnClickListener { onCoverJoinClick() }
        binding.tvRightRule.setOnClickListener {
            RingRouter.instance().build(Const.H5URL.HALL_FAME_RULE).navigate()
        }
        viewModel.starRankLiveData.observe(this) { hallFameAdapter.setList(it) }
        viewModel.myRankLiveData.observe(this) { bindMyRank(it) }
        viewModel.loadStarRank()
    }

    private fun bindMyRank(info: HallFameUserInfo?) {
        info ?: return
        binding.tvUserName.text = info.userInfo?.signature
        // A missing rank is shown as 0, as in the ranked list.
        binding.ivRankNum.text = (info.rank ?: 0).toString()
        HeadHelper.setNewAvatar(binding.userAvatar, info.userInfo?.avatarName, info.userInfo?.avatarColor)
        SpanUtils.with(binding.tvUserDesc)
            .append("当前${info.rankMode ?: "灵魂力"}:")
            .setForegroundColor(Color.parseColor("#CDD1E5"))
            .append(info.charmValue.toString())
            .setForegroundColor(Color.parseColor("#FFFFFF"))
            .create()
    }

    override fun enterRoom(roomNumLong: String) {
        ChatRoomRouter.joinRoom(roomNumLong)
    }

    /**
     * Shows what it takes to enter the hall of fame.
     */
    override fun onCoverJoinClick() {
        HallFameConditionDialog.newInstance().show(supportFragmentManager, "HallFameConditionDialog")
    }

    override fun onBack() {
        finish()
    }
}
