/*
 * Handles a notification tap. It reads routerPath and businessData from the intent, navigates
 * through RingRouter, then finishes itself.
 */
package cn.syvefen.android.service

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import cn.quarolor.android.component.RingRouter

class LocalTrampolineLineActivity : AppCompatActivity() {


    private fun processBusinessTrampoLine(
        routerPath: String?,
        businessData: Bundle
    ) {
        // Without a routerPath nothing is opened, but onCreate still finishes the activity.
        routerPath ?: return
        RingRouter.instance().build(routerPath).withBundle(businessData).navigate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val routerPath = intent.getStringExtra("routerPath")
        // Replaced with an empty Bundle, so withBundle always gets a non-null value.
        var businessData: Bundle? = intent.getBundleExtra("businessData")
        if (businessData == null) {
            businessData = Bundle()
        }
        processBusinessTrampoLine(routerPath, businessData)
        finish()
    }
}
