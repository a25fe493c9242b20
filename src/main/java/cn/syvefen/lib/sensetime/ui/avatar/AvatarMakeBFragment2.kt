/*
 * Lets the user edit an avatar inside AvatarDriveBActivity2: clicks on component and colour items
 * are saved into uploadAvatarData and applied through the activity's avatarController.
 * doAvatarComponentClickWork saves the chosen item, passes it to doPropReplace or doParamReplace,
 * then merges it into userOwnAvatarInfo and refreshes the list. For face shaping,
 * getAndSetEditFacePoints loads the ring edit points and parsePoint projects them onto the view.
 * setParamFaceShape then applies each drag, and showPointGuide shows a hand animation once per
 * install.
 */
package cn.syvefen.lib.sensetime.ui.avatar

import android.animation.Animator
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.quarolor.android.nawa.model.AspectColorMo
import cn.quarolor.android.nawa.model.AspectMo
import cn.quarolor.android.nawa.model.AspectParamMo
import cn.quarolor.android.nawa.model.AspectPropMo
import cn.quarolor.android.nawa.model.AvatarBundleMo
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.ui.view.EditPointLayout
import cn.syvefen.lib.sensetime.utils.AvatarFaceHelper

import com.airbnb.lottie.LottieAnimationView
import com.quarolor.pta.shape.EditFacePoint
import com.quarolor.pta.shape.EditFacePointFactory
import com.quarolor.utils.MediaLog

class AvatarMakeBFragment2:AbsAvatarMakeFragment() {
     /**
      * Log tag used when an exception is reported from doAvatarComponentClickWork.
      */
     override var myTAG : String="AvatarMakeBFragment2"

    /**
     * Position 0 with bundle "default" restores the face info, edit points and front view instead
     * of sending a parameter to the controller.
     */
    private fun doParamReplace(position: Int, item: AspectParamMo) {
        MediaLog.d("NAWA", "doParamReplace item = $item")
        val componentType = item.componentType
        if (position == 0 && "default" == item.bundleName) {
            showFaceInfo()
            updateEditPoint(componentType)
            resetFront()
        } else {
            (activityRef as AvatarDriveBActivity2).avatarController!!.setAvatarFacepupParam(item)
        }
    }

    /**
     * Sets the prop on the controller; for component type 2 it also reloads that type's colours
     * and reapplies the saved colour.
     */
    private fun doPropReplace(position: Int, item: AspectPropMo) {
        MediaLog.d("NAWA", "doPropReplace item = $item")
        val componentType = item.componentType
        (activityRef as AvatarDriveBActivity2).avatarController!!.setAvatarComponent(
            item.componentType,
            item
        )
        // Stays null here, so the colour lookup only finds a saved colour when uploadAvatarData
        // has userOwnAvatarInfo.
        var customAvatarData: RingCustomAvatarData? = null
        // A "clear" bundle at position 0 only sets the component and skips the colour refresh
        // below.
        if (position == 0 && item.bundleName?.startsWith("clear") == true) {
            (activityRef as AvatarDriveBActivity2).avatarController!!.setAvatarComponent(
                item.componentType,
                item
            )
        } else {
            (activityRef as AvatarDriveBActivity2).avatarController!!.setAvatarComponent(
                item.componentType,
                item
            )
            if (2 == componentType) {
                val mo = getAvatarType(componentType)
                val colors = mo?.colors
                if (!ListUtils.isEmpty(colors)) {
                    avatarColorAdapter!!.updateDataSet(colors)
                    // A negative index means no saved colour matched, so the controller keeps its
                    // current colour.
                    val findColorIndex = AvatarFaceHelper.findColorIndex(
                        getAvatarType(
                            item.componentType),
                        uploadAvatarData?.userOwnAvatarInfo ?: customAvatarData,
                        componentType)
                    // The index refers to avatarColorAdapter.dataList, which was just replaced
                    // with this type's colours.
                    if (findColorIndex >= 0) {
                        (activityRef as AvatarDriveBActivity2).avatarController!!.setAvatarComponentColor(
                            2,
                            avatarColorAdapter!!.dataList[findColorIndex] as AspectColorMo
                        )
                    }
                }
            }
        }
    }
    /**
     * Saves the colour under currentType before applying it, so the rebuilt list reflects the new
     * choice.
     */
    override fun doAvatarCompColorClickWork(item: AspectColorMo) {
        if (activity is AvatarDriveBActivity2) {
            AvatarFaceHelper.saveColor(uploadAvatarData, currentType, item)
            (activityRef as AvatarDriveBActivity2).avatarController!!
                .setAvatarComponentColor(currentType, item)
            setAvatarListData()
        }
    }

    /**
     * A null item is logged and ignored.
     */
    override fun doAvatarComponentClickWork(position:Int,item: AspectMo?) {
        if (item == null) {
            MediaLog.w("NAWA", "setComponent failed -> item == null")
            return
        }
        if (activity is AvatarDriveBActivity2) {
            val componentType = item.componentType

            // Any exception is logged with its stack trace and swallowed; steps already done, such
            // as saveBundle, are not undone.
            try {
                // The item is cast after deepClone, and the result is what gets saved and stored
                // from here on.
                val cloneItem = item.deepClone() as AspectMo
                // The last argument is 0 for prop items and 1 for anything else.
                AvatarFaceHelper.saveBundle(
                    uploadAvatarData,
                    cloneItem,
                    componentType,
                    if (cloneItem is AspectPropMo) 0 else 1)
                //尝试从头像数据中获取自定义道具aspect
                val customAspect = AvatarFaceHelper.findCutomAspectPropBundle(
                    uploadAvatarData!!.userOwnAvatarInfo, componentType
                )
                // An existing bundle for this component type decides between replacing in place
                // and appending a new entry.
                val oldData: AvatarBundleMo? =
                    uploadAvatarData!!.userOwnAvatarInfo?.getAvatarBundle(componentType)
                if (cloneItem is AspectPropMo) {
                    doPropReplace(position,cloneItem)
                    if (oldData != null) {
                        MediaLog.d("NAWA", "repleace data $cloneItem")
                        oldData.bundleInfo = cloneItem
                    } else {
                        MediaLog.d("NAWA", "add data $cloneItem")
                        // If userOwnAvatarInfo or its data is null, the safe calls skip the append
                        // without any error.
                        customAspect.bundleInfo = cloneItem
                        uploadAvatarData!!.userOwnAvatarInfo?.data?.add(customAspect)
                    }
                } else if (cloneItem is AspectParamMo) {
                    doParamReplace(position,cloneItem)
                    // Replacement needs an existing facepupInfo; new data wins over a bare
                    // bundleID change.
                    if (oldData != null && oldData.facepupInfo != null) {
                        MediaLog.d("NAWA", "repleace data $cloneItem")
                        if (cloneItem.data != null) {
                            oldData.facepupInfo?.data = cloneItem.data
                        } else {
                            oldData.facepupInfo?.bundleID = cloneItem.bundleID
                        }
                    } else {
                        MediaLog.d("NAWA", "add data $cloneItem")
                        // In this branch customAspect is appended without its bundleInfo being
                        // set.
                        uploadAvatarData!!.userOwnAvatarInfo?.data?.add(customAspect)
                    }
                }
                updateBuyInfo()
                // After a "default" reset at position 0 the list is not rebuilt.
                if(!(position==0&& "default" == cloneItem.bundleName)){
                    setAvatarListData()
                }
            } catch (e: Exception) {
                SLogApi.e(myTAG, Log.getStackTraceString(e))
            }
        }
    }

    /**
     * 查找对应的镜像点
     */
    override fun findSymmetryPoint(index: Int, editPoint: EditFacePoint): EditFacePoint? {
        return EditFacePointFactory.findRingMatchPoint(index, editPoint)
    }

    /**
     * 获取可编辑的face点位
     */
    override fun getAndSetEditFacePoints(pointType: Int) {
        setEditFacePoints(EditFacePointFactory.getRingEditPoints(pointType))
    }

    /**
     * 解析可编辑的face点位
     */
    override fun parsePoint(width: Int, height: Int) {
        // Returns silently when the activity, controller, points or view are missing.
        if (activityRef == null || (activityRef as AvatarDriveBActivity2).avatarController == null || mEditFacePoints == null || mEditFacePoints!!.isEmpty() || view == null) return
        for (point in mEditFacePoints!!) {
            val originPoint =
                (activityRef as AvatarDriveBActivity2).avatarController!!.getPoint(point.index)
            if (originPoint != null && originPoint.isNotEmpty()) {
                // Maps controller coordinates from -1..1 to view pixels with y flipped. For
                // example, with a width of 1080, x = 0 gives (0*360+360)*1.5 = 540, and y = 1
                // gives (-640+640)*(height/1280) = 0, the top edge. Points with a null or empty
                // origin keep their old position.
                point.set(
                    ((originPoint[0] * 720f / 2f + 360f) * (width / 720f)).toInt(),
                    ((-originPoint[1] * 1280f / 2f + 640f) * (height / 1280f)).toInt()
                )
            }
        }
        // The projected points go to EditPointLayout before the guide reads their x and y.
        view!!.findViewById<EditPointLayout>(R.id.mEditPointLayout)
            .setPointList(mEditFacePoints)
        showPointGuide()
    }
    /**
     * 编辑人脸
     */
    /** Angle in degrees of the drag vector (x, y) from the x axis, as atan2 gives it (-180..180). */
    override fun getAng(x: Float, y: Float): Float = Math.toDegrees(Math.atan2(y.toDouble(), x.toDouble())).toFloat()

    /**
     * Applies the drag to the point. For mid-eye front points it also drives a paired point, so
     * both sides change together.
     */
    override fun setParamFaceShape(editFacePoint: EditFacePoint, y: Float, ratio: Float) {
        editFaceParameter!!.setParamFaceShape(editFacePoint, y, ratio)
        if (EditFacePointFactory.mRingMidEyeFrontPoints.any { it.index == editFacePoint.index }) {
            //大小眼处理
            if (editFacePoint.direction != 2) {
                // Integer mean of the two keys; upKey "10" and downKey "13" give 11. The first
                // mid-eye point with either key equal to 11 gets the same drag. Keys that are not
                // numbers throw NumberFormatException.
                val midX = (editFacePoint.upKey.toInt() + editFacePoint.downKey.toInt()) / 2
                EditFacePointFactory.mRingMidEyeFrontPoints.firstOrNull {
                    it.downKey.toInt() == midX || it.upKey.toInt() == midX
                }?.apply {
                    editFaceParameter!!.setParamFaceShape(this, y, ratio)
                }
            } else if (editFacePoint.index == 403) { //403 点位同时调整 1594 点位
                // Point 403 with direction 2 also drives a point built here with index 1594 and
                // fixed keys.
                val fakePoint = EditFacePoint(1594, 2, 0, "26", "27", "36", "29")
                editFaceParameter!!.setParamFaceShape(fakePoint, y, ratio)
            }
        }
    }
    override fun showPointGuide() {
        activityRef?.runOnUiThread {
            // Shows nothing once the preference flag has been cleared.
            if (!SPUtils.getBoolean("sp_show_point_guide", true)) return@runOnUiThread
            val layoutParams = (view!!.findViewById<LottieAnimationView>(R.id.pointGuide)
                .layoutParams as ConstraintLayout.LayoutParams)
            for (point in mEditFacePoints!!) {
                when (point.index) {
                    // Only these point indices can place the guide.
                    2587, 2278, 1188, 1153 -> {
                        //点位坐标有变化时只记录坐标，不显示引导
                        if (point.x != pointX && point.y != pointY) {
                            pointX = point.x
                            pointY = point.y
                            return@runOnUiThread
                        }
                        // Centres the animation view on the point.
                        layoutParams.leftMargin = point.x - layoutParams.width / 2
                        layoutParams.topMargin = point.y - layoutParams.height / 2
                        view!!.findViewById<TextView>(R.id.tvToastGuide).visibility = View.VISIBLE
                        view!!.findViewById<LottieAnimationView>(R.id.pointGuide).apply {
                            this.layoutParams = layoutParams
                            visibility = View.VISIBLE
                            setAnimation(R.raw.lottie_hand_guide)
                            setImageAssetsFolder("hand_guide/")
                            playAnimation()
                            // A new listener is added each time the guide plays; hidePointGuide
                            // runs when the animation ends.
                            addAnimatorListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {

                                }

                                override fun onAnimationEnd(animation: Animator) {
                                    hidePointGuide()
                                }

                                override fun onAnimationCancel(animation: Animator) {

                                }

                                override fun onAnimationRepeat(animation: Animator) {

                                }
                            })
                        }
                    }
                }
            }
            // Cleared after the loop even if no listed point was found, in which case the guide
            // never shows.
            SPUtils.put("sp_show_point_guide", false)
        }
    }
}
