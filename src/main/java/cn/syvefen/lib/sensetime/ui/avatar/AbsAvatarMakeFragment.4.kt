package cn.syvefen.lib.sensetime.ui.avatar

import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.nawa.model.AspectMo
import cn.quarolor.android.nawa.model.MakeBundleMo
import cn.quarolor.android.nawa.model.NawaAvatarMo
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.quarolor.android.nawa.net.NawaApiService
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.ui.view.EditPointLayout
import cn.syvefen.lib.sensetime.utils.AvatarFaceHelper
import cn.syvefen.lib.widget.toast.MateToast
import com.quarolor.pta.shape.EditFaceParameter
import com.quarolor.utils.MediaLog
import java.lang.ref.WeakReference

abstract class AbsAvatarMakeFragment : Fragment() {
    private var avatarTypeAdapter: AvatarTypeAdapter? = null
    private var avatarColorAdapter: AvatarColorAdapter? = null
    private var avatarComponentAdapter: AvatarComponentAdapter? = null
    private var makeBundleMoList: MutableList<MakeBundleMo> = ArrayList()
    private var currentType: Int = 2
    private var avatarMakeViewModel: NawaAvatarMakeViewModel? = null
    private var activity: AbsAvatarDriveActivity? = null
    private var editFaceParameter: EditFaceParameter? = null
    private var showHeight: Int? = null
    private var currentPosition: Int = 0
    private var isBig: Boolean = false
    private var uploadAvatarData: NawaAvatarMo? = null

    companion object

    /**
     * Holds the fragment weakly so a dialog that outlives the fragment does not keep it alive. If
     * the fragment is gone, confirming does nothing.
     */
    private class AllDeleteConfirmListener(fragment: AbsAvatarMakeFragment) : OnConfirmListener {
        private val fragment = WeakReference(fragment)

        override fun onConfirm(dialog: RingDialog?) {
            val absAvatarMakeFragment: AbsAvatarMakeFragment = fragment.get() ?: return

            absAvatarMakeFragment.resetAll()
        }
    }

    /**
     * Finishes the activity whatever result code arrives, so a failed edit also closes the screen.
     */
    private class EditHeadMaskCallback(mFragment: AbsAvatarMakeFragment) : OnResultCallback<Int?> {
        private val fragment = WeakReference(mFragment)

        override fun onResult(code: Int?) {
            val absAvatarMakeFragment: AbsAvatarMakeFragment = fragment.get() ?: return

            absAvatarMakeFragment.activity?.finish()
        }
    }

    /**
     * Like the edit callback, this finishes the activity for any result code.
     */
    private class PurchaseNewMaskCallback(mFragment: AbsAvatarMakeFragment) : OnResultCallback<Int?> {
        private val fragment = WeakReference(mFragment)

        override fun onResult(code: Int?) {
            val absAvatarMakeFragment: AbsAvatarMakeFragment = fragment.get() ?: return

            absAvatarMakeFragment.activity?.finish()
        }
    }

    private fun initViewListenerLambda13(fragment: AbsAvatarMakeFragment, v: View) {
        val attributeConfig: RingDialog.AttributeConfig = RingDialog.AttributeConfig().apply {
            dialogType = RingDialogType.P35
            title = "确认要撤销所有捏脸操作吗？"
            confirmText = "确定"
            cancelText = "取消"
            cancelOnTouchOutside = true
            confirmListener = AllDeleteConfirmListener(fragment)
        }
        val ringDialog: RingDialog = RingDialog.Companion.build(attributeConfig)
        ringDialog.showDialog(requireActivity().supportFragmentManager)
    }

    private fun initViewListenerLambda14(fragment: AbsAvatarMakeFragment, v: View) {
        fragment.hidePointGuide()
        // In type 3, switching to the side view hides the edit points by passing -1. Front view
        // restores them for currentType.
        if (fragment.currentType == 3) {
            fragment.updateEditPoint(-1)
        }
        requireView().findViewById<EditPointLayout>(R.id.mEditPointLayout).updateMovingView(false)
        fragment.resetSide()
        requireView().findViewById<TextView>(R.id.tvZhenglian).isSelected = false
        requireView().findViewById<TextView>(R.id.tvCelian).isSelected = true
    }

    private fun initViewListenerLambda15(fragment: AbsAvatarMakeFragment, v: View) {
        requireView().findViewById<EditPointLayout>(R.id.mEditPointLayout).updateMovingView(false)
        fragment.updateEditPoint(fragment.currentType)
        fragment.resetFront()
        requireView().findViewById<TextView>(R.id.tvZhenglian).isSelected = true
        requireView().findViewById<TextView>(R.id.tvCelian).isSelected = false
    }

    private fun initViewListenerLambda17(fragment: AbsAvatarMakeFragment, v: View) {
        editFaceParameter?.let { editFaceParameter ->
            fragment.backOrNextSeekBar(editFaceParameter.goAheadLast())
            // Button states are re-read after each redo, so undo is enabled only while the back
            // stack has entries and redo only while the ahead stack does.
            requireView().findViewById<TextView>(R.id.tvPointReduction).isEnabled = !editFaceParameter.recordBackStackIsEmpty
            requireView().findViewById<ImageView>(R.id.ivPointNext).isEnabled = !editFaceParameter.recordGoAheadStackIsEmpty
            requireView().findViewById<ImageView>(R.id.ivPointBack).isEnabled = !editFaceParameter.recordBackStackIsEmpty
        }
    }

    private fun initViewListenerLambda19(fragment: AbsAvatarMakeFragment, v: View) {
        editFaceParameter?.let { editFaceParameter ->
            fragment.backOrNextSeekBar(editFaceParameter.revokeLast())
            requireView().findViewById<TextView>(R.id.tvPointReduction).isEnabled = !editFaceParameter.recordBackStackIsEmpty
            requireView().findViewById<ImageView>(R.id.ivPointBack).isEnabled = !editFaceParameter.recordBackStackIsEmpty
            requireView().findViewById<ImageView>(R.id.ivPointNext).isEnabled = !editFaceParameter.recordGoAheadStackIsEmpty
        }
    }

    private fun initViewListenerLambda20(fragment: AbsAvatarMakeFragment, it1: View) {
        // Retries loading for the current position, so currentPosition must be a valid index into
        // makeBundleMoList.
        fragment.getAvatarComponentsFromRemote(
            fragment.currentPosition,
            fragment.makeBundleMoList[fragment.currentPosition],
            fragment.currentType,
            fragment.makeBundleMoList[fragment.currentPosition].dataType
        )
    }

    private fun isChangeValues(): Boolean {
        // Without an edit parameter, nothing counts as changed.
        return editFaceParameter?.judgeShapeChangeValues() ?: false
    }

    private fun isCustomHairIllegal(): Boolean {
        var hair = false
        var hairFormatter = false
        for (mo in uploadAvatarData!!.userOwnAvatarInfo!!.data!!) {
            if (mo!!.componentType == 2 && mo.bundleInfo != null) {
                hair = true
            }
        }
        if (!hair) MediaLog.w("NAWA", "未设置发型")
        // An index of 0 means the saved hair matched the first bundle of list 0. The hair is still
        // rejected unless its bundle id equals that first bundle's id.
        if (AvatarFaceHelper.findBundleIndex(makeBundleMoList[0], uploadAvatarData?.userOwnAvatarInfo, 2) == 0) {
            val hairID: String? = uploadAvatarData?.userOwnAvatarInfo?.getAvatarBundle(2)?.bundleInfo?.bundleID
            val originID: String? = makeBundleMoList[0].bundleInfos?.get(0)?.bundleID
            hairFormatter = hairID != originID
            if (hairFormatter) MediaLog.w("NAWA", "发型非法")
        }
        // True when no type 2 bundle is set, or when the first-bundle id check fails.
        return !hair || hairFormatter
    }

    private fun observeData() {
        activity?.let { a ->
            if (!ListUtils.isEmpty(uploadAvatarData?.userOwnAvatarInfo?.data)) {
                for (mo in uploadAvatarData!!.userOwnAvatarInfo!!.data!!) {
                    // Type 2 bundles already saved are switched on before observing, so their load
                    // results arrive through the observer below.
                    if (mo!!.componentType == 2 && mo.bundleInfo != null) {
                        avatarMakeViewModel!!.switchAvatarProp(mo.bundleInfo!!)
                    }
                }
            }
            avatarMakeViewModel!!.getAvatarPropLoadLiveData().observe(a) { propMo: AspectMo? ->
                if (propMo == null) {
                    MateToast.showToast("资源下载失败")
                    return@observe
                }
                var loadIndex: Int = -1
                // indexOf gives -1 when the prop is not listed. Only a missing adapter or list
                // yields null, and loadIndex then stays -1.
                if (avatarComponentAdapter?.getDataList()?.indexOf(propMo) != null) {
                    loadIndex = avatarComponentAdapter?.getDataList()?.indexOf(propMo)!!
                }
                // 刷新默认选中位置
                if ((avatarComponentAdapter?.selectedIndex ?: -1) >= 0
                        && !ListUtils.isEmpty(avatarComponentAdapter?.getDataList()) && avatarComponentAdapter?.getDataList()?.get(avatarComponentAdapter?.selectedIndex ?: 0) == propMo) {
                    // The click work is applied only once the selected prop has fully downloaded.
                    // Partial progress updates just refresh the loading state below.
                    if (avatarComponentAdapter!!.selectedIndex >= 0 && propMo.percent == 100) {
                        doAvatarComponentClickWork(avatarComponentAdapter!!.selectedIndex, propMo)
                    }
                }
                // 刷新Loading状态
                if (currentType == propMo.componentType && loadIndex >= 0) {
                    avatarComponentAdapter?.notifyItemChanged(loadIndex, "")
                }
            }
        }
    }

    /**
     * Returning false lets the touch continue to other handlers. The guide is simply hidden on
     * first contact.
     */
    private fun onCreateViewLambda1(view: View, v: View, event: MotionEvent): Boolean {
        view.findViewById<LinearLayout>(R.id.llSlipGuide).visibility = View.GONE
        return false
    }

    /**
     * v is the animation fraction. With showHeight 600 and v 0.25, showing gives 150 and hiding
     * gives 450.
     */
    private fun performMakeAnimation(v: Float, isShow: Boolean) {
        if (requireView().findViewById<RelativeLayout>(R.id.makeAvatarView) == null) {
            return
        }
        val lp = requireView().findViewById<RelativeLayout>(R.id.makeAvatarView).layoutParams
        val height: Int
        if (isShow) {
            height = (showHeight!! * v).toInt()
        } else {
            height = (showHeight!! * (1 - v)).toInt()
        }
        // A computed height of 0 is not applied, so the view keeps its last positive height
        // instead of collapsing fully.
        if (height > 0) {
            lp.height = height
        }
        requireView().findViewById<RelativeLayout>(R.id.makeAvatarView).layoutParams = lp
    }

    internal fun readyReturnActivity() {
        resetAll()
        // The snapshot is taken 300 ms after resetAll, giving the reset state time to show before
        // capture.
        Handler().postDelayed({ activity?.setSnapShot() }, 300)
        showLoadingDialog()
    }

    private fun resetAll() {
        activity?.let {
            // isBig is cleared only when an activity is attached, together with the activity
            // reset.
            this.isBig = false;
            it.resetAll();
        }
    }

    private fun purchesNewOrEditAvatarLambda22(fragment: AbsAvatarMakeFragment, isOK: Boolean, avatarIcon: String, extra: String) {
        uploadAvatarData!!.userOwnAvatarInfo!!.setAvatarIcon(avatarIcon)
        // 类型不是1或3且已有头像id时编辑头像，否则新建头像
        if ((fragment.uploadAvatarData?.type != 1)
            && (fragment.uploadAvatarData?.type != 3)
            && (fragment.uploadAvatarData?.userOwnAvatarInfo?.avatarId != -1L)
        ) {
            NawaApiService.editHeadMask(fragment.uploadAvatarData?.userOwnAvatarInfo!!, EditHeadMaskCallback(fragment))
        } else {
            // Clears the id to -1 and blanks the name before purchase, so an id carried over from
            // a type 1 or 3 record is never sent as an existing avatar.
            uploadAvatarData?.userOwnAvatarInfo?.avatarId = -1L
            uploadAvatarData?.userOwnAvatarInfo?.setAvatarName("")
            NawaApiService.purchaseNewMask(fragment.uploadAvatarData?.userOwnAvatarInfo!!, PurchaseNewMaskCallback(fragment))
        }
    }

    internal fun resetAllSelectPos(data: RingCustomAvatarData) {
        for (mo in avatarTypeAdapter!!.getDataList()) {
            val type: Int = mo.componentType
            // Failures are caught per type, so one type whose bundle lookup throws does not stop
            // the rest from being restored.
            try {
                val bundleIndex: Int =
                    AvatarFaceHelper.findBundleIndex(getAvatarType(type), data, type)
                avatarComponentAdapter!!.setSelectionIndex(bundleIndex)
                requireView().findViewById<RecyclerView>(R.id.rvAvatarComponent).scrollToPosition(bundleIndex)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (!ListUtils.isEmpty(getAvatarType(type)?.colors)) {
                val colorIndex: Int =
                    AvatarFaceHelper.findColorIndex(getAvatarType(type), data, type)
                // A negative color index means no match, and the color selection is left
                // unchanged.
                if (colorIndex >= 0) {
                    avatarColorAdapter!!.setSelectionIndex(colorIndex)
                    requireView().findViewById<RecyclerView>(R.id.rvAvatarColor).scrollToPosition(colorIndex)
                }
            }
        }
        // After restoring every type, the view returns to type 2 and the first tab, scrolled to
        // the top.
        currentType = 2
        doAvatarTypeClickWork(0, avatarTypeAdapter!!.getDataList().get(0)!!, avatarTypeAdapter!!.getDataList().get(0)!!.componentType)
        requireView().findViewById<RecyclerView>(R.id.rvAvatarType).scrollToPosition(0)
    }
}
