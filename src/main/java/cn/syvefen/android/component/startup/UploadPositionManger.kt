/*
 * Requests location permission, then keeps reporting the device position to the server. A granted
 * permission leads to uploadPosition, which starts a location request. On a successful fix, the
 * listener writes the coordinates into ApiConstants.myLat/myLon and the city here. A coroutine
 * loop then reads those shared values every minute and uploads them, sending zeros for missing
 * coordinates. If the permission was already denied, a dialog can send the user to the permission
 * settings.
 */
package cn.syvefen.android.component.startup

import androidx.fragment.app.FragmentActivity
import cn.quarolor.lib_dialog.RingDialogConfig
import cn.quarolor.lib_dialog.RingDialogFragment
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.component.startup.api.BrarilioApiService
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.lib.common.utils.LocationUtil
import cn.syvefen.android.lib.location.LocationListener
import cn.syvefen.android.lib.location.model.LocationData
import cn.syvefen.lib.permissions.PermissionDialog
import cn.syvefen.lib.permissions.PermissionText
import cn.syvefen.lib.permissions.Permissions
import cn.syvefen.lib.permissions.bean.PermResult
import cn.syvefen.lib.permissions.callback.LocationCallback
import cn.brarilio.android.app.constants.BrarilioConstant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object UploadPositionManger {
    
    /**
     * Empty until a successful location fix, then overwritten by each later successful fix and
     * sent with every upload.
     */
    var city: String = ""

    /**
     * Holds the repeating upload loop. uploadPosition cancels it before replacing it, so its own
     * calls leave at most one loop running.
     */
    private var uploadJob: Job? = null

    
    /**
     * Does nothing unless the top resumed activity is a FragmentActivity, since the dialog needs
     * its fragment manager.
     */
    fun applyPermission() {
        when (val topResumedActivity = AppListenerHelper.getTopResumedActivity()) {
            is FragmentActivity -> {
                val innerContext = topResumedActivity
                PermissionDialog.Builder.instance()
                    .activity(innerContext)
                    .fragmentManager(innerContext.supportFragmentManager)
                    .title(PermissionText().titleLocation)
                    .content(PermissionText().contentLocation)
                    .dialogCancelCallBack { }
                    .addPermCallback(object : LocationCallback(innerContext, false, "", false) {
                        override fun onGranted(permResult: PermResult) {
                            UploadPositionManger.uploadPosition()
                        }

                        override fun onDenied(result: PermResult) {
                            super.onDenied(result)
                        }

                        // This path shows the settings dialog instead of asking again.
                        override fun onAlreadyDenied(result: PermResult) {
                            UploadPositionManger.showSetting(innerContext)
                        }
                    }).build().show()
            }
        }
    }

    /**
     * The title fills "%s" with "匹配" and embeds the app name. The dialog is shown only for a
     * non-null activity, so the settings button is reachable only in that case.
     */
    fun showSetting(activity: FragmentActivity?) {
        val config = RingDialogConfig()
        val dialogFragment = RingDialogFragment.newInstance(config)
        config.title(
            java.lang.String.format(
                "%s功能需要获取您的实时地理位置，您需要在设置->权限中允许" + BrarilioConstant.getBrarilioAppName() + "访问您的地理位置哦",
                "匹配"
            )
        )
        config.verticalMargin(24, 12)
        config.button(true, "知道了", R.style.No_Button_1) { v -> dialogFragment.dismiss() }

        config.button(true, "去设置", R.style.Yes_Button_1) { v ->
            Permissions.toPermissionSetting(
                    activity!!
                )
            dialogFragment.dismiss()
        }
        config.verticalMargin(24, 28)
        if (activity != null) {
            dialogFragment.show(activity.supportFragmentManager, "ConfirmLoveClose")
        }
    }

    /**
     * Without location permission, sends a single (0.0, 0.0, "") upload and returns without
     * starting the loop.
     */
    fun uploadPosition() {
        if (!Permissions.hasAllPermissions(
                CornerStone.getContext(),
                LocationCallback.PERMISSIONS
            )
        ) {
            GlobalScope.launch {
                BrarilioApiService.uploadLocation(0.0, 0.0, "")
            }
            return
        }
        // While in the background, returns without locating, leaving any existing loop untouched.
        if (AppListenerHelper.isRunInBackground) {
            return
        }
        LocationUtil.startLocation(object : LocationListener() {
            override fun onLocated(i: Int, location: LocationData): Boolean {
                location.toString()
                if (location.isSuccess) {
                    ApiConstants.myLat = location.doubleLatitude
                    ApiConstants.myLon = location.doubleLongitude
                    city = location.city
                }
                // Coordinates and city change only on success, so a failed fix keeps the last
                // known values.
                return location.isSuccess
            }
        })
        uploadJob?.cancel()
        uploadJob = GlobalScope.launch(Dispatchers.IO) {
            // The first upload waits 5 s, giving the location request time to fill ApiConstants.
            delay(5000)
            // 定时上报位置，未定位到的坐标以 0 上报
            while (true) {
                var mlon: Double
                // Double.MIN_VALUE marks an unset coordinate. Latitude becomes 0.0 if either
                // coordinate is unset, but longitude only if it is itself unset: lat MIN_VALUE
                // with lon 120.1 sends (0.0, 120.1).
                val mlat = if ((ApiConstants.myLat == Double.MIN_VALUE || ApiConstants.myLon == Double.MIN_VALUE)) 0.0 else ApiConstants.myLat
                mlon = ApiConstants.myLon
                if (ApiConstants.myLon == Double.MIN_VALUE) mlon = 0.0

                // Uploads are skipped while in the background, but the loop keeps running until it
                // is cancelled.
                if (!AppListenerHelper.isRunInBackground) {
                    BrarilioApiService.uploadLocation(mlat, mlon, city)
                }
                // Together with the next delay, this spaces uploads 60 s apart.
                delay(55000)
                delay(5000)
            }
        }
    }
}
