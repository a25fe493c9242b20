package cn.syvefen.lib.sensetime.ui.avatar

import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import cn.quarolor.android.nawa.model.AspectMo
import cn.quarolor.android.nawa.model.AvatarBundleMo
import cn.quarolor.android.nawa.model.MakeBundleMo
import cn.quarolor.android.nawa.model.MetaHumanMo
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.ui.tool.AvatarDressUpHelper
import cn.syvefen.lib.sensetime.utils.AvatarFaceHelper

class AvatarBodyFragment : Fragment() {
    internal var shardUrl: String? = null
    internal val ringAvatarDataList: MutableList<MetaHumanMo> = ArrayList()
    internal var sourceType = 0
    internal var uploadAvatarData: MetaHumanMo? = null
    private var oriUploadAvatarData: MetaHumanMo? = null
    private var bundleID: String? = null
    internal var buyNum = 0
    internal var operatePos = -1

    private var avatarComponentAdapter: AvatarComponentAdapter? = null

    private var faceTypeList: List<MakeBundleMo> = ArrayList()
    private var bodyTypeList: List<MakeBundleMo> = ArrayList()

    private var currentAvatarType = -1
    private var currentBodyType = 0
    private var currentBodyPosition = 0
    internal var activity: AvatarBodyActivity? = null


    /**
     * 跳转购买组件弹窗
     */
    fun goBodyComponentTrade() {
        // The balances are read back from the on-screen text views, so those must hold plain
        // integers or toInt throws.
        val dialog: BodyComponentTradeDialog = BodyComponentTradeDialog.newInstance(
            uploadAvatarData,
            view!!.findViewById<TextView>(R.id.tvStone).text.toString().toInt(),
            view!!.findViewById<TextView>(R.id.tvRingCoin).text.toString().toInt(),
            shardUrl,
            sourceType
        )
        dialog.show(requireActivity().supportFragmentManager, "")
        dialog.setIPurchaseListener(object : BodyComponentTradeDialog.IPurchaseListener {
            override fun onRingRechargeSuccess(coinNum: Int) {
                view!!.findViewById<TextView>(R.id.tvRingCoin).text = coinNum.toString()
            }

            override fun onPaySuccess(bundleIds: Array<String>, selectMap: HashMap<Int, Boolean>, isRingpay: Int, newCoinNum: Int) {
                // A nonzero isRingpay means the coin balance was charged; otherwise the stone
                // balance was.
                if (isRingpay != 0) {
                    view!!.findViewById<TextView>(R.id.tvRingCoin).text = newCoinNum.toString()
                } else {
                    view!!.findViewById<TextView>(R.id.tvStone).text = newCoinNum.toString()
                }
                var buyFailNum = 0
                // Removing or rewriting entries goes through the iterator so the list can be
                // changed while it is walked; a for-each loop with list removal would throw a
                // concurrent modification error.
                val headIterator = uploadAvatarData!!.headAvatarModel!!.data!!.iterator()
                while (headIterator.hasNext()) {
                    val headAvatarComponentDataInfoMo = headIterator.next()
                    // First mark every head item whose bundle was just bought as owned, both in
                    // the avatar data and in the matching face tab list, so the later unpaid check
                    // skips it.
                    if (bundleIds.isNotEmpty() && headAvatarComponentDataInfoMo.dataType == 0 && headAvatarComponentDataInfoMo.bundleInfo != null
                        && headAvatarComponentDataInfoMo.bundleInfo!!.bundleID != null
                        && bundleIds.contains(headAvatarComponentDataInfoMo.bundleInfo!!.bundleID)
                    ) {
                        headAvatarComponentDataInfoMo.bundleInfo!!.hasOwned = true
                        val index = getAvatarTypeIndex(headAvatarComponentDataInfoMo.bundleInfo!!.componentType)
                        if (faceTypeList[index].bundleInfos != null) {
                            for (aspectMo in faceTypeList[index].bundleInfos!!) {
                                if (aspectMo.bundleID == headAvatarComponentDataInfoMo.bundleInfo!!.bundleID) {
                                    aspectMo.hasOwned = true
                                }
                            }
                            val selectStatus = view!!.findViewById<RelativeLayout>(R.id.rlMetaFace).isSelected
                            if (selectStatus) {
                                if (currentAvatarType == headAvatarComponentDataInfoMo.bundleInfo!!.componentType) {
                                    avatarComponentAdapter?.updateDataSet(ArrayList<AspectMo>(faceTypeList[index].bundleInfos!!))
                                }
                            }
                        }
                    }

                    // Only dataType 0 entries are checked for unpaid items. Anything already owned
                    // is kept; a paid item (price above zero or point currency type 4) that was
                    // left unselected is reverted.
                    if (headAvatarComponentDataInfoMo.dataType == 0) {
                        // oriUploadAvatarData holds the look before editing; if it had a bundle of
                        // this type, the item falls back to that one instead of being dropped.
                        val mMo: AvatarBundleMo? = oriUploadAvatarData!!.headAvatarModel!!.getAvatarBundle(headAvatarComponentDataInfoMo.componentType)
                        if (mMo != null) {
                            if (headAvatarComponentDataInfoMo.bundleInfo?.hasOwned == true) {
                                continue
                            }
                            if (headAvatarComponentDataInfoMo.bundleInfo?.commodityInfo?.price != null
                                && headAvatarComponentDataInfoMo.bundleInfo?.commodityInfo?.price!! > 0
                                || headAvatarComponentDataInfoMo.bundleInfo?.pointCommodityInfo?.currencyType == 4
                            ) {
                                // A component type missing from selectMap throws here; the body
                                // loop below treats a missing entry as not failed instead.
                                if (!selectMap[headAvatarComponentDataInfoMo.componentType]!!) {
                                    if (mMo.bundleInfo != null) {
                                        if (headAvatarComponentDataInfoMo.bundleInfo!!.bundleID != (mMo.bundleInfo!!.bundleID)) {
                                            // Fall back to the earlier bundle only if it is owned;
                                            // otherwise it cannot be worn for free either.
                                            if (mMo.bundleInfo!!.hasOwned == true) {
                                                headAvatarComponentDataInfoMo.bundleInfo = mMo.bundleInfo
                                            } else { // 如果之前没有购买过
                                                // 如果是发型的话，选默认的
                                                if (mMo.componentType != 2) {
                                                    headIterator.remove()
                                                } else if (faceTypeList[getAvatarTypeIndex(2)].bundleInfos != null) {
                                                    headAvatarComponentDataInfoMo.bundleInfo =
                                                        faceTypeList[getAvatarTypeIndex(2)].bundleInfos!![0]
                                                }
                                            }
                                        } else {
                                            // The unpaid item is the same bundle as before, so
                                            // there is nothing owned to restore; it is treated
                                            // like an unowned earlier bundle.
                                            if (mMo.componentType != 2) {
                                                headIterator.remove()
                                            } else if (faceTypeList[getAvatarTypeIndex(2)].bundleInfos != null) {
                                                headAvatarComponentDataInfoMo.bundleInfo =
                                                    faceTypeList[getAvatarTypeIndex(2)].bundleInfos!![0]
                                            }
                                        }
                                    }
                                    // Counted even when mMo has no bundleInfo, in which case the
                                    // item stays in the list unchanged.
                                    buyFailNum++
                                }
                            }
                        } else {
                            if (headAvatarComponentDataInfoMo.bundleInfo?.hasOwned == true) {
                                continue
                            }
                            if (headAvatarComponentDataInfoMo.bundleInfo?.commodityInfo?.price != null
                                && headAvatarComponentDataInfoMo.bundleInfo?.commodityInfo?.price!! > 0
                                || headAvatarComponentDataInfoMo.bundleInfo?.pointCommodityInfo?.currencyType == 4
                            ) {
                                // With no earlier bundle of this type, an unselected paid item is
                                // simply removed.
                                if (!selectMap[headAvatarComponentDataInfoMo.componentType]!!) {
                                    buyFailNum++
                                    headIterator.remove()
                                }
                            }
                        }
                    }
                }
                val bodyIterator = uploadAvatarData!!.bodyAvatarModel!!.data!!.iterator()
                while (bodyIterator.hasNext()) {
                    val dressUpComponentMo = bodyIterator.next()
                    // Same ownership marking as for the head, against the clothes tab list.
                    if (bundleIds.isNotEmpty() && dressUpComponentMo.dataType == 0 && dressUpComponentMo.bundleInfo != null
                        && dressUpComponentMo.bundleInfo!!.bundleID != null
                        && bundleIds.contains(dressUpComponentMo.bundleInfo!!.bundleID)
                    ) {
                        if (dressUpComponentMo.bundleInfo != null) {
                            dressUpComponentMo.bundleInfo!!.hasOwned = true
                            val index = getAvatarTypeIndex(dressUpComponentMo.bundleInfo!!.componentType)
                            if (bodyTypeList[index].dressUpInfos != null) {
                                for (aspectBodyMo in bodyTypeList[index].dressUpInfos!!) {
                                    if (aspectBodyMo.bundleID == dressUpComponentMo.bundleInfo!!.bundleID) {
                                        aspectBodyMo.hasOwned = true
                                    }
                                }
                                val selectStatus = view!!.findViewById<RelativeLayout>(R.id.rlMetaClothes).isSelected
                                if (selectStatus) {
                                    if (currentBodyType == dressUpComponentMo.bundleInfo!!.componentType) {
                                        avatarComponentAdapter?.updateDataSet(ArrayList<AspectMo>(bodyTypeList[index].dressUpInfos!!))
                                    }
                                }
                            }
                            // Type 70 at tab position 0 lists suits whose parts are kept in
                            // suitInfo, so parts of the worn suit are also marked owned and the
                            // list is refreshed whatever tab is shown.
                            if (currentBodyType == 70 && currentBodyPosition == 0) {
                                val positionDress = AvatarFaceHelper.findDressUpBundleIndex(
                                    bodyTypeList[currentBodyPosition],
                                    uploadAvatarData!!.bodyAvatarModel, currentBodyType
                                )
                                if (bodyTypeList[currentBodyPosition].dressUpInfos != null) {
                                    // positionDress comes from findDressUpBundleIndex and indexes
                                    // dressUpInfos without a range check.
                                    val aspectBodyMo1 = bodyTypeList[currentBodyPosition].dressUpInfos!![positionDress]
                                    if (aspectBodyMo1.suitInfo != null) {
                                        for (aspectBodyMo in aspectBodyMo1.suitInfo!!) {
                                            if (aspectBodyMo.bundleID == dressUpComponentMo.bundleInfo!!.bundleID) {
                                                aspectBodyMo.hasOwned = true
                                            }
                                        }
                                    }
                                    avatarComponentAdapter?.updateDataSet(ArrayList<AspectMo>(bodyTypeList[currentBodyPosition].dressUpInfos!!))
                                }
                            }
                        }
                    }
                    if (dressUpComponentMo.dataType == 0) {
                        val mMo = oriUploadAvatarData!!.bodyAvatarModel!!.getAvatarBundle(dressUpComponentMo.componentType)
                        if (mMo != null) {
                            // Unlike the head loop, a body item without bundleInfo is skipped here
                            // before the price check.
                            if (dressUpComponentMo.bundleInfo == null || dressUpComponentMo.bundleInfo!!.hasOwned == true) {
                                continue
                            }
                            if (dressUpComponentMo.bundleInfo?.commodityInfo?.price != null && dressUpComponentMo.bundleInfo?.commodityInfo?.price!! > 0
                                || dressUpComponentMo.bundleInfo?.pointCommodityInfo?.currencyType == 4
                            ) {
                                // A component type absent from selectMap is treated as bought, not
                                // as failed.
                                if (selectMap[dressUpComponentMo.componentType] != null && !selectMap[dressUpComponentMo.componentType]!!) {
                                    if (mMo.bundleInfo != null) {
                                        if (dressUpComponentMo.bundleInfo!!.bundleID != mMo.bundleInfo!!.bundleID) {
                                            if (mMo.bundleInfo!!.hasOwned == true) {
                                                dressUpComponentMo.bundleInfo = mMo.bundleInfo
                                            } else {
                                                // Unowned earlier clothes are not restored;
                                                // dealAfterBuyClothes gets the iterator so it can
                                                // remove the current entry.
                                                AvatarDressUpHelper.dealAfterBuyClothes(uploadAvatarData!!, dressUpComponentMo, bodyIterator)
                                            }
                                        } else {
                                            AvatarDressUpHelper.dealAfterBuyClothes(uploadAvatarData!!, dressUpComponentMo, bodyIterator)
                                        }
                                    }
                                    buyFailNum++
                                }
                            }
                        } else {
                            if (dressUpComponentMo.bundleInfo == null || dressUpComponentMo.bundleInfo!!.hasOwned == true) {
                                continue
                            }
                            if (dressUpComponentMo.bundleInfo?.commodityInfo?.price != null && dressUpComponentMo.bundleInfo?.commodityInfo?.price!! > 0
                                || dressUpComponentMo.bundleInfo?.pointCommodityInfo?.currencyType == 4
                            ) {
                                if (selectMap[dressUpComponentMo.componentType] != null
                                    && !selectMap[dressUpComponentMo.componentType]!!
                                ) {
                                    buyFailNum++
                                    // 类型34不移除，改为穿上默认服装
                                    if (dressUpComponentMo.componentType != 34) {
                                        bodyIterator.remove()
                                    } else {
                                        AvatarDressUpHelper.wearDefaultClothes(uploadAvatarData!!, dressUpComponentMo)
                                    }
                                }
                            }
                        }
                    }
                }

                // 购买成功之后，设置avatar
                activity?.setAvatarConfig(uploadAvatarData!!)

                // 将最新一次的形象数据保存一份
                if (operatePos >= 0) ringAvatarDataList[operatePos] = uploadAvatarData!!.deepClone() as MetaHumanMo
                // buyNum drops by the purchased bundle count plus every paid item that was not
                // selected and got reverted; e.g. buyNum 5, two bundles bought, one deselected
                // item reverted leaves 3 and keeps the button as "购买3".
                buyNum -= bundleIds.size
                buyNum -= buyFailNum
                // Zero means nothing is left to pay for, so the flow ends; sourceType 1 gets its
                // own button text.
                if (buyNum == 0) {
                    if (sourceType == 1) {
                        view!!.findViewById<TextView>(R.id.tvOperation).text = "进入NAWA世界"
                    } else {
                        view!!.findViewById<TextView>(R.id.tvOperation).text = "完成"
                    }
                    dialog.dismiss()
                    readyReturnActivity()
                } else {
                    view!!.findViewById<TextView>(R.id.tvOperation).text = "购买$buyNum"
                }
            }

            // On failure the button is reset and the screen is left without changing the avatar
            // data.
            override fun onFailed() {
                view!!.findViewById<TextView>(R.id.tvOperation).text = "完成"
                readyReturnActivity()
            }
        })
    }
}
