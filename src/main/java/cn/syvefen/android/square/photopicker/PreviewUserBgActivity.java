/*
 * Previews an image chosen as a user background and returns it, possibly cropped, to the caller.
 * init reads the user, photo path and source from the intent. For any source other than
 * "MetaUserHome" a missing user ends the activity with a toast. initView wires the buttons and
 * shows either the user-info overlay or the Meta preview panel, then starts loading. Loading first
 * queries the MIME type asynchronously: GIFs go to a plain ImageView with cropping hidden, and
 * other images go into the zoomable LargeImageView. A crop result replaces photo and reloads, and
 * confirm returns photo to the caller as a one-element list.
 */
package cn.syvefen.android.square.photopicker;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.utils.MathUtils;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.square.R;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.basic.mvp.MartianPresenter;
import cn.syvefen.lib.basic.utils.ResUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;
import cn.syvefen.lib.storage.helper.MediaHelper;
import cn.syvefen.lib.storage.helper.PathHelper;
import cn.syvefen.lib.widget.toast.MateToast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quarolor.component.componentlib.service.user.bean.User;
import cn.syvefen.android.square.ui.largeImageView.LargeImageView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 用户背景图预览页面
 */
@StatusBar(show = false)
@RegisterEventBus
public class PreviewUserBgActivity extends BaseActivity implements IPageParams {
    /**
     * Intent extra keys. KEY_PHOTO is also the key of the result extra set in confirm.
     */
    public static final String KEY_PHOTO = "KEY_PHOTO";
    public static final String KEY_USER = "KEY_USER";
    public static final String KEY_SOURCE = "KEY_SOURCE";
    public static final int RQ_CODE = 1100;

    private CommonNavigateBar cnbTitle;
    private LargeImageView livPreview;
    private ImageView ivPreview;
    private View tvCrop;
    private User user;
    private String photo;
    /**
     * True only when the KEY_SOURCE extra equals "MetaUserHome". In that mode user may be null,
     * and the user-info views are never filled.
     */
    private boolean isMetaBg;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_bg_preview);
        setSwipeBackEnable(false);
        Intent intent = getIntent();
        user = (User) intent.getSerializableExtra(KEY_USER);
        photo = intent.getStringExtra(KEY_PHOTO);
        isMetaBg = "MetaUserHome".equals(intent.getStringExtra(KEY_SOURCE));
        // The user-info overlay dereferences user in initView, so the activity finishes before
        // initView runs if user is missing outside Meta mode.
        if (!isMetaBg && user == null) {
            MateToast.showToast("数据异常，请重启app");
            finish();
            return;
        }

        initView();
    }

    @Override
    protected void bindEvent() {
    }

    private void initView() {
        cnbTitle = findViewById(R.id.cnbTitle);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cnbTitle.getLayoutParams();
        if (layoutParams != null) {
            // The title bar is pushed down by the status bar height so it stays clear of that
            // area.
            layoutParams.topMargin = ScreenUtils.getStatusBarHeight();
            cnbTitle.setLayoutParams(layoutParams);
        }
        cnbTitle.addLeftBackImageButton().setOnClickListener(v -> onBackPressed());
        tvCrop = findViewById(R.id.tvCrop);
        tvCrop.setOnClickListener(v -> crop(photo));
        findViewById(R.id.tvConfirm).setOnClickListener(v -> confirm());

        ivPreview = findViewById(R.id.ivPreview);

        livPreview = findViewById(R.id.livPreview);
        livPreview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The maximum zoom keeps the view's own computed value, but the minimum is fixed at 0.5
        // whatever the image size.
        livPreview.setCriticalScaleValueHook(new LargeImageView.CriticalScaleValueHook() {
            @Override
            public float getMaxScale(LargeImageView view, int imageWidth, int imageHeight, float srcMaxScale) {
                return srcMaxScale;
            }

            @Override
            public float getMinScale(LargeImageView view, int imageWidth, int imageHeight, float srcMinScale) {
                return 0.5f;
            }
        });
        LinearLayout llUserInfo = findViewById(R.id.ll_user_info);
        ConstraintLayout clMetaPreview = findViewById(R.id.cl_meta_preview);
        if (isMetaBg) {
            llUserInfo.setVisibility(View.GONE);
            clMetaPreview.setVisibility(View.VISIBLE);
        } else {
            llUserInfo.setVisibility(View.VISIBLE);
            clMetaPreview.setVisibility(View.INVISIBLE);
            RingAvatarView ivAvatar = findViewById(R.id.mivAvatar);
            // user is non-null here, because init already finished the activity in that case.
            HeadHelper.setNewAvatar(ivAvatar, user.avatarName, user.avatarBgColor);
            ((TextView) findViewById(R.id.tvNickName)).setText(user.signature); // 用户签名
            ((TextView) findViewById(R.id.tvDesc)).setText(
                    user.registerDay + getString(R.string.day_me)
                            + ", " + MathUtils.to(user.postCount) + getString(R.string.count_moment));
        }
        loadImage();
    }

    /**
     * The result is always a list of one path, the current photo, which may be a cropped file if a
     * crop was done.
     */
    void confirm() {
        Intent intent = new Intent();
        ArrayList<String> urls = new ArrayList<>();
        urls.add(photo);
        intent.putExtra(KEY_PHOTO, urls);
        setResult(RESULT_OK, intent);
        finish();
    }

    void crop(String imageUrl) {
        Uri uri;
        // Content URIs are parsed directly, and anything else is treated as a local file path.
        if (PathHelper.isContentUri(imageUrl)) {
            uri = Uri.parse(imageUrl);
        } else {
            uri = Uri.fromFile(new File(imageUrl));
        }
        // The output file in the cache directory is named by the current millisecond time, so each
        // crop writes a new file.
        UCrop of = UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), System.currentTimeMillis() + ".jpg")));
        of.useSourceImageAspectRatio();
        UCrop.Options op = new UCrop.Options();
        op.setFreeStyleCropEnabled(true);
        op.setStatusBarColor(ResUtils.getColor(R.color.colorPrimary));
        op.setToolbarColor(ResUtils.getColor(R.color.colorPrimary));
        op.setActiveWidgetColor(ResUtils.getColor(R.color.colorPrimary));
        of.withOptions(op);
        // UCrop returns through onActivityResult, whose switch handles only request code 69.
        of.start(this);
    }

    void loadImage() {
        // The callback gets the detected MIME type string and hands it to loadImage(String), which
        // picks the view to use.
        MediaHelper.queryMediaTypeAsync(CornerStone.getContext(), photo, true, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                loadImage(s);
                return null;
            }
        });
    }

    @Override
    public String id() {
        return "UserBgPreview";
    }

    @Override
    protected MartianPresenter createPresenter() {
        return null;
    }

    @Override
    public Map<String, Object> params() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with no data intent are ignored, including cancelled crops that carry none.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 69:
                Uri uri = UCrop.getOutput(data);
                if (uri == null) {
                    return;
                }
                // The crop output was a file Uri, so getPath gives a plain file path. The crop and
                // GIF checks can use that path again.
                String file = uri.getPath();
                if (!TextUtils.isEmpty(file)) {
                    photo = file;
                    // Reloading queries the MIME type again for the new file before displaying it.
                    loadImage();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    void loadImage(String mimeType) {
        // Decoding is capped at the screen width and full real height, so large images are scaled
        // down to fit.
        int mWidth = ScreenUtils.getScreenWidth();
        int mHeight = ScreenUtils.getScreenRealHeight();


        RequestOptions options = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .override(mWidth, mHeight);
        // A MIME type containing "gif", such as "image/gif", takes this branch. A null or empty
        // type falls through to the static-image branch.
        if (!TextUtils.isEmpty(mimeType) && mimeType.contains("gif")) {
            ivPreview.setVisibility(View.VISIBLE);
            livPreview.setVisibility(View.GONE);
            tvCrop.setVisibility(View.GONE);
            Glide.with(this)
                    .load(CDNSwitchUtils.preHandleUrl(photo))
                    .apply(options)
                    .into(ivPreview);
        } else {
            ivPreview.setVisibility(View.GONE);
            livPreview.setVisibility(View.VISIBLE);
            tvCrop.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .asDrawable()
                    .override(mWidth, mHeight)
                    .load(photo)
                    .apply(options)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // The load can finish after the activity is closing, so the drawable
                            // is dropped in that case.
                            if (GlideUtils.isActivityFinished(getContext())) {
                                return;
                            }
                            livPreview.setImageDrawable(resource);
                        }
                    });
        }

    }
}
