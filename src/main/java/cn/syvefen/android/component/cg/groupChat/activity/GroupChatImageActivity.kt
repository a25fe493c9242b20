/*
 * Lets a group member choose the group chat background, either from an official image grid or from
 * a cropped photo picked on the device, and submits the choice. initView builds a two-column grid
 * whose full-width first row is a GroupChatImageHeadView, wires the click handlers and calls
 * initVm. initVm starts the official-image fetch and the permission check, then observes their
 * results and the upload result. The current choice lives in mPhotoURL and isOfficialImage, which
 * photo results, header taps and grid taps all overwrite. The done button submits an official URL
 * directly but uploads a local file first; success caches the URL, notifies GroupChatDriver and
 * finishes.
 */
package cn.syvefen.android.component.cg.groupChat.activity

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.text.TextUtils
import android.util.TypedValue
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.quarolor.android.component.annotation.Router
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.syvefen.android.chatroom.activity.BaseTitleBarActivity
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.adapter.GroupOfficialImageAdapter
import cn.syvefen.android.component.cg.groupChat.ext.getCanCustomImage
import cn.syvefen.android.component.cg.groupChat.ext.getGroupInfo
import cn.syvefen.android.component.cg.groupChat.utils.GroupBizUtil
import cn.syvefen.android.component.cg.view.GroupChatImageHeadView
import cn.syvefen.android.component.cg.vm.GroupChatImageViewModel
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.UpdateGroupInfoEvent
import cn.syvefen.android.component.db.GroupChatDbManager
import cn.syvefen.android.component.group.bean.HttpCommonResult
import cn.syvefen.android.lib.common.log.Media
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.square.photopicker.PhotoPickerActivity
import cn.syvefen.lib.utils.ext.cast2Long
import cn.syvefen.lib.utils.ext.letInvisible
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.widget.toast.MateToast

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.quarolor.ringglide.extension.GlideApp

@Router(path = "/chat/groupChatImage")
class GroupChatImageActivity : BaseTitleBarActivity() {
    /**
     * Set from the "groupId" extra in getIntentData; every cached-URL lookup and request uses this
     * value.
     */
    private var mGroupId: String? = null
    /**
     * Permission-check result; goCropActivity does nothing while it is still null.
     */
    private var mCheckResultBean: HttpCommonResult? = null
    private var mOfficialRv: RecyclerView? = null
    private var mHeadView: GroupChatImageHeadView? = null
    private var isOfficialImage = false
    /**
     * Empty means nothing was picked. Otherwise it holds an official remote URL, a local
     * cropped-file path, or the remote URL returned by the upload.
     */
    private var mPhotoURL: String = ""

    /**
     * Background URL in effect on entry: the cached DB value wins, else the group info bgUrl.
     * Being lazy, it is first read on the done tap, after mGroupId is set.
     */
    private val mInitUrl by lazy {
        val bgUrl = GroupChatDbManager.getGroupBgUrl(mGroupId.cast2Long())
        if (bgUrl.isNullOrEmpty()) {
            GroupChatDriver.getInstance()?.getGroupInfo()?.bgUrl
        } else {
            GroupChatDbManager.getGroupBgUrl(mGroupId.cast2Long())
        }
    }

    /**
     * Scoped to this activity and also passed to the adapter via setViewModel, so both see the
     * same mOfficialSelectedPics.
     */
    private val mImageViewModel by lazy {
        ViewModelProvider(this).get(GroupChatImageViewModel::class.java)
    }

    private val mOfficialAdapter by lazy {
        GroupOfficialImageAdapter()
    }


    /**
     * Notifies the adapter only when something was actually selected, avoiding a needless full
     * rebind.
     */
    private fun clearOfficialSelectedImage() {
        if (mImageViewModel.mOfficialSelectedPics.isNotEmpty()) {
            mImageViewModel.mOfficialSelectedPics.clear()
            mOfficialAdapter.notifyDataSetChanged()
        }
    }

    private fun getIntentData() {
        mGroupId = intent.extras?.getString("groupId")
    }

    /**
     * On a successful check it shows a confirm dialog whose confirm opens PhotoPickerActivity;
     * otherwise it toasts the server's desc. The picked photo returns through onActivityResult.
     */
    private fun goCropActivity() {
        val checkResult = mCheckResultBean ?: return
        if (checkResult.success) {
            val config: RingThemeDialog.AttributeConfig =
                RingThemeDialog.AttributeConfig()
            config.cancelText = "取消"
            config.confirmText = "去修改"
            config.title = "7天内只可修改1次自定义群背景，当前还可修改1次"
            config.onlyShowTitle = true;
            config.confirmListener = {
                PhotoPickerActivity.launchButJumpPreViewActivity(this, ArrayList(), false, 1, true)
            }
            config.dismissWhenConfirm = true
            config.dismissWhenCancel = true
            val dialog = RingThemeDialog.build(config)
            dialog.showDialog(getSupportFragmentManager())
        } else {
            MateToast.showToast(checkResult.desc)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and any other request code are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 1101) {
            handleCropPhoto(data)
        }
    }

    private fun handleCropPhoto(intent: Intent?) {
        val instance = GroupChatDriver.getInstance()
        // The comparison is with false, so a null driver instance does not block the photo.
        if( instance?.getCanCustomImage() == false){
            return
        }
        // The Uri is read from the "com.starring.zygote.OutputUri" extra; a missing or empty path
        // leaves the current selection untouched.
        val uri = intent?.extras?.get("com.starring.zygote.OutputUri") as? Uri
        val path = uri?.path ?: ""
        if (path.isEmpty()) {
            return
        }
        mPhotoURL = path
        isOfficialImage = false
        mHeadView?.getChangeImageButton()?.letVisible()
        clearOfficialSelectedImage()
        // The tag records which URL the header shows; showImageChange and the header tap handler
        // test it to know a custom image is present.
        mHeadView?.getBackGroundView()?.tag = mPhotoURL
        mHeadView?.getBackGroundView()?.let {
            GlideApp.with(this).load(mPhotoURL)
                .into(it)
            mHeadView?.showCheckBox(true)
        }
    }


    /**
     * Sets the initial highlight. A cached DB URL is shown in the header and returns early.
     * Otherwise the group info bgUrl is used: if the official list contains it, it becomes the
     * selected grid item; if not, it goes to the header. Example: empty cache, bgUrl "a", list
     * ["a","b"] gives "a" selected in the grid and no header tag.
     */
    private fun inflateSelectedImage(picList: List<String>?) {
        val bgUrl = GroupChatDbManager.getGroupBgUrl(mGroupId.cast2Long())
        if (!bgUrl.isNullOrEmpty()) {
            mHeadView?.getBackGroundView()?.tag = bgUrl
            mHeadView?.getBackGroundView()?.let {
                GlideApp.with(this).load(bgUrl)
                    .into(it)
                mHeadView?.showCheckBox(true)
            }
            return
        }
        // 默认群背景
        val defaultBg =
            GroupChatDriver.getInstance()?.getGroupInfo()?.bgUrl?:""
        // Runs before setNewInstance at 167, so the grid is bound with this item already in the
        // shared selected set.
        if (picList?.contains(defaultBg) == true) {
            mImageViewModel.mOfficialSelectedPics.add(defaultBg)
        } else {
            mHeadView?.getBackGroundView()?.tag = defaultBg
            mHeadView?.getBackGroundView()?.let {
                GlideApp.with(this).load(defaultBg)
                    .into(it)
                mHeadView?.showCheckBox(true)
            }
        }
    }


    private fun initVm() {
        // The two requests can answer in either order. The check observer always calls
        // showImageChange, while the list observer calls it only once a check result exists;
        // whichever arrives second sees both the header tag and the result.
        mImageViewModel.getOfficialImages()
        mImageViewModel.mOfficialImageBeanLiveData.observe(this) {
            inflateSelectedImage(it.data?.gmBgUrlList)
            mOfficialAdapter.setNewInstance(it.data?.gmBgUrlList?.toMutableList())
            if (mCheckResultBean != null) {
                showImageChange()
            }
        }
        mImageViewModel.checkUserCanUpLoadImage(
            mapOf(
                "locator" to "group_bg_url",
                "groupId" to mGroupId.orEmpty(),
                "userId" to DataCenter.getUserId()
            )
        )

        mImageViewModel.mCheckBean.observe(this) {
            mCheckResultBean = it
            showImageChange()
            // The failure title adds the once-per-7-days note.
            if (it.success) {
                mHeadView?.setTitle("自定义群背景")
            } else {
                mHeadView?.setTitle("自定义群背景(7天内只可修改1次)")

            }
        }

        mImageViewModel.mUpLoadImageBean.observe(this) {
            // A null result means the upload failed, so the done button is re-enabled and the
            // loading state is hidden.
            if (it == null) {//上传失败进入
                mHeadView?.showLoading(false)
                setRightBtnEnable(true)
                return@observe
            }

            if (it.success) {
                mHeadView?.showLoading(false)
                if (!isOfficialImage) {
                    // Only a custom image is cached locally; an official pick clears the cache, and
                    // the next entry then falls back to the group info URL.
                    GroupChatDbManager.saveGroupBgUrl(mGroupId.cast2Long(), mPhotoURL)
                } else {
                    GroupChatDbManager.saveGroupBgUrl(mGroupId.cast2Long(), "")
                }
                // After an upload, mPhotoURL holds the remote URL, so listeners get that URL plus
                // the official flag.
                GroupChatDriver.getInstance()?.provide(UpdateGroupInfoEvent().apply {
                    type = 18
                    this.isOfficialImage = this@GroupChatImageActivity.isOfficialImage
                    groupBgUrl = mPhotoURL
                })
                finish()
            } else {
                mHeadView?.showLoading(false)
                MateToast.showToast(it.desc)
            }
            // Re-enables the button after a failed submit; on success it also runs after finish()
            // has been called.
            setRightBtnEnable(true)
        }
    }

    /**
     * The change button becomes visible with its text only when the check succeeded, the header
     * has a tag and custom images are allowed. A failed check hides it; a successful check with no
     * tag changes nothing.
     */
    private fun showImageChange() {
        if (mCheckResultBean?.success == true) {
            if (!TextUtils.isEmpty(mHeadView?.getBackGroundView()?.tag?.toString())) {
                if( GroupChatDriver.getInstance()?.getCanCustomImage() == true){
                    mHeadView?.getChangeImageButton()?.letVisible()
                    mHeadView?.getChangeImageButton()?.text = "更换图片"
                }
            }
        } else {
            mHeadView?.getChangeImageButton()?.letInvisible()
        }
    }

    private fun uploadImage() {
        // Only local paths are uploaded; the "http" test also covers "https", and such values
        // return with no request.
        if (mPhotoURL.isNullOrEmpty() || mPhotoURL.startsWith("https") || mPhotoURL.startsWith(
                "http"
            )
        ) {
            return
        }
        mHeadView?.showLoading(true)
        // On failure the callback's path argument is shown as the toast text. On success the
        // returned url replaces mPhotoURL before it is submitted.
        QiNiuHelper.getUploadToken(mPhotoURL, Media.IMAGE.name)
        { flag: Boolean, url: String, path: String, index: Int ->
            if (!flag) {
                mHeadView?.showLoading(false)
                setRightBtnEnable(true)
                MateToast.showToast(path)
                return@getUploadToken
            }
            mPhotoURL = url

            mImageViewModel.upLoadImage(
                mapOf(
                    "locator" to "group_bg_url",
                    "groupId" to mGroupId.orEmpty(),
                    "resource" to mPhotoURL,
                    "userId" to DataCenter.getUserId()
                )
            )
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.c_ct_group_image_acitivity
    }


    override fun initView() {
        super.initView()
        getIntentData()
        mOfficialRv = findViewById(R.id.rv_official_image)
        mOfficialRv?.adapter = mOfficialAdapter
        mHeadView = GroupChatImageHeadView(this)
        mOfficialAdapter.addHeaderView(mHeadView!!)
        // The span lookup gives position 0, the header, both columns and each image one column.
        val layoutManager = GridLayoutManager(this, 2)
        mHeadView?.showCustomImage(
            GroupChatDriver.getInstance()?.getCanCustomImage()
        )
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (position == 0) 2 else 1
            }
        }
        mOfficialRv?.layoutManager = layoutManager

        initVm()
        setMainTitle("群背景")

        // A 16dp right margin, converted to pixels with the system display metrics.
        setRightTitleMargins(
            0,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt()
        )
        val rightBtnTitle = setRightBtnTitle("完成")
        rightBtnTitle.setTextColor(ContextCompat.getColor(rightBtnTitle.context, R.color.color_s_01))
        rightBtnTitle.setOnClickListener {
            // Disabled at once so repeated taps cannot submit twice; the upload observer and the
            // upload failure callback turn it back on.
            setRightBtnEnable(false)
            // An empty or unchanged choice finishes with no request. Example: mInitUrl "x", and
            // the user taps the header showing "x", so mPhotoURL is "x" and the screen just
            // closes.
            if (mPhotoURL.isNotEmpty() && mPhotoURL != mInitUrl) {

                if (isOfficialImage) {
                    mImageViewModel.upLoadImage(
                        mapOf(
                            "locator" to "group_bg_url",
                            "groupId" to mGroupId.orEmpty(),
                            "resource" to mPhotoURL,
                            "userId" to DataCenter.getUserId()
                        )
                    )
                } else {
                    uploadImage()
                }
            } else {
                // 相册里没有修改直接finish
                finish()
            }
        }
        // When custom images are not allowed, no header handlers are set and header taps do
        // nothing.
        if(GroupChatDriver.getInstance()?.getCanCustomImage() == true){
            mHeadView?.getChangeImageButton()?.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // 500 ms debounce kept on the view. The timestamp is updated on every tap, even
                // ignored ones, so rapid tapping keeps being swallowed.
                if (currentTimeMillis - it.getLastClickTime() >= 500) {
                    goCropActivity()
                }
                it.setLastClickTime(currentTimeMillis)
            }
            mHeadView?.getBackGroundView()?.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - it.getLastClickTime() >= 500) {
                    //注意checkbox状态
                    if (!TextUtils.isEmpty(mHeadView?.getBackGroundView()?.tag?.toString())) {
                        mHeadView?.showCheckBox(true)
                        mPhotoURL = mHeadView?.getBackGroundView()?.tag?.toString() ?: ""
                        isOfficialImage = false
                        clearOfficialSelectedImage()
                    } else {
                        goCropActivity()
                    }
                }
                it.setLastClickTime(currentTimeMillis)
            }
        }

        mOfficialAdapter.addChildClickViewIds(R.id.tv_preview)
        mOfficialAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // When mGroupId is null, the listener returns without showing a preview.
                GroupBizUtil.showGroupChatImagePreViewDialog(
                    mGroupId ?: return,
                    mOfficialAdapter.getItem(position)
                )
            }
        })
        mOfficialAdapter.setViewModel(mImageViewModel)
        // Single choice: a new item replaces the whole selected set, and re-tapping the selected
        // item changes nothing. The header checkbox is unchecked either way.
        mOfficialAdapter.setOnItemClickListener { adapter, view, position ->
            val data = mOfficialAdapter.getItem(position)
            mHeadView?.showCheckBox(false)
            if (!mImageViewModel.mOfficialSelectedPics.contains(data)) {
                mImageViewModel.mOfficialSelectedPics.clear()
                mImageViewModel.mOfficialSelectedPics.add(data)
                isOfficialImage = true
                mPhotoURL = data
                adapter.notifyDataSetChanged()
            }
        }
    }

}
