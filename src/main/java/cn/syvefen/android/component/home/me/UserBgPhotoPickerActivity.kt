/*
 * Extends the shared photo picker to choose a user background. initParam takes the User from the
 * launching intent. A single tap on an ordinary photo, or a confirmed selection, opens
 * PreviewUserBgActivity with the photo path, the user and the caller's source. A successful
 * preview result is passed back to this activity's caller, and then the picker finishes.
 */
package cn.syvefen.android.component.home.me

import android.app.Activity
import android.content.Intent
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.lib.common.bean.Photo
import cn.syvefen.android.lib.photopicker.interfaces.OnPhotoConfirmListener
import cn.syvefen.android.lib.photopicker.ui.MatePhotoActivity
import cn.syvefen.android.square.photopicker.PreviewUserBgActivity
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.basic.annotation.Unrecoverable
import cn.syvefen.lib.basic.utils.ListUtils
import com.quarolor.component.componentlib.service.user.bean.User

@Router(path = "/userBg/picker")
@StatusBar(show = false)
@Unrecoverable
class UserBgPhotoPickerActivity : MatePhotoActivity() {
    companion object {
        const val RQ_CODE = 1101
    }

    private var user: User? = null

    override fun initParam() {
        super.initParam()
        user = intent.getSerializableExtra("KEY_USER") as User?
    }

    override fun initPhotoFragment() {
        super.initPhotoFragment()
        // Returning true consumes the tap. Entries flagged isRingCamera or carrying the
        // custom_open_camera path return false, so the base picker handles them.
        matePhotoFragment.setOnItemClickListener { view, data, position ->
            if (!data.isRingCamera && data.originPath != "custom_open_camera") {
                jumpToPreview(data)
                return@setOnItemClickListener true
            }
            false
        }

        matePhotoFragment.setOnPhotoConfirmListener(object : OnPhotoConfirmListener {
            override fun onPhotoConfirm(photoList: List<Photo>) {
                // Only the first confirmed photo is previewed, and an empty list does nothing.
                if (!ListUtils.isEmpty(photoList)) {
                    jumpToPreview(photoList[0])
                }
            }
        })
    }

    fun jumpToPreview(data: Photo) {
        val intent = Intent(this, PreviewUserBgActivity::class.java)
        intent.putExtra("KEY_PHOTO", data.path)
        intent.putExtra("KEY_USER", user)
        intent.putExtra("KEY_SOURCE", this.intent.getStringExtra("source"))
        // The request code 1100 is the one onActivityResult checks for.
        startActivityForResult(intent, 1100)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled preview or any other request code leaves the picker open so the user can
        // pick again.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1100) {
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        }
    }
}
