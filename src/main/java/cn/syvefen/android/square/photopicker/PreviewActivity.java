/*
 * Shows a list of image paths in a swipeable pager, lets the user tick photos into a selection
 * capped by maxCount, and returns that selection to the caller. The static launch helpers pack the
 * paths and flags into intent extras. initData turns them into photoList, selectPhotoList and the
 * parallel flag list selectList, and initView then builds the pager, the footer controls and the
 * strip of selected thumbnails, so initData must run first. From the current page the user can
 * download, crop with UCrop, hand off to the camera editing service, or upload the image as an
 * expression. Every close goes through finish(), which puts selectPhotoList under KEY_PHOTO and
 * reports RESULT_OK only when backFromAccomplish was set by the done button, a crop result or a
 * SenseTimeEvent.
 */
package cn.syvefen.android.square.photopicker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingView;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.utils.FileUtil;
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper;
import cn.syvefen.android.client.component.middle.platform.utils.post.QiNiuImageUtils;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.common.event.EventAction;
import cn.syvefen.android.lib.common.event.SenseTimeEvent;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.bean.ImageParams;
import cn.syvefen.android.square.expression.bean.Expression;
import cn.syvefen.android.square.net.ExpressionNet;
import cn.syvefen.android.square.photopicker.adapter.ImageViewPagerAdapter;
import cn.syvefen.android.square.photopicker.adapter.PhotoAdapter;
import cn.syvefen.android.square.photopicker.view.HackyViewPager;
import cn.syvefen.android.square.utils.CameraUtils;
import cn.syvefen.android.square.utils.ImageDownloader;
import cn.syvefen.android.square.utils.ImageUtil;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.basic.mvp.MartianPresenter;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ResUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.storage.helper.FileHelper;
import cn.syvefen.lib.storage.helper.PathHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.yalantis.ucrop.UCrop;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

@StatusBar(show = false)
@RegisterEventBus
public class PreviewActivity extends BaseActivity implements IPageParams {

    /**
     * Start page index; initData asks to finish when it is negative.
     */
    public static final String KEY_IDX = "KEY_IDX";
    /**
     * Carries the list of paths to show on the way in, and the selected paths on the way out in
     * finish().
     */
    public static final String KEY_PHOTO = "KEY_PHOTO";
    /**
     * Paths that start out selected; each one's position in photoList decides which selectList
     * flags start true.
     */
    public static final String KEY_PHOTO_SELECT = "KEY_PHOTO_SELECT";

    /**
     * Hides the select control and the footer, and makes a tap on the image close the screen.
     */
    public static final String KEY_ONLY_SHOW = "KEY_ONLY_SHOW";
    /**
     * Makes the edit button open UCrop instead of the camera editing service.
     */
    public static final String KEY_ONLY_CROP = "KEY_ONLY_CROP";

    public static final String KEY_DOWNABLE = "KEY_DOWNABLE";
    public static final String KEY_IS_EXPRESSION = "KEY_IS_EXPRESSION";
    public static final String KEY_ADD_EXPRESSION = "KEY_ADD_EXPRESSION";
    /**
     * what codes the handler understands: progress text, download finished, download failed.
     */
    private static final int MSG_PRO = 0;
    private static final int MSG_FIN = 1;
    private static final int MSG_ERR = 2;

    /**
     * Request code used by every launch helper below.
     */
    public static final int RQ_CODE = 1100;
    public static final String KEY_SOURCE = "KEY_SOURCE";

    /**
     * Source types passed with {@link #KEY_SOURCE}.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceType {
        /**
         * Only PUBLISH makes the edit button visible.
         */
        int PUBLISH = 1;
        int OTHER = 0;
    }

    /**
     * Defaults to 0 when the extra is missing; onSelect then refuses every new tick, because a
     * selection size of 0 already reaches the limit.
     */
    private int maxCount;
    /**
     * When true, photoList comes from the static PhotoAdapter.mDatas and the KEY_PHOTO extra is
     * ignored.
     */
    private boolean isAll;
    /**
     * With isAll, includes every media type rather than only images.
     */
    private boolean isPublish;
    private boolean showSmallIcon = true;
    private boolean onlyShow;
    private boolean onlyCrop;
    private boolean downable;
    private boolean isExpression;
    private int sourceType;
    private int idx;
    private int mIsFromFaceMatch = 0;//是否来源于人脸比对模板选择
    LoadingView loadingView;
    TextView previewTitle;
    HackyViewPager previewVp;
    ImageView select;
    TextView downView;
    TextView tvCollectExpression;
    TextView tvEdit;
    LinearLayout smallIconContainer;
    HorizontalScrollView smallIconScroll;
    /**
     * Pager contents; the index of the page shown is also the index used in selectList.
     */
    private ArrayList<String> photoList;
    private ArrayList<String> selectPhotoList;
    /**
     * One flag per photoList entry: true while that path is in selectPhotoList.
     */
    private List<Boolean> selectList;
    /**
     * Set only by setPageSelected for an in-range page; onClickOver reads it to run its limit
     * check.
     */
    private int currentPosition;
    /**
     * Runs on the main thread; it ignores messages once the activity is destroyed, and returning
     * false lets no message count as consumed.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (isDestroyed()) {
                return false;
            }
            switch (msg.what) {
                case MSG_PRO:
                    if (msg.obj != null) {
                        loadingView.setMsg(String.valueOf(msg.obj));
                    }
                    break;
                case MSG_FIN:
                    // Resets the text to the default download message before hiding, so the next
                    // time the view is shown it starts from that text.
                    loadingView.setMsg("正在下载……");
                    loadingView.setVisibility(View.GONE);
                    ToastUtils.show("已保存" + msg.obj);
                    break;
                case MSG_ERR:
                    loadingView.setMsg("正在下载……");
                    loadingView.setVisibility(View.GONE);
                    ToastUtils.show("下载失败");
                    break;
            }
            return false;
        }
    });

    /**
     * selectList has to exist before initData appends one flag per photo.
     */
    public PreviewActivity() {
        selectList = new ArrayList<>();
    }

    /**
     * Analytics page id; only the expression browse mode gets a name, and other modes report an
     * empty id.
     */
    @Override
    public String id() {
        if (isExpression) {
            return "HomePage_ExpressionBrowse";
        } else {
            return "";
        }
    }

    @Override
    protected MartianPresenter createPresenter() {
        return null;
    }

    /**
     * Views are looked up by hand and click handlers wired before initData and initView run,
     * because initView changes these same views and needs photoList filled in.
     */
    @Override
    protected void init(Bundle bundle) {
        setContentView(R.layout.activity_preview);
        setSwipeBackEnable(false);
        ButterKnife.bind(this);
        loadingView = findViewById(R.id.preview_loading);
        previewTitle = findViewById(R.id.preview_textnum);
        select = findViewById(R.id.preview_select);
        downView = this.findViewById(R.id.preview_down);
        previewVp = this.findViewById(R.id.preview_vp);
        tvCollectExpression = this.findViewById(R.id.tvCollectExpression);
        tvEdit = this.findViewById(R.id.tvEdit);
        smallIconContainer = this.findViewById(R.id.smallIconContainer);
        smallIconScroll = this.findViewById(R.id.smallIconScroll);

        tvCollectExpression.setOnClickListener(this::onClickCollectExpression);
        downView.setOnClickListener(this::onClickDown);
        findViewById(R.id.preview_back).setOnClickListener(this::onClickBack);
        findViewById(R.id.preview_over).setOnClickListener(this::onClickOver);
        tvEdit.setOnClickListener(this::onClickEdit);
        initData();
        initView();
    }

    @Override
    protected void bindEvent() {

    }

    /**
     * Reads every launch flag from the intent; unset flags fall back to false, 0 or
     * SourceType.OTHER.
     */
    public void initData() {
        Intent intent = this.getIntent();
        photoList = intent.getStringArrayListExtra(KEY_PHOTO);
        selectPhotoList = intent.getStringArrayListExtra(KEY_PHOTO_SELECT);
        maxCount = intent.getIntExtra("maxCount", 0);
        isAll = intent.getBooleanExtra("isAll", false);
        isPublish = intent.getBooleanExtra("isPublish", false);
        showSmallIcon = intent.getBooleanExtra("showSmallIcon", true);
        onlyShow = intent.getBooleanExtra(KEY_ONLY_SHOW, false);
        onlyCrop = intent.getBooleanExtra(KEY_ONLY_CROP, false);
        downable = intent.getBooleanExtra(KEY_DOWNABLE, false);
        isExpression = intent.getBooleanExtra(KEY_IS_EXPRESSION, false);
        sourceType = intent.getIntExtra(KEY_SOURCE, SourceType.OTHER);

        idx = intent.getIntExtra(KEY_IDX, 0);
        // A negative start index ends the screen, yet the setup below still runs in this same
        // call.
        if (idx < 0) {
            finish();
        }
        mIsFromFaceMatch = intent.getIntExtra("is_from_face_match", 0);
        // Swaps a null or empty extra for a fresh list, so later add, remove and clear calls and
        // the result in finish() work on a real list.
        if (ListUtils.isEmpty(selectPhotoList)) {
            selectPhotoList = new ArrayList<>();
        }
        if (isAll) {
            photoList = new ArrayList<>();
            List<Photo> mDatas = PhotoAdapter.mDatas;
            // Without adapter data there is nothing to show; returning here leaves selectList
            // empty.
            if (mDatas == null) {
                finish();
                return;
            }
            for (Photo photo : mDatas) {
                if (photo.getType() == MediaType.IMAGE || isPublish) {
                    photoList.add(photo.getPath());
                }
            }
        }
        // Builds the flags by matching paths: photos [a, b, c] with selection [c] give [false,
        // false, true].
        for (int i = 0; i < photoList.size(); i++) {
            this.selectList.add(selectPhotoList.contains(photoList.get(i)));
        }
    }

    private void initView() {
        loadingView.setVisibility(View.GONE);
        ImageViewPagerAdapter adapter = new ImageViewPagerAdapter(
                getSupportFragmentManager(), photoList, isExpression);
        previewVp.setAdapter(adapter);
        // In show-only mode both the tick and the footer are hidden, so only viewing is possible.
        select.setVisibility(onlyShow ? View.GONE : View.VISIBLE);
        findViewById(R.id.preview_foot).setVisibility(onlyShow ? View.GONE : View.VISIBLE);
        downView.setVisibility(downable ? View.VISIBLE : View.GONE);
        tvCollectExpression.setVisibility(getIntent().getBooleanExtra(KEY_ADD_EXPRESSION, false) ? View.VISIBLE : View.GONE);
        // The page listener is added only later, so the first page's title and tick are set by the
        // direct calls here instead of by onPageSelected.
        previewVp.setCurrentItem(idx);
        setPageSelected(idx);
        tvEdit.setVisibility(sourceType == SourceType.PUBLISH ? View.VISIBLE : View.GONE);
        tvEdit.setText(onlyCrop ? "裁剪" : "编辑");
        previewVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // idx follows the visible page; download, edit and collect all act on
                // photoList.get(idx).
                idx = position;
                setPageSelected(position);
                setSmallIconStatus(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Thumbnails are built last, and the one for the start page gets its marker.
        updateSmallIcon();
        setSmallIconStatus(idx);
    }

    /**
     * Ignores out-of-range positions. Otherwise it shows the tick state, writes the counter
     * (position 1 of 5 reads "2/5") and rebinds the select button to this position.
     */
    private void setPageSelected(int currentPosition) {
        if (currentPosition < 0) {
            return;
        }
        if (selectList != null && selectList.size() > currentPosition) {
            if (selectList.get(currentPosition)) {
                select.setImageResource(R.drawable.icon_true);
            } else {
                select.setImageResource(R.drawable.icon_false_f);
            }
            previewTitle.setText((currentPosition + 1) + "/" + photoList.size());
            // The lambda keeps this position, so each page change swaps in a listener for the new
            // page.
            select.setOnClickListener(v -> onSelect(currentPosition));
            this.currentPosition = currentPosition;
        }
    }

    /**
     * Child i was inflated for selectPhotoList entry i, so its marker shows when that path sits at
     * the pager position: with photos [a, b, c], selection [c, a] and position 0, only child 1 is
     * marked.
     */
    private void setSmallIconStatus(int position) {
        for (int i = 0; i < smallIconContainer.getChildCount(); i++) {
            smallIconContainer.getChildAt(i).findViewById(R.id.iv_selected).setVisibility(position == photoList.indexOf(selectPhotoList.get(i)) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Rebuilds the thumbnail strip from scratch in selection order each time the selection
     * changes.
     */
    private void updateSmallIcon() {
        if (!this.showSmallIcon) {
            // 如果不显示小图，则直接返回
            return;
        }
        smallIconContainer.removeAllViews();
        for (int i = 0; i < selectPhotoList.size(); i++) {
            final String url = selectPhotoList.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.lyt_preview_small, null);
            ImageView imageView = view.findViewById(R.id.image);
            Glide.with(this)
                    .load(url)
                    .centerCrop()
                    .placeholder(R.drawable.ic_photo_loading)
                    .into(imageView);
            view.setOnClickListener(v -> {
                // Jumps the pager to this photo; the page listener then updates idx, the tick and
                // the markers.
                previewVp.setCurrentItem(photoList.indexOf(url));
            });
            smallIconContainer.addView(view);
        }

        // The strip disappears when nothing is selected.
        smallIconScroll.setVisibility(smallIconContainer.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Checks that idx is in range, then downloads the current image with a watermark added to its
     * URL.
     */
    public void onClickDown(View view) {
        if (idx >= 0 && photoList != null && photoList.size() > idx) {
            String url = photoList.get(idx);
            url = QiNiuImageUtils.appendWatermark(url);
            ImageDownloader.downloadPathFile(url, false);
        }
    }

    /**
     * In crop mode the result comes back through onActivityResult. Otherwise the camera service
     * gets the "photo" type, the current path and the face match flag, and handleEvent reacts to
     * SenseTimeEvent of that same type.
     */
    public void onClickEdit(View view) {
        if (ListUtils.isEmpty(photoList)) {
            return;
        }
        if (onlyCrop) {
            crop(photoList.get(idx));
            return;
        }
        // 编辑图片
        CameraUtils.INSTANCE
                .getCameraService()
                .launch("photo", photoList.get(idx),mIsFromFaceMatch);
    }

    public void onClickCollectExpression(View view) {
        if (idx >= 0 && photoList != null && photoList.size() > idx) {
            String url = photoList.get(idx);
            uploadExpression(url);
        }
    }

    /**
     * Chains three async steps. Glide fetches the image as a file, which is compressed into a new
     * app file. Then an upload token is fetched for that file, and finally the expression is
     * registered on the server. The loading view opens here, and each failure branch and the final
     * server callback dismiss it.
     */
    @SuppressLint("AutoDispose")
    private void uploadExpression(String path) {
        showLoading();
        Observable.create((ObservableOnSubscribe<ImageParams>) emitter -> Glide.with(this).asFile().load(path).into(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                // GIF sources keep a .gif name; anything else is written as .jpeg.
                String suffix = "gif".equals(FileUtil.getInternalExtensionImg(resource.getAbsolutePath())) ? ".gif" : ".jpeg";
                // The timestamp name gives each compressed copy its own file.
                File cacheFile = FileHelper.createAppFile(PreviewActivity.this, System.currentTimeMillis() + suffix);
                ImageUtil.compileImageByMaxHeight(resource.getAbsolutePath(), cacheFile.getAbsolutePath(),
                        (compressedPath, width, height) -> emitter.onNext(new ImageParams(compressedPath, width, height)));
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                dismissLoading();
                ToastUtils.show("添加表情失败~");
            }
        }))
                .flatMap((Function<ImageParams, ObservableSource<ImageParams>>) params -> Observable.create(emitter -> QiNiuHelper.getImageUploadToken(params.path, (success, qiNiuToken, message) -> {
                    if (success) {
                        // The token takes the place of the path in a new ImageParams, and width
                        // and height are carried over.
                        emitter.onNext(new ImageParams(qiNiuToken, params.width, params.height));
                    } else {
                        dismissLoading();
                        ToastUtils.show(message);
                    }
                })))
                .subscribe(params -> {
                    new ExpressionNet().addUserExpression(params.path, params.width, params.height, (success, data) -> {
                        dismissLoading();
                        if (success) {
                            // Adds the first returned expression to the local list, then posts the
                            // refresh event for expression views.
                            ExpressionNet.addMyExpression(data.get(0));
                            MartianEvent.post(new EventMessage(EventAction.ACTION_REFRESH_EMOJ));
                            ToastUtils.show("添加表情成功~");
                        } else {
                            ToastUtils.show("添加表情失败~");
                        }
                    });
                });
    }

    /**
     * In normal mode a tap toggles the footer and title bars; in show-only mode it closes the
     * preview.
     */
    public void onPicClick() {
        if (!onlyShow) {
            findViewById(R.id.preview_foot).setVisibility(findViewById(R.id.preview_foot).getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            findViewById(R.id.preview_title).setVisibility(findViewById(R.id.preview_title).getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
        if (onlyShow) {
            finish();
        }
    }


    /**
     * Marks the close as completed so finish() reports RESULT_OK.
     */
    public void onClickOver(View view) {
        backFromAccomplish = true;
        // From face matching, the loop keeps the last selected path ("" when none), posts it as a
        // SenseTimeEvent and returns without calling finish() here.
        if (mIsFromFaceMatch != 0) {
            String photo = "";
            for (String path : selectPhotoList) {
                photo = path;
            }
            MartianEvent.post(new SenseTimeEvent("photo", photo, false, mIsFromFaceMatch));
            return;
        }
        // This limit check runs only when the current page is ticked, and it blocks closing while
        // the selection is larger than maxCount.
        if (photoList != null && photoList.size() > currentPosition && selectList.get(currentPosition)) {
            if (selectPhotoList.size() > maxCount) {
                ToastUtils.show("最多只能选择" + maxCount + "张图片");
                return;
            }
        }

        finish();
    }

    public void onClickBack(View view) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    /**
     * Adding is refused once the selection reaches maxCount; with maxCount 9 and 9 selected, a
     * tenth tick only shows the toast. Unticking removes the path by value. After either change
     * the flag flips and the strip and markers are rebuilt. Any exception in this work is
     * swallowed.
     */
    public void onSelect(int index) {
        try {
            if (photoList != null && photoList.size() > index) {
                if (!selectList.get(index)) {
                    if (selectPhotoList.size() >= maxCount) {
                        ToastUtils.show("最多只能选择" + maxCount + "张图片");
                        return;
                    }
                    select.setImageResource(R.drawable.icon_true);
                    selectPhotoList.add(photoList.get(index));
                } else {
                    select.setImageResource(R.drawable.icon_false_f);
                    selectPhotoList.remove(photoList.get(index));
                }
                selectList.set(index, !selectList.get(index));
                updateSmallIcon();
                setSmallIconStatus(index);
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending handler messages so none run after teardown.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Preview of an explicit path list with a starting selection and limit.
     */
    public static void launchForResult(Activity context, int launchFlag, ArrayList<String> photoList, ArrayList<String> selectPhotoList,
                                       int idx, int maxCount) {
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putStringArrayListExtra(KEY_PHOTO, photoList);
        intent.putStringArrayListExtra(KEY_PHOTO_SELECT, selectPhotoList);
        intent.putExtra(KEY_IDX, idx);
        intent.putExtra("maxCount", maxCount);
        intent.putExtra(KEY_SOURCE, launchFlag);
        context.startActivityForResult(intent, PreviewActivity.RQ_CODE);
    }

    /**
     * Crop mode over the picker's full media list (isAll), with the given selection.
     */
    public static void launchForOnlyCrop(Activity context, int launchFlag, boolean isAll, ArrayList<String> selectPhotoList,
                                         int idx, int maxCount) {
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra("isAll", isAll);
        intent.putStringArrayListExtra(KEY_PHOTO_SELECT, selectPhotoList);
        intent.putExtra(KEY_IDX, idx);
        intent.putExtra("maxCount", maxCount);
        intent.putExtra(KEY_SOURCE, launchFlag);
        intent.putExtra(KEY_ONLY_CROP, true);
        context.startActivityForResult(intent, PreviewActivity.RQ_CODE);
    }

    /**
     * Like the first helper, with crop mode chosen by the caller.
     */
    public static void launchForResult(Activity context, int launchFlag, ArrayList<String> photoList,
                                       ArrayList<String> selectPhotoList, int idx, int maxCount, boolean onlyCrop) {
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putStringArrayListExtra(KEY_PHOTO, photoList);
        intent.putStringArrayListExtra(KEY_PHOTO_SELECT, selectPhotoList);
        intent.putExtra(KEY_IDX, idx);
        intent.putExtra("maxCount", maxCount);
        intent.putExtra(KEY_SOURCE, launchFlag);
        intent.putExtra(KEY_ONLY_CROP, onlyCrop);
        context.startActivityForResult(intent, PreviewActivity.RQ_CODE);
    }

    /**
     * Passes only the paths, so the page index and maxCount default to 0 (no new ticks), and the
     * source is OTHER, which hides the edit button.
     */
    public static void launchForResult(Activity context, ArrayList<String> selectPhotoList) {
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putStringArrayListExtra(KEY_PHOTO, selectPhotoList);
        context.startActivityForResult(intent, PreviewActivity.RQ_CODE);
    }

    /**
     * Paths plus start page and source; maxCount stays 0, so this mode can only untick.
     */
    public static void launchForResult(Activity context, int launchFlag, ArrayList<String> selectPhotoList, int idx) {
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putStringArrayListExtra(KEY_PHOTO, selectPhotoList);
        intent.putExtra(KEY_IDX, idx);
        intent.putExtra(KEY_SOURCE, launchFlag);
        context.startActivityForResult(intent, PreviewActivity.RQ_CODE);
    }

    /**
     * Full picker list via isAll, with selection, start page and limit.
     */
    public static void launchForResult(Activity context, int launchFlag, boolean isAll,
                                       ArrayList<String> selectPhotoList, int idx, int maxCount) {
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra("isAll", isAll);
        intent.putStringArrayListExtra(KEY_PHOTO_SELECT, selectPhotoList);
        intent.putExtra(KEY_IDX, idx);
        intent.putExtra("maxCount", maxCount);
        intent.putExtra(KEY_SOURCE, launchFlag);
        context.startActivityForResult(intent, PreviewActivity.RQ_CODE);
    }

    /**
     * Only UCrop results are handled. A cropped image replaces the whole selection with its file
     * path, and the preview closes as completed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        if (requestCode == UCrop.REQUEST_CROP) {
            final Uri resultUri = UCrop.getOutput(data);
            if (resultUri == null) {
                return;
            }
            backFromAccomplish = true;
            String path = resultUri.getPath();
            selectPhotoList.clear();
            selectPhotoList.add(path);
            finish();
        }
    }

    @Subscribe
    public void handleEvent(SenseTimeEvent event) {
        switch (event.type) {
            case "photo":
                backFromAccomplish = true;
                if (selectList.get(idx)) {
                    selectPhotoList.set(selectPhotoList.indexOf(photoList.get(idx)), event.path);
                } else {
                    selectPhotoList.clear();
                    selectPhotoList.add(event.path);
                }
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    public Map<String, Object> params() {
        return null;
    }

    /**
     * Stays false unless a completing action sets it, so plain back and other closes return
     * RESULT_CANCELED.
     */
    private boolean backFromAccomplish;

    /**
     * Every close path returns the current selection, even when cancelled, so callers can tell the
     * cases apart by the result code.
     */
    @Override
    public void finish() {
        Intent data = new Intent();
        data.putExtra(KEY_PHOTO, selectPhotoList);
        setResult(backFromAccomplish ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        super.finish();
    }

    /**
     * Content URIs are parsed as they are, and other strings are treated as file paths. The output
     * is a timestamped JPEG in the cache directory. The crop starts at the source aspect ratio,
     * free-form cropping is allowed, and the result arrives in onActivityResult.
     */
    void crop(String uri) {
        Uri path = PathHelper.isContentUri(uri) ? Uri.parse(uri) : Uri.fromFile(new File(uri));
        UCrop uCrop = UCrop.of(path,
                Uri.fromFile(new File(getCacheDir(), System.currentTimeMillis() + ".jpg")));
        uCrop.useSourceImageAspectRatio();
        UCrop.Options options = new UCrop.Options();
        options.setFreeStyleCropEnabled(true);
        options.setStatusBarColor(ResUtils.getColor(R.color.colorPrimary));
        options.setToolbarColor(ResUtils.getColor(R.color.colorPrimary));
        options.setActiveWidgetColor(ResUtils.getColor(R.color.colorPrimary));
        uCrop.withOptions(options);
        uCrop.start(this);
    }
}
