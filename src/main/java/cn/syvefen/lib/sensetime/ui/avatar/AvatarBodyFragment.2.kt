package cn.syvefen.lib.sensetime.ui.avatar

import android.util.Log
import androidx.fragment.app.Fragment
import cn.quarolor.android.nawa.model.AspectBodyMo
import cn.quarolor.android.nawa.model.AspectMo
import cn.quarolor.android.nawa.model.AspectParamMo
import cn.quarolor.android.nawa.model.AspectPropMo
import cn.quarolor.android.nawa.model.MetaHumanMo
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.sensetime.ui.tool.AvatarDressUpHelper
import cn.syvefen.lib.sensetime.utils.AvatarFaceHelper
import com.quarolor.utils.MediaLog

class AvatarBodyFragment : Fragment() {
    private val myTAG = ""

    private var lastItemBundleID:  String ? = null
    private var uploadAvatarData: MetaHumanMo? = null
    private var avatarComponentAdapter: AvatarComponentAdapter? = null
    private var defaultHairPos = 0
    private var defaultHead: RingCustomAvatarData? = null
    private var suitHasDress = false

    private var activity: AvatarBodyActivity? = null

    /**
     * 处理组件点击：把选中的身体、参数或道具部件应用到形象上，并刷新界面
     */
    private fun doAvatarComponentClickWork(
        index: Int,
        item: AspectMo?
    ) {
        if (item == null) {
            MediaLog.w("NAWA", "setComponent failed -> item == null")
            return
        }
        // The click toggles the item. A click on a different bundle than last time is always
        // treated as a selection, so switching items never deselects.
        item.selected = !item.selected
        if (lastItemBundleID != null && item.bundleID != lastItemBundleID)
            item.selected = true
        val componentType = item.componentType
        try {
            // The rest of the method works on a deep clone, so reassigning target does not change
            // the adapter's item. The original item is still passed to unSelectSuitUpdate and
            // doBodyPropReplace.
            var target = item.deepClone() as AspectMo
            //准备数据
            var headAvatarModel: RingCustomAvatarData? = null
            // Component types below 30 belong to the head model. Types 30 and above are looked up
            // in the body model.
            if (componentType < 30) {
                //头部
                headAvatarModel = uploadAvatarData!!.headAvatarModel ?: null
            } else {
                //身体
                headAvatarModel = uploadAvatarData!!.bodyAvatarModel ?: null
            }
            // This is used only when the model has no bundle for this component yet. The new entry
            // is filled and appended to the body model's data.
            val aspectParamData =
                AvatarFaceHelper.findCutomAspectPropBundle(headAvatarModel, componentType)
            val avatarBundle = if (headAvatarModel != null) {
                headAvatarModel.getAvatarBundle(componentType)
            } else {
                null
            }
            if (target is AspectBodyMo) {
                if (!target.selected) {
                    // On deselection the clone becomes a clear bundle for this component and the
                    // list shows no selection (-1).
                    target = AvatarDressUpHelper.genClearBodyBundle(componentType, target.selected)
                    avatarComponentAdapter!!.setSelectionIndex(-1)
                    AvatarDressUpHelper.unSelectSuitUpdate(
                        componentType,
                        headAvatarModel!!,
                        item as AspectBodyMo
                    )
                }

                // Each suit item overwrites the matching entries in the model's data. If the model
                // has none, a new entry is appended to the body model. This runs before the
                // one-piece rules below, so those rules see the suit's pieces.
                if (!ListUtils.isEmpty((target as AspectBodyMo).suitInfo)) {
                    for(suitItem in (target as AspectBodyMo).suitInfo!!) {
                        if (headAvatarModel?.getAvatarBundle(suitItem.componentType) != null) {
                            for (mo in headAvatarModel.data!!) {
                                if (suitItem.componentType == mo.componentType) {
                                    mo.bundleInfo = suitItem
                                }
                            }
                        } else {
                            val suitBundle = AvatarFaceHelper.findCutomAspectPropBundle(
                                headAvatarModel,
                                suitItem.componentType
                            )
                            suitBundle.bundleInfo = suitItem
                            uploadAvatarData!!.bodyAvatarModel?.data?.add(suitBundle)
                        }

                        if (suitItem.componentType == 34) {
                            suitHasDress = true
                        }
                    }
                }

                // ---- 处理分段换装 ----
                val avatarBundle1 = headAvatarModel?.getAvatarBundle(30)
                val avatarBundle2 = headAvatarModel?.getAvatarBundle(31)
                val avatarBundle3 = headAvatarModel?.getAvatarBundle(34)

                //连体点击
                if(componentType == 34) {
                    //取消连体，就填上默认的上下装
                    if(!target.selected) {
                        // Deselecting a one-piece (34) restores the default top (30) and bottom
                        // (31). Otherwise the body would be left with no clothing in those slots.
                        avatarBundle1?.bundleInfo = AvatarFaceHelper.getDefaultBodyMo(30, AvatarDressUpHelper.DEFAULT_TOP_ID, "https://img.assets.example/app-source-prod/app-1/69/FTOP_01_09(01).zip")
                        avatarBundle2?.bundleInfo = AvatarFaceHelper.getDefaultBodyMo(31, AvatarDressUpHelper.DEFAULT_BOTTOM_ID, "https://img.assets.example/app-source-prod/app-1/69/FBTM_01(04).zip")
                    } else {//选中连体就把上下装取消
                        avatarBundle1?.bundleInfo = null
                        avatarBundle2?.bundleInfo = null
                    }
                }
                // Once a one-piece is worn, picking a top or bottom breaks it up. Bundle 34 is
                // cleared, and the opposite half is refilled with its default so the outfit stays
                // complete.
                if(avatarBundle3?.bundleInfo != null){
                    removeDress(componentType)
                    if(componentType == 30){
                        avatarBundle3.bundleInfo = null
                        avatarBundle2?.bundleInfo =  AvatarFaceHelper.getDefaultBodyMo(31, AvatarDressUpHelper.DEFAULT_BOTTOM_ID, "https://img.assets.example/app-source-prod/app-1/69/FBTM_01(04).zip")
                    }
                    if(componentType == 31){
                        avatarBundle3.bundleInfo = null
                        avatarBundle1?.bundleInfo =  AvatarFaceHelper.getDefaultBodyMo(30, AvatarDressUpHelper.DEFAULT_TOP_ID, "https://img.assets.example/app-source-prod/app-1/69/FTOP_01_09(01).zip")
                    }
                }
                //套装点击
                if (componentType == 70) {
                    //套装里含有连体时，清掉上下装
                    if (suitHasDress) {
                        // Top and bottom are cleared only when both are present. The
                        // avatarController is told directly because these slots are nulled rather
                        // than replaced.
                        if (avatarBundle1?.bundleInfo != null && avatarBundle2?.bundleInfo != null) {
                            avatarBundle1?.bundleInfo = null
                            avatarBundle2?.bundleInfo = null
                            activity?.avatarController?.setAvatarComponent(30, null as AspectPropMo?)
                            activity?.avatarController?.setAvatarComponent(31, null as AspectPropMo?)
                        }
                    } else {
                        // A suit without a one-piece must not leave an old 34 bundle layered over
                        // its top and bottom.
                        if (avatarBundle3?.bundleInfo != null) {
                            avatarBundle3.bundleInfo = null
                            activity?.avatarController?.setAvatarComponent(34, null as AspectPropMo?)
                        }
                    }
                    suitHasDress = false
                }
                // ---- 结束 ----
                if (avatarBundle != null) {
                    MediaLog.d("NAWA", "repleace data $target")
                    //连体单独处理
                    if(componentType == 34){
                        if (!target.selected) {
                            avatarBundle.bundleInfo = null
                        } else {
                            avatarBundle.bundleInfo = target as AspectPropMo?
                        }
                    }else{
                        avatarBundle.bundleInfo = target as AspectPropMo?
                    }
                } else {
                    MediaLog.d("NAWA", "add data $target")
                    aspectParamData.bundleInfo = target as AspectPropMo?
                    uploadAvatarData!!.bodyAvatarModel?.data?.add(aspectParamData)
                }
                doBodyPropReplace(target as AspectBodyMo, item as AspectBodyMo)
            } else if (target is AspectParamMo) {
                //非第一项且取消选中时，回到默认参数
                if (index != 0 && !target.selected) {
                    val pos =
                        AvatarDressUpHelper.getDefaultAspectPos(componentType, defaultHead!!)
                    if (pos >= 0) target =
                        AvatarDressUpHelper.getDefaultAspectParam(componentType, pos)
                    //更新ui选择
                    avatarComponentAdapter!!.selectionIndex = pos
                }
                // A whole-head bundle (type 18 with a bundleID) cannot be edited piecewise. The
                // default head is restored first, and its params are then updated and pushed to
                // the activity.
                if ((uploadAvatarData!!.headAvatarModel?.componentType == 18) &&
                    (uploadAvatarData!!.headAvatarModel?.bundleID != null) && (index != 0)
                ) {
                    AvatarDressUpHelper.setDefaultHead(uploadAvatarData, defaultHead)
                    val bundleData = AvatarFaceHelper.findCutomAspectPropBundle(
                        uploadAvatarData!!.headAvatarModel,
                        componentType
                    )
                    val bundle = uploadAvatarData!!.headAvatarModel?.getAvatarBundle(
                        componentType
                    )
                    AvatarDressUpHelper.updateParam(bundle, target, bundleData, uploadAvatarData)
                    activity?.setAvatarConfig(uploadAvatarData!!)
                } else {
                    doParamReplace(index, target)
                    AvatarDressUpHelper.updateParam(avatarBundle, target, aspectParamData, uploadAvatarData)
                }
            } else if (target is AspectPropMo) {
                // 未选中时，点取消选择进入
                if (!target.selected) {
                    // 类型 2 取消选择时回显默认发型
                    if (2 == componentType) {
                        // Hair (type 2) never goes empty. Deselecting shows the default hairstyle
                        // from the adapter list when defaultHairPos is not negative.
                        if (defaultHairPos >= 0) target =
                            avatarComponentAdapter!!.dataList[defaultHairPos] as AspectPropMo
                        avatarComponentAdapter!!.selectionIndex = defaultHairPos
                    } else {
                        target =
                            AvatarDressUpHelper.genClearAvatarBundle(componentType, target.selected)
                        avatarComponentAdapter!!.selectionIndex = -1
                    }
                }
                if (componentType == 18) {
                    // A bundle name containing "clear" removes the whole head and goes back to
                    // defaultHead. Any other value installs the prop's head model, stamped with
                    // type 18 and the prop's bundleID.
                    val isClear = target.bundleName?.contains("clear") == true
                    if (isClear) {
                        AvatarDressUpHelper.setDefaultHead(uploadAvatarData, defaultHead)
                    } else {
                        uploadAvatarData!!.preHead = target as AspectPropMo?
                        uploadAvatarData!!.headAvatarModel = (target as AspectPropMo).head
                        uploadAvatarData!!.headAvatarModel?.componentType = target.componentType
                        uploadAvatarData!!.headAvatarModel?.bundleID = target.bundleID
                    }
                    activity?.setAvatarConfig(uploadAvatarData!!)
                } else {
                    // This follows the same rule as the params branch. A prop chosen while a whole
                    // head is active first reverts to the default head, then hair colour is
                    // reapplied.
                    if ((uploadAvatarData!!.headAvatarModel?.componentType == 18) &&
                        (uploadAvatarData!!.headAvatarModel?.bundleID != null)
                    ) {
                        AvatarDressUpHelper.setDefaultHead(uploadAvatarData, defaultHead)
                        val bundleData = AvatarFaceHelper.findCutomAspectPropBundle(
                            uploadAvatarData!!.headAvatarModel,
                            componentType
                        )
                        val bundle = uploadAvatarData!!.headAvatarModel?.getAvatarBundle(
                            componentType
                        )
                        AvatarDressUpHelper.updateProp(bundle, target as AspectPropMo, bundleData, uploadAvatarData)
                        activity?.setAvatarConfig(uploadAvatarData!!)
                        replaceHairColor(
                            componentType,
                            target as AspectPropMo,
                            uploadAvatarData!!.headAvatarModel
                        )
                    } else {
                        doPropReplace(target as AspectPropMo)
                        AvatarDressUpHelper.updateProp(avatarBundle, target as AspectPropMo, aspectParamData, uploadAvatarData)
                    }
                }
            }
            updateBuyInfo() //更新购买信息
            lastItemBundleID = target.bundleID
            // The default entry at index 0 skips setAvatarListData. lastItemBundleID and the buy
            // info are still updated first.
            if (index == 0 && target.bundleName == "default") {
                return
            }
            setAvatarListData()
        } catch (e: Exception) {
            SLogApi.e(myTAG, Log.getStackTraceString(e))
        }
    }
}
