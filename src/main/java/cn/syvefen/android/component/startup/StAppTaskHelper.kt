/*
 * Connects the StApp library to this app by installing one callback object whose methods StApp can
 * call for navigation, loading dialogs, expression and sticker data, photo picking and user info.
 * initST builds that object and passes it to StApp.getInstance().setCall, so none of these
 * callbacks is installed until initST has run. Each method forwards to an app-side service:
 * RingRouter for screens, LoadingDialog for progress, ExpressionNet and EditStickerApiService for
 * network data, and SPFUtil and DataCenter for stored data. Screens opened with
 * navigate(requestCode, activity) report their result back to the passed activity under that
 * request code.
 */
package cn.syvefen.android.component.startup

import android.app.Activity

import cn.daldedex.android.config.SConfiger
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.business.sensetime.sticker.EditStickerApiService
import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingDialog
import cn.syvefen.android.client.component.middle.platform.utils.sp.SPFUtil
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.setting.ISetting
import cn.syvefen.android.lib.photopicker.manager.AlbumConfig
import cn.syvefen.android.mediaedit.adapter.UltraPagerAdapter
import cn.syvefen.android.mediaedit.entity.EditSticker
import cn.syvefen.android.mediaedit.entity.EditStickerType
import cn.syvefen.android.mediaedit.entity.EmoticonBag
import cn.syvefen.android.mediaedit.entity.Expression
import cn.syvefen.android.mediaedit.entity.StickerVersion
import cn.syvefen.android.square.net.ExpressionNet
import cn.syvefen.android.square.photopicker.PhotoPickerActivity
import cn.syvefen.lib.sensetime.StApp
import cn.syvefen.lib.sensetime.utils.CallBack

import com.baidu.mapapi.search.core.PoiInfo
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.quarolor.component.componentlib.service.user.cons.Gender
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

import kotlin.jvm.JvmStatic

object StAppTaskHelper {

    @JvmStatic
    fun initST() {
        // The anonymous ICall keeps no state of its own, so every method reads fresh data from the
        // service it forwards to.
        StApp.getInstance().setCall(object : StApp.ICall {
            override fun addExpression(activity: Activity, path: MutableList<String>, isMultiSelect: Boolean) {
                // The !! throws if no ISetting service is registered, and the cast throws
                // ClassCastException unless the caller passes an actual ArrayList, so callers must
                // supply an ArrayList.
                RingRouter.instance().service(ISetting::class.java)!!.launchExpressionUploadActivity(activity, path as ArrayList<String>, isMultiSelect)
            }

            override fun choiceLocation(activity: Activity, posName: String, info: PoiInfo?, requestCode: Int) {
                // The nullable PoiInfo is put into the route as is, so the target screen must
                // handle a missing "poi" extra.
                RingRouter.instance().route("/publish/NewPoiActivity").withString("pos_name", posName).withParcelable("poi", info).navigate(requestCode, activity)
            }

            override fun choiceTag(activity: Activity, filetags: ArrayList<String>, tags: ArrayList<String>, requestCode: Int, type: String, content: String, source: String) {
                RingRouter.instance().route("/tag/newTagActivity").withSerializable("file_tags", filetags).withSerializable("tags", tags).withString("type", type).withString("content", content).withString("source", source).navigate(requestCode, activity)
            }

            override fun dismissLoading() {
                LoadingDialog.getInstance().dismiss()
            }

            override fun expressionBagList(): MutableList<EmoticonBag> {
                // The list comes back directly from the call, with no callback.
                return ExpressionNet.getStMyExpressionPack()
            }

            override fun expressionList(): MutableList<Expression>? {
                // Gson returns null when the stored string is null or empty; callers check for it.
                return Gson().fromJson<MutableList<Expression>>(
                        SPFUtil.getCustomExpressionByUser(),
                        object : TypeToken<List<Expression?>?>() {

                        }.type
                )
            }

            override fun getEditStickerTypes(listener: SimpleHttpCallback<List<EditStickerType>>) {
                EditStickerApiService.stickerType(listener)
            }

            override fun getEditStickersByType(type: Int, listener: SimpleHttpCallback<List<EditSticker>>) {
                EditStickerApiService.stickerList(type, listener)
            }

            override fun getExpressionById(id: Long, callBack: UltraPagerAdapter.OnGetExpressionCallBack) {
                // A new ExpressionNet is created for each call, and the result arrives later
                // through callBack rather than as a return value.
                ExpressionNet().getStPackDetail(id, callBack)
            }

            override fun getStickerVersion(listener: SimpleHttpCallback<StickerVersion>) {
                EditStickerApiService.stickerVersion(listener)
            }

            override fun getUserSex(): Int {
                // Only Gender.FEMALE maps to 0; any other gender value maps to 1, so a male user
                // or any non-female value both give 1.
                return if (DataCenter.getUser().gender == Gender.FEMALE) 0 else 1
            }

            override fun pauseMusic() {
            }

            override fun pickPhoto(activity: Activity, count: Int, selectActionBgm: Boolean, selectImageRes: Int, multiSelect: Boolean, showOriginal: Boolean) {
                // The flag defaults to true when no value is configured. In this branch, count,
                // selectActionBgm, selectImageRes, multiSelect and showOriginal are all ignored,
                // and at most one item can be selected. The result comes back to the activity
                // under request code 2021.
                if (SConfiger.getBoolean("useCommonAlbum_camera", true)) {
                    val albumConfig = AlbumConfig()
                    albumConfig.albumMode = 5
                    albumConfig.maxSelectNum = 1
                    albumConfig.selectionMode = 3
                    RingRouter.instance().build("/album/mediaPicker")
                        .withInt("key_photo_source", 2)
                        .withSerializable("album_config", albumConfig)
                        .navigate(2021, activity)
                } else {
                    // Only this branch passes the caller's arguments through unchanged.
                    PhotoPickerActivity.stLaunch(activity, count, selectActionBgm, selectImageRes, multiSelect, showOriginal)
                }
            }

            override fun resumeMusic() {
            }

            override fun showLoading(activity: Activity) {
                // The settings are applied to the instance from getInstance before show, so this
                // dialog can be dismissed by touching outside it or by cancelling.
                LoadingDialog.getInstance().setTouchOutSideDismiss(true)
                LoadingDialog.getInstance().setCancelable(true)
                LoadingDialog.getInstance().setCamera(true)
                LoadingDialog.getInstance().show(activity)
            }

            override fun showLoading(activity: Activity, isModal: Boolean) {
                // isModal drives both flags. For example, true lets the dialog be dismissed by
                // touching outside and by cancelling, and false blocks both. This overload does
                // not call setCamera.
                LoadingDialog.getInstance().setTouchOutSideDismiss(isModal)
                LoadingDialog.getInstance().setCancelable(isModal)
                LoadingDialog.getInstance().show(activity)
            }

            override fun uploadExpression(activity: Activity, path: String, callBack: CallBack) {
                // The activity is not used. The upload result is reported only through callBack.
                ExpressionNet().uploadExpression(path, callBack, false)
            }

            override fun isVideoMatchAlive(): Boolean {
                return false
            }
        })
    }
}
