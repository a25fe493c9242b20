/*
 * Runs a feedback and report screen: the user writes text, optionally an email, and attaches
 * either up to four images or one video, then submits. On submit, media goes through a chain per
 * file (compress images, fetch an upload token, upload, record the resulting url), and whichever
 * upload completes the set triggers the final request. That request is picked from the launch
 * extras: a user report when a target user id is present, a post complaint or an expression
 * complaint when isReport is set, otherwise a general feedback carrying device details. The fields
 * type, imgChainList, videoChain and hasMedia are shared by the picker results, the upload steps
 * and the request builders. The submit button's selected state doubles as the "form is valid" flag
 * that prepareFeedback checks.
 */
package cn.syvefen.android.component.setting.more;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.chat.utils.MediaListUtil;
import cn.syvefen.android.client.component.middle.platform.AppBuildConfig;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.bean.Feedback;
import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils;
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.component.setting.video.PlayerActivity;
import cn.syvefen.android.component.setting.video.RecorderVideoActivity;
import cn.syvefen.android.lib.common.bean.cdn.UploadToken;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.square.bean.PublishChain;
import cn.syvefen.android.square.complaint.ComplaintService;
import cn.syvefen.android.square.complaint.bean.Complaint;
import cn.syvefen.android.square.constant.ComplaintType;
import cn.syvefen.android.square.net.ComplaintNet;
import cn.syvefen.android.square.photopicker.PhotoPickerActivity;
import cn.syvefen.android.square.photopicker.PreviewActivity;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.utils.ImageUtil;
import cn.syvefen.android.user.service.IUserService;
import cn.syvefen.lib.basic.mvp.MartianPresenter;
import cn.syvefen.lib.basic.utils.ActivityUtils;
import cn.syvefen.lib.basic.utils.DateUtils;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib.storage.helper.FileHelper;
import cn.syvefen.lib.storage.helper.PathHelper;
import cn.syvefen.lib.utils.util.ThumbnailUtil;

import com.bumptech.glide.Glide;
import com.sinping.iosdialog.dialog.utils.DialogUtils;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import com.sinping.iosdialog.dialog.widget.ActionSheetDialog;
import logging.Logger2;


@Router(path = "/setting/feedbackActivity")
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Row that holds either the image thumbnails plus an add tile, or the single video tile added
     * by setVideo.
     */
    private ViewGroup fabuCenter;
    private TextView tvNum;
    private EditText edit;
    private TextView sureBtn;
    /**
     * margin5dp and columnWidth are filled by initData and must be set before updateImageView lays
     * out tiles.
     */
    private int margin5dp;
    private int columnWidth;
    /**
     * Pool of detached thumbnail views: updateImageView moves all current children here and takes
     * them back out, so redraws reuse views instead of creating new ones.
     */
    private List<ImageView> imageViews = new ArrayList<>();
    /**
     * One chain per selected image, replaced as a whole on each picker result; each chain advances
     * srcFile, then processFile, then uploadToken, then url.
     */
    private List<PublishChain.ImgChain> imgChainList;
    /**
     * Set only by setVideo; read by the upload, completeness and attachment code when type is
     * VIDEO.
     */
    private PublishChain.VideoChain videoChain;
    private boolean isCancelQiNiu;
    /**
     * Becomes true once any media is chosen, which lets the submit button be enabled even with
     * empty text.
     */
    private boolean hasMedia;
    /**
     * Null until a media kind is fixed; it decides what the add tile opens, which upload path runs
     * and which attachments are sent.
     */
    private Media type;
    private EditText emailView;
    /**
     * Opens the preview for a tapped thumbnail, using the index stored under R.id.key_data by
     * updateImageView and the current source paths.
     */
    private View.OnClickListener preListener = view -> {
        int j = (Integer) view.getTag(R.id.key_data);
        ArrayList<String> imgList = getImgList();
        PreviewActivity.launchForResult(this, 0, imgList, imgList, j, 4);
    };
    /**
     * A third of the screen width, used as the square size of the video tile.
     */
    private int viewWidth;
    private String authorIdEcpt;
    private boolean isReport = false;
    private long packId;
    private String reason;
    private Post post;
    /**
     * Image urls passed by the expression-complaint launch; init closes the screen for a report
     * that has neither these nor a post.
     */
    private List<String> urls;
    /**
     * When non-empty, doFeedback sends a user report no matter what isReport says, and the email
     * field is hidden.
     */
    private String targetUserIdEcpt;
    private String targetType;
    /**
     * 填写原因
     */
    private boolean fillInReason;
    /**
     * Shared by the content field and the email field, so typing in either recomputes the counter
     * and the submit state.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The counter always shows the content field's length, even when the email field fired
            // the change; for example 12 characters show "12/300". Nothing here enforces the
            // limit.
            int length = edit.length();
            tvNum.setText(length + "/300");
            setSureBtnState();
        }
    };
    /**
     * Handles the trailing plus tile.
     */
    private View.OnClickListener addListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Until a media kind is fixed, the user is asked to choose between image and video;
            // afterwards the tile always reopens the same kind.
            if (type == null) {
                showSheetDialog();
            } else {
                switch (type) {
                    case IMAGE:
                        // Passes the current source paths so the picker opens with the existing
                        // selection.
                        PhotoPickerActivity.launchForResult(FeedbackActivity.this, getImgList(),
                                true, 4);
                        break;
                    case VIDEO:
                        RecorderVideoActivity.launchForResult(false, FeedbackActivity.this);
                        break;
                }
            }
        }
    };

    @Override
    protected MartianPresenter createPresenter() {
        // The screen runs without a presenter.
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_st_activity_setting_suggestions);
        // All launch options come from intent extras; missing ones fall back to null, false or 0.
        urls = getIntent().getStringArrayListExtra("urls");
        isReport = getIntent().getBooleanExtra("isReport", false);
        reason = getIntent().getStringExtra("reason");
        packId = getIntent().getLongExtra("packId", 0);
        authorIdEcpt = getIntent().getStringExtra("authorIdEcpt");
        fillInReason = getIntent().getBooleanExtra("fillInReason", true);
        targetUserIdEcpt = getIntent().getStringExtra("targetUserIdEcpt");
        targetType = getIntent().getStringExtra("targetType");
        // Cast only when present, so post stays null for non-post launches.
        if (getIntent().getSerializableExtra("post") != null) {
            post = (Post) getIntent().getSerializableExtra("post");
        }
        // A report needs something to report, either expression urls or a post, so such a launch
        // closes at once without building any views.
        if (isReport && ListUtils.isEmpty(urls) && post == null) {
            FeedbackActivity.this.finish();
        } else {
            initView();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.d("onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
        // Cancelled results are ignored, leaving the current media untouched.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // Result from RecorderVideoActivity.
            case 101:
                setVideo(data);
                break;
            // Both this result and the one below replace the whole image selection; they differ
            // only in the extra key that holds the paths.
            case 1100:
                if (data != null) {
                    ArrayList<String> images = data.getStringArrayListExtra("KEY_PHOTO");
                    Logger2.d("get result PreviewActivity images = [" + images + "]");
                    updateImgData(images);
                }
                break;
            case 1101:
                if (data != null) {
                    ArrayList<String> images = data.getStringArrayListExtra("picker_result");
                    Logger2.d("get result PhotoPickerActivity images = [" + images + "]");
                    updateImgData(images);
                }
                break;
            default:
                break;
        }
    }

    private void initView() {
        ImageView iv_back = findViewById(R.id.setting_back_ivbtn);
        iv_back.setOnClickListener(this);
        emailView = (EditText) findViewById(R.id.setting_suggestions_email);
        fabuCenter = (ViewGroup) findViewById(R.id.fabu_center);
        edit = (EditText) findViewById(R.id.setting_suggestions_et);
        tvNum = (TextView) findViewById(R.id.setting_suggestions_tv);
        TextView titleTxt = (TextView) findViewById(R.id.setting_title_text);
        // The title and the hint switch between the report wording and the plain-feedback wording.
        titleTxt.setText(isReport ? "提交证据说明" : "意见反馈");
        // The email field is shown only for plain feedback, meaning not a report and no target
        // user.
        emailView.setVisibility(!isReport && TextUtils.isEmpty(targetUserIdEcpt) ? View.VISIBLE : View.GONE);
        edit.setHint(!isReport && TextUtils.isEmpty(targetUserIdEcpt) ? "请在这里输入您的反馈内容" : "请填写相关证据说明");
        sureBtn = findViewById(R.id.setting_sure);
        // When no reason is required the button starts enabled; otherwise it waits for text or
        // media.
        sureBtn.setSelected(!fillInReason);
        sureBtn.setOnClickListener(this);
        edit.addTextChangedListener(textWatcher);
        emailView.addTextChangedListener(textWatcher);
        // Must run before updateImageView, which sizes the tiles from columnWidth.
        initData();
        // With no images this draws only the add tile.
        updateImageView(null);
    }

    private void initData() {
        margin5dp = Dp2pxUtils.dip2px(5f);
        // Four columns share the screen width minus 45dp of gaps; for example, if the screen is
        // 1080px and dip2px(45f) gives 135, each column is (1080 - 135) / 4 = 236px.
        columnWidth = (ScreenUtils.getScreenWidth() - Dp2pxUtils.dip2px(45f)) / 4;
        viewWidth = ScreenUtils.getScreenWidth() / 3;
    }

    private void updateImageView(List<String> imgList) {
        if (imgList == null) {
            imgList = Collections.emptyList();
        }
        // Tiles are the images plus one add tile while fewer than four are chosen, otherwise
        // exactly four with no add tile: 2 images give 3 tiles, 4 give 4. More than four would
        // show only the first four.
        int maxIndex = imgList.size() < 4 ? imgList.size() + 1 : 4;

        // All children are detached into the pool first, so the loop below can reuse them in
        // order.
        while (fabuCenter.getChildCount() > 0) {
            View child = fabuCenter.getChildAt(0);
            fabuCenter.removeView(child);
            imageViews.add((ImageView) child);
        }
        for (int i = 0; i < maxIndex; i++) {
            ImageView imageView;
            // Reuses a pooled view when there is one; new views get CENTER_CROP once, and reused
            // ones keep it.
            if (imageViews.size() > 0) {
                imageView = imageViews.remove(0);
            } else {
                imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            // Reused views keep their previous params, which are overwritten below; fresh views
            // have none and get new ones.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            if (params == null) {
                params = new LinearLayout.LayoutParams(columnWidth, columnWidth);
            }
            params.width = columnWidth;
            params.height = columnWidth;
            // The first tile sits flush left and every later tile gets a 5dp left gap.
            if (i == 0) {
                params.setMargins(0, 0, 0, 0);
            } else {
                params.setMargins(margin5dp, 0, 0, 0);
            }
            imageView.setLayoutParams(params);
            // Positions that hold an image get a thumbnail, their index tag for preview and the
            // preview listener; the remaining position becomes the add tile.
            if (i < imgList.size()) {
                Glide.with(this).load(imgList.get(i)).into(imageView);
                imageView.setTag(R.id.key_data, i);
                imageView.setOnClickListener(preListener);
            } else {
                imageView.setImageResource(R.drawable.c_st_icon_plus_photo);
                imageView.setOnClickListener(addListener);
            }
            fabuCenter.addView(imageView);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Back closes the screen without sending; submit starts prepareFeedback.
        if (viewId == R.id.setting_back_ivbtn) {
            finish();
        } else if (viewId == R.id.setting_sure) {
            prepareFeedback();
        }
    }

    private void cancelAllCall() {
        isCancelQiNiu = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isCancelQiNiu = true;
        cancelAllCall();
    }

    private void showSheetDialog() {
        // Position 0 fixes type to IMAGE at once, while position 1 leaves type null until setVideo
        // receives a recording.
        String[] items = {getString(R.string.square_pic), getString(R.string.square_video)};
        ActionSheetDialog sheetDialog = new ActionSheetDialog(this, items, null);
        sheetDialog.setTitle(null);
        sheetDialog.show();
        sheetDialog.setOnItemClickListener((parent, view, position, id) -> {
            sheetDialog.dismiss();
            if (position == 0) {
                type = Media.IMAGE;
                PhotoPickerActivity.launchForResult(this, getImgList(), true, 4);
            } else if (position == 1) {
                RecorderVideoActivity.launchForResult(false, this);
            }
        });
    }

    private void prepareFeedback() {
        // The selected state is the validity flag maintained by setSureBtnState.
        if (!sureBtn.isSelected()) {
            ToastUtils.show("您有未填的必须项");
            return;
        }
        showLoading();
        cancelAllCall();
        isCancelQiNiu = false;
        // With no media kind chosen there is nothing to upload, so the request is sent right away.
        if (type != null) {
            // On a retry, chains keep their processed file, token and url, so only the missing
            // steps run again.
            if (isAllFileUploaded()) {// 如果所有文件都上传了，则直接提交反馈
                doFeedback();
            } else {// 如果有文件没上传，则先上传文件
                switch (type) {
                    case IMAGE:
                        processImages();
                        break;
                    case VIDEO:
                        requestUploadToken(videoChain);
                        break;
                }
            }
        } else {
            doFeedback();
        }
    }

    private void processImages() {
        // Each image is handled independently; every chain that finishes uploading checks
        // isAllFileUploaded, so only the one that completes the set sends the request.
        for (int i = 0; i < imgChainList.size(); i++) {
            PublishChain.ImgChain chain = imgChainList.get(i);
            if (chain.processFile == null) {
                // Compression runs off the main thread; chains that were processed on an earlier
                // attempt skip straight to the token step.
                RxUtils.runThread((o) -> {
                    // Stops the work when the screen has already been destroyed.
                    if (isDestroyed()) {
                        return;
                    }
                    // The compressed copy always goes to a new file in the app cache, so the
                    // picked source is never overwritten.
                    String targetPath = FileHelper.createAppCacheFile(this, FileHelper.getImageFileName(null)).getAbsolutePath();
                    // Content URIs cannot be read as paths, so they are first copied into a cache
                    // file and compressed from there.
                    if (PathHelper.isContentUri(chain.srcFile)) {
                        String fileName = FileHelper.getDefaultImageFileName(null);
                        File file = FileHelper.createAppCacheFile(getApplicationContext(), fileName);
                        FileHelper.saveFile2ExternalAppDir(getApplicationContext(), Uri.parse(chain.srcFile), file);
                        // Output is bounded by twice the screen width and three times the screen
                        // height.
                        ImageUtil.compileImageByMaxWidth(file.getAbsolutePath(), targetPath,
                                ScreenUtils.getScreenWidth() * 2, ScreenUtils.getScreenHeight() * 3);
                    } else {
                        ImageUtil.compileImageByMaxWidth(chain.srcFile, targetPath,
                                ScreenUtils.getScreenWidth() * 2, ScreenUtils.getScreenHeight() * 3);
                    }
                    chain.processFile = targetPath;
                    Logger2.d("processImages = " + chain);
                    requestUploadToken(chain);
                });
            } else {
                requestUploadToken(chain);
            }
        }
    }

    private void requestUploadToken(PublishChain chain) {
        // A token from an earlier attempt is reused; only a missing one is requested.
        if (chain.uploadToken == null) {
            // Images are named by generImageName as timestamp plus format; files it cannot decode,
            // such as videos, fall back to their own path.
            String fileName = generImageName(chain.getTargetFile()) == null ? chain.getTargetFile() :
                    generImageName(chain.getTargetFile());
            QiNiuHelper.getUploadTokenOnly(fileName, chain.getType().name(),
                    (isSuccess, uploadToken, code, message) -> {
                // The token is stored on the chain before uploading so a retry can skip this
                // request.
                if (isSuccess) {
                    chain.uploadToken = uploadToken;
                    uploadFile(chain);
                } else {
                    // A token failure only hides the loading state and the user stays on the
                    // screen.
                    dismissLoading();
                }
            });
        } else {
            uploadFile(chain);
        }
    }

    private void uploadFile(PublishChain chain) {
        Logger2.d("getUploadToken() called with: file = [" + chain + "]");
        if (chain == null) {
            return;
        }

        // An already uploaded chain is not uploaded again; it only checks whether the set is now
        // complete.
        if (chain.url != null) {
            if (isAllFileUploaded()) {// 已经上传好了文件，检查是否所有文件均已上传
                doFeedback();
            }
            return;
        }

        QiNiuHelper.uploadFile(chain.uploadToken, chain.getTargetFile(),
                (isSuccess, key, msg) -> {
            // Results that arrive after the screen is destroyed are dropped.
            if (isDestroyed()) {
                return;
            }
            if (isSuccess) {
                // When the token's aliOss flag is set the full file url is recorded, otherwise the
                // key.
                chain.url = chain.uploadToken.aliOss ? chain.uploadToken.getFileUrl() : chain.uploadToken.getKey();
                if (isAllFileUploaded()) {// 检查是否所有文件均已上传
                    doFeedback();
                }
            } else {
                // A failed upload hides loading and shows a dialog; the chain keeps its token, so
                // the next submit retries only the upload.
                dismissLoading();
                DialogUtils.y(this, "上传文件失败");
            }
        });
    }

    /**
     * @return 是否上传所有文件成功
     */
    private boolean isAllFileUploaded() {
        // Callers reach this only with type set, since a switch on a null enum would throw.
        switch (type) {
            case IMAGE:
                // Image mode with no chosen images counts as complete, so the request goes out
                // without attachments.
                if (imgChainList == null) {
                    return true;
                }
                for (PublishChain.ImgChain chain : imgChainList) {
                    if (chain == null || chain.url == null) {
                        return false;
                    }
                }
                return true;
            case VIDEO:
                return videoChain.url != null;
        }
        return false;
    }

    private void doFeedback() {
        // Routing order: a target user wins, then the report flag, then plain feedback.
        if (!TextUtils.isEmpty(targetUserIdEcpt)) {
            doReportUser();
        } else {
            if (isReport) {
                doComplaint();
            } else {
                showLoading();
                // The content is the typed text followed by " # android", space-separated
                // KEY=value device and app fields, and a closing " # ", for example "text #
                // android USER_ID=... SDK_INT=... # ".
                String content = edit.getText().toString() + " # android"
                        + " USER_ID=" + DataCenter.getUserIdEcpt()
                        + " VERSION_NAME=" + AppBuildConfig.VERSION_NAME
                        + " VERSION_CODE=" + AppBuildConfig.VERSION_CODE
                        + " SCREEN_WIDTH=" + ScreenUtils.getScreenWidth()
                        + " SCREEN_HEIGHT=" + ScreenUtils.getScreenHeight()
                        + " MEMORY_CLASS=" + ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass()
                        + " LARGE_MEMORY_CLASS=" + ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getLargeMemoryClass()
                        + " SDK_INT=" + android.os.Build.VERSION.SDK_INT
                        + " BRAND=" + android.os.Build.BRAND
                        + " DISPLAY=" + android.os.Build.DISPLAY
                        + " MANUFACTURER=" + android.os.Build.MANUFACTURER
                        + " MODEL=" + android.os.Build.MODEL
                        + " CPU_ABI=" + android.os.Build.CPU_ABI
                        + " # ";

                Feedback feedback = new Feedback();
                feedback.content = content;
                feedback.email = emailView.getText().toString();
                // Attachments are added only when a media kind was chosen.
                if (type != null) {
                    feedback.type = type;
                    addAttachments(feedback);
                }
                // The user service is looked up through RingRouter at send time.
                IUserService userService = RingRouter.instance().service(IUserService.class);
                userService.feedback(feedback, new SimpleHttpCallback<Object>() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        super.onError(code, errorMsg);
                        // On error only loading is hidden, so the text and media stay for a retry.
                        dismissLoading();
                    }

                    @Override
                    public void onNext(Object data) {
                        // Success shows a toast for 2000 ms and closes the screen.
                        dismissLoading();
                        ToastUtils.showPositive("意见反馈成功", 2000);
                        finish();
                    }
                });
            }
        }
    }

    private void doReportUser() {
        showLoading();
        Complaint complaint = new Complaint();
        // The target type string from the intent is converted by Complaint.toComplaintType.
        complaint.targetType = Complaint.toComplaintType(targetType);
        complaint.targetIdEcpt = targetUserIdEcpt;
        // The reported user is both the target id and the target user.
        complaint.targetUserIdEcpt = targetUserIdEcpt;

        complaint.content = edit.getText().toString();
        complaint.reason = reason;
        // Uploaded urls are joined with commas and no trailing comma: two images with urls a and b
        // give "a,b"; a video gives its single url.
        StringBuilder sb = new StringBuilder();
        if (type != null) {
            switch (type) {
                case IMAGE:
                    if (imgChainList == null) {
                        break;
                    }
                    for (int i = 0; i < imgChainList.size(); i++) {
                        if (i == imgChainList.size() - 1) {
                            sb.append(imgChainList.get(i).url);
                        } else {
                            sb.append(imgChainList.get(i).url);
                            sb.append(",");
                        }
                    }
                    break;
                case VIDEO:
                    sb.append(videoChain.url);
                    break;
            }
        }
        complaint.imageUrl = sb.toString();
        //背景只传一张
        if ("USER_BG_IMG".equals(targetType)) {
            // For this target type the imgUrl intent extra replaces the joined attachment string.
            complaint.imageUrl = getIntent().getStringExtra("imgUrl");
        }
        ComplaintService.report(complaint, new SimpleHttpCallback<Object>() {
            @Override
            public void onError(final int errorCode, final String errorMsg) {
                super.onError(errorCode, errorMsg);
                dismissLoading();
                // This error code gets a fixed network message; any other code shows the server's
                // message.
                if (errorCode == 100010) {
                    ToastUtils.show("举报失败，请检查网络环境再试一次");
                } else {
                    ToastUtils.show(errorMsg);
                }
            }

            @Override
            public void onNext(Object data) {
                // Success shows the report-success string with "~" appended and closes the screen.
                ToastUtils.show(CornerStone.getContext().getResources().getString(R.string.square_report_suc) + "~");
                FeedbackActivity.this.finish();
            }
        });
    }

    private void doComplaint() {
        showLoading();
        // A post means a post complaint; otherwise the complaint targets an expression pack
        // identified by packId.
        if (post != null) {
            StringBuilder sb = new StringBuilder();
            if (type != null) {
                switch (type) {
                    case IMAGE:
                        if (imgChainList == null) {
                            break;
                        }
                        for (int j = 0; j < imgChainList.size(); j++) {
                            if (j == imgChainList.size() - 1) {
                                sb.append(imgChainList.get(j).url);
                            } else {
                                sb.append(imgChainList.get(j).url);
                                sb.append(",");
                            }
                        }
                        break;
                    case VIDEO:
                        sb.append(videoChain.url);
                        break;
                }
            }
            // Sends the post, the comma-joined evidence urls, the reason and the typed text.
            ComplaintService.report(post, sb.toString(), reason,edit.getText().toString(), new SimpleHttpCallback<Object>() {
                @Override
                public void onError(int code, String errorMsg) {
                    super.onError(code, errorMsg);
                    dismissLoading();
                }

                @Override
                public void onNext(Object o) {
                    ToastUtils.show(CornerStone.getContext().getResources().getString(R.string.square_report_suc) + "~");
                    FeedbackActivity.this.finish();
                }
            });

        } else {
            Complaint complaint = new Complaint();
            // The pack is the target, its author the target user, and the current user the author
            // of the complaint.
            complaint.targetType = ComplaintType.EXPRESSION;
            complaint.targetId = packId;
            complaint.targetUserIdEcpt = authorIdEcpt;
            complaint.reason = reason;
            complaint.content = edit.getText().toString();
            complaint.authorIdEcpt = DataCenter.getUserIdEcpt();
            StringBuilder sb = new StringBuilder();
            // Each passed url is stripped of the configured image domains, so only what follows
            // the domain remains; the entries are joined with commas.
            if (!ListUtils.isEmpty(urls)) {
                for (int i = 0; i < urls.size(); i++) {
                    if (i == urls.size() - 1) {
                        sb.append(urls.get(i).replace(CDNSwitchUtils.getQiniuImgDomainHttp(), "")
                                .replace(CDNSwitchUtils.getAliImgDomainHttp(), "")
                                .replace(CDNSwitchUtils.getAliImgDomainHttps(), ""));
                    } else {
                        sb.append(urls.get(i).replace(CDNSwitchUtils.getQiniuImgDomainHttp(), "")
                                .replace(CDNSwitchUtils.getAliImgDomainHttp(), "")
                                .replace(CDNSwitchUtils.getAliImgDomainHttps(), ""));
                        sb.append(",");
                    }
                }
            }
            if (type != null) {
                switch (type) {
                    case IMAGE:
                        if (imgChainList == null) {
                            break;
                        }
                        // A "|" separates the passed pack urls from the uploaded evidence and is
                        // added only when the first group is non-empty, for example "p1,p2|u1".
                        if (!ListUtils.isEmpty(urls)) {
                            sb.append("|");
                        }
                        for (int i = 0; i < imgChainList.size(); i++) {
                            if (i == imgChainList.size() - 1) {
                                sb.append(imgChainList.get(i).url);
                            } else {
                                sb.append(imgChainList.get(i).url);
                                sb.append(",");
                            }
                        }
                        break;
                    case VIDEO:
                        if (!ListUtils.isEmpty(urls)) {
                            sb.append("|");
                        }
                        sb.append(videoChain.url);
                        break;
                }
            }
            complaint.imageUrl = sb.toString();
            // The callback reports only success or failure; on failure loading is hidden and the
            // screen stays open.
            new ComplaintNet().complaintExpression(complaint, isSucc -> {
                if (isSucc) {
                    ToastUtils.show(CornerStone.getContext().getResources().getString(R.string.square_report_suc) + "~");
                    finish();
                } else {
                    dismissLoading();
                }
            });
        }
    }

    private void addAttachments(Feedback feedback) {
        // The list is created or cleared each time, so a resubmission does not duplicate urls.
        if (feedback.url == null) {
            feedback.url = new ArrayList<>(1);
        } else {
            feedback.url.clear();
        }
        switch (type) {
            case IMAGE:
                if (imgChainList == null) {
                    break;
                }
                for (PublishChain.ImgChain chain : imgChainList) {
                    feedback.url.add(chain.url);
                }
                break;
            case VIDEO:
                feedback.url.add(videoChain.url);
                break;
        }
    }

    private void setSureBtnState() {
        // With no reason required the button is always enabled.
        if (!fillInReason) {
            sureBtn.setSelected(true);
            return;
        }
        // Only the content text or chosen media enable the button; the email does not count.
        if (edit.length() <= 0 && !hasMedia) {
            sureBtn.setSelected(false);
        } else {
            sureBtn.setSelected(true);
        }
    }

    private void updateImgData(ArrayList<String> imgs) {
        // An empty or missing result keeps the current selection.
        if (imgs == null || imgs.isEmpty()) {
            return;
        }
        // New chains replace the old ones completely, so any processing or upload state from an
        // earlier selection is dropped.
        imgChainList = new ArrayList<>(imgs.size());
        for (String imgFile : imgs) {
            PublishChain.ImgChain chain = new PublishChain.ImgChain(imgFile);
            imgChainList.add(chain);
        }
        updateImageView(imgs);
        // Marks media as present before the button state is recomputed.
        hasMedia = true;
        setSureBtnState();
    }

    private void setVideo(Intent data) {
        if (data == null) {
            return;
        }
        // The video tile replaces every image tile and the add tile.
        fabuCenter.removeAllViews();
        videoChain = new PublishChain.VideoChain(data.getStringExtra("videoCacheFile"));
        // A missing duration becomes -1, which leaves the length label blank below.
        videoChain.duration = data.getIntExtra("videoDur", -1);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.em_choose_griditem, null);
        view.setOnClickListener(v -> {
            Intent intent = new Intent(FeedbackActivity.this, PlayerActivity.class);
            intent.putExtra("videoPath", videoChain.srcFile);
            intent.putExtra("localpath", videoChain.srcFile);
            startActivity(intent);
        });
        TextView lengthIv = (TextView) view.findViewById(R.id.chatting_length_iv);
        TextView sizeView = (TextView) view.findViewById(R.id.chatting_size_iv);
        ImageView photoImgView = (ImageView) view.findViewById(R.id.imageview_photo);
        photoImgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (videoChain.duration > 0) {
            lengthIv.setText(DateUtils.toTime(videoChain.duration));
        } else {
            lengthIv.setText("");
        }

        // A content URI has no file size to read, so the size label stays blank; a file of size
        // zero or less also shows blank.
        if (PathHelper.isContentUri(videoChain.srcFile)) {
            sizeView.setText("");
        } else {
            File f = new File(videoChain.srcFile);
            long size = f.length();
            sizeView.setText(size <= 0 ? "" : MediaListUtil.getDataSize(size));
        }

        // The thumbnail is asked for at 100dp square; a black fill is shown when none can be made.
        int px = Dp2pxUtils.dip2px(100);
        Bitmap bitmap = ThumbnailUtil.createVideoThumbnail(this, videoChain.srcFile, new Size(px, px));
        if (bitmap == null) {
            photoImgView.setImageDrawable(new ColorDrawable(Color.BLACK));
        } else {
            photoImgView.setImageBitmap(bitmap);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(viewWidth, viewWidth);
        fabuCenter.addView(view, params);
        hasMedia = true;
        setSureBtnState();
        // type is fixed to VIDEO only after a recording arrives, which makes the add path go
        // straight to the recorder next time.
        type = Media.VIDEO;
    }

    private String generImageName(String filePath) {
        String imageFormat = null;
        // With inJustDecodeBounds only the header is read, enough to get the mime type without
        // allocating pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        imageFormat = options.outMimeType;
        // Files with no decodable image type return null, and requestUploadToken then uses the
        // path itself.
        if (TextUtils.isEmpty(imageFormat)) {
            return null;
        }
        // Drops the six-character "image/" prefix, so "image/jpeg" becomes "jpeg" and the name
        // becomes "<current millis>.jpeg".
        imageFormat = imageFormat.substring(6);
        String fileName = System.currentTimeMillis() + "." + imageFormat;
        return fileName;
    }

    @Override
    protected void bindEvent() {

    }

    private ArrayList<String> getImgList() {
        // Returns a new list of source paths each call, empty when no images are chosen, so
        // callers can pass it on freely.
        ArrayList<String> list;
        if (imgChainList == null || imgChainList.size() <= 0) {
            list = new ArrayList<>(0);
        } else {
            list = new ArrayList<>(imgChainList.size());
            for (PublishChain.ImgChain chain : imgChainList) {
                list.add(chain.srcFile);
            }
        }
        return list;
    }

    /**
     * Opens an expression-pack complaint; packId and authorIdEcpt identify the pack and its author
     * for doComplaint.
     */
    public static void launch(ArrayList<String> urls, boolean isReport, long packId, String authorIdEcpt, String reason) {
        ActivityUtils.IBuilder builder = intent -> {
            intent.putStringArrayListExtra("urls", urls);
            intent.putExtra("isReport", isReport);
            intent.putExtra("packId", packId);
            intent.putExtra("authorIdEcpt", authorIdEcpt);
            intent.putExtra("reason", reason);
        };
        ActivityUtils.jump(FeedbackActivity.class, builder);
    }

    /**
     * Opens a post complaint; the post extra alone is enough for init to build the view.
     */
    public static void launch(String reason, Post post) {
        ActivityUtils.IBuilder builder = intent -> {
            intent.putExtra("post", post);
            intent.putExtra("isReport", true);
            intent.putExtra("reason", reason);
        };
        ActivityUtils.jump(FeedbackActivity.class, builder);
    }
}
