/*
 * Full-screen media viewer. initData reads the shared MediaListUtil.medias list and the launch
 * extras and finds the starting index from the URL; initView then builds a swipeable,
 * drag-to-dismiss pager over that list. Gesture callbacks from ScaleViewPager toggle the title,
 * forward taps to videos, close with an exit animation, or capture the current image's bitmap on
 * long press. showOperaDialog turns that bitmap and the current media into a menu of save or
 * download, QR scan and report actions. The shared list and the captured bitmap are released in
 * onDestroy.
 */
package cn.syvefen.android.component.preview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.chat.utils.MediaListUtil;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.bean.im.PreviewWrapper;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.square.service.ChatService;
import cn.syvefen.android.lib.common.view.ScaleViewPager;
import cn.syvefen.android.middle.deeplink.RingLinkManager;
import cn.syvefen.android.square.SquareMenuDialog;
import cn.syvefen.android.square.imgpreview.helper.ImagePreviewHelper;
import cn.syvefen.android.square.photopicker.view.ImageFragment;
import cn.syvefen.android.square.publish.VideoFragment;
import cn.syvefen.android.square.utils.ImageDownloader;
import cn.syvefen.android.square.utils.VideoDownloader;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.basic.annotation.Unrecoverable;
import cn.syvefen.lib.basic.mvp.MartianPresenter;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.permissions.bean.PermResult;
import cn.syvefen.lib.permissions.callback.StorageCallback;
import cn.syvefen.lib.sensetime.ubt.MultiMediaBizUBTEvents;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import qrapi.QrCodeApi;
import qrcode.QrCodeDecoder;

@StatusBar(show=false)
@RegisterEventBus
@Router(path = "/image/preview")
@Unrecoverable
public class PreviewActivity extends BaseActivity {
    public static final String KEY_URL = "KEY_URL";
    public static final String KEY_USER_ID = "KEY_USER_ID";
    public static final String KEY_SOURCE = "KEY_SOURCE";
    public static final String KEY_GROUP_ID = "KEY_GROUP_ID";
    public static final String KEY_FROM_GROUP_CHAT = "KEY_FROM_GROUP_CHAT";
    public static final String KEY_IDX = "KEY_IDX";
    public static final String KEY_PHOTO = "KEY_PHOTO";
    public static final String KEY_PREVIEW_PARAMS = "KEY_PREVIEW_PARAMS";
    /**
     * Source value sent by the chat-room entry point; it removes the report item.
     */
    private static final String CHAT_ROOM = "chatroom";
    private PreviewWrapper wrapper;

    private ArrayList<String> operaItems = new ArrayList<>();

    private String url;
    private String source;
    private boolean isFromRoom = false;
    private boolean isGroupChat = false;
    private boolean fromGroupChat = false;

    private ImageViewPagerAdapter adapter;
    ScaleViewPager previewVp;
    /**
     * Index of the media on screen. It starts at the launch URL's position, follows page
     * selection, and indexes wrapper.medias in every menu action.
     */
    private int idx;
    /**
     * Holds the launch PreviewParams when one was sent; otherwise it is null and the enter
     * animation is skipped.
     */
    private Object oKeyParams;
    /**
     * Set on long press from the current page. It is null for non-image pages and is recycled in
     * onDestroy.
     */
    private Bitmap previewBitmap;
    private String qrurl;
    private String userIdEcpt;
    private String groupId;

    /**
     * Decodes the long-pressed bitmap and caches the result in qrurl. The menu uses qrurl both to
     * decide what position 1 means and to look up the code.
     */
    private String deCodeBitmap() {
        qrurl = QrCodeDecoder.decode(previewBitmap);
        return qrurl;
    }

    private void initView() {
        // Fades the screen in. finish pairs this with overridePendingTransition(0, 0), so leaving
        // has no system animation.
        overridePendingTransition(R.anim.alpha_in, 0);
        vh.setVisible(R.id.to_chat_history, false);
        findViewById(R.id.preview_loading).setVisibility(View.GONE);
        findViewById(R.id.preview_back).setOnClickListener(v -> finish());
        adapter = new ImageViewPagerAdapter(getSupportFragmentManager(), wrapper.medias);
        previewVp = findViewById(R.id.preview_vp);
        previewVp.setAdapter(adapter);
        // idx comes from initData, so initData must run first.
        previewVp.setCurrentItem(idx);
        previewVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Once scrolling is idle (state 0), the settled page's view is handed to the pager
                // on the next frame, after setPrimaryItem has updated the adapter's current
                // fragment.
                if (state == 0) {
                    previewVp.post(() -> previewVp.setCurrentShowView(adapter.getCurrentView()));
                }
            }

            @Override
            public void onPageSelected(int position) {
                idx = position;
            }
        });
        previewVp.setDragCallback(new ScaleViewPager.IPictureDrag() {
            @Override
            public void onPictureClick(int index, int pictureSize) {
                if (adapter.getCurrentFragment() instanceof VideoFragment) {
                    ((VideoFragment) adapter.getCurrentFragment()).onVideoClick();
                } else {
                    // When opened from applets, single taps close the viewer; otherwise they
                    // toggle the title bar.
                    if ("applets".equals(source)) {
                        close();
                    } else {
                        vh.getView(R.id.preview_title).setVisibility(vh.getView(R.id.preview_title).getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    }
                }
            }

            @Override
            public void onDoubleClick(int index, int pictureSize) {

            }

            @Override
            public void onPictureRelease(View v) {
                close();
            }

            @Override
            public void onPictureLongPress() {
                // Only captures the bitmap. ImageFragment pages return one; other pages return
                // null.
                previewBitmap = adapter.getPreviewBitmap();
            }

            @Override
            public boolean canIntercept(int pointNumber) {
                // The pager may take over the gesture unless the current image page reports that
                // it can handle the gesture itself. Non-image pages always let the pager
                // intercept.
                if (adapter.getCurrentFragment() instanceof ImageFragment){
                    return !((ImageFragment) adapter.getCurrentFragment()).canHandleGesture();
                }
                return true;
            }

            @Override
            public void onAlphaChange(float alpha) {

            }

        });
        // Runs after the first layout. If the adapter still has no current view, the viewer closes
        // instead of showing an empty page.
        previewVp.post(() -> {
            View view = adapter.getCurrentView();
            if (view == null) {
                finish();
                return;
            }
            previewVp.setCurrentShowView(view);

            // With launch params, the current view grows from the first start rectangle into the
            // root layout. Launches from history send no params and skip this.
            if (oKeyParams != null && oKeyParams instanceof PreviewParams) {
                ImagePreviewHelper.animateToFull(view, vh.getView(R.id.rootRl), ((PreviewParams) oKeyParams).startRects.get(0), 0);
            }
        });

        $clicks(R.id.to_chat_history, v -> {
            // Opens media history at the current index, decoding the other party's id from its
            // encoded form. The button is hidden in this screen.
            RingRouter.instance().route("/chat/mediaHistoryActivity")
                    .withInt("idx", idx)
                    .withString("toUserId", DataCenter.genUserIdFromEcpt(userIdEcpt))
                    .withString("groupId", groupId)
                    .navigate();
        });
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_ct_activity_chat_preview);
        setSwipeBackEnable(false);
        ButterKnife.bind(this);
        // Data must load before views, because initView reads wrapper, idx and oKeyParams.
        initData();
        initView();
    }

    @Override
    protected MartianPresenter createPresenter() {
        return null;
    }

    public void initData() {
        Intent intent = getIntent();
        // Takes the static list that the preview service set just before starting this screen.
        wrapper = new PreviewWrapper(MediaListUtil.medias);
        userIdEcpt = intent.getStringExtra(KEY_USER_ID);
        groupId = intent.getStringExtra(KEY_GROUP_ID);
        // A non-empty group id also removes the report item in setOperaData.
        isGroupChat = !TextUtils.isEmpty(groupId);
        fromGroupChat = intent.getBooleanExtra(KEY_FROM_GROUP_CHAT, false);
        source = intent.getStringExtra(KEY_SOURCE);
        url = intent.getStringExtra(KEY_URL);
        idx = MediaListUtil.getPreviewMediaIndex(url);
        isFromRoom = CHAT_ROOM.equals(source);
        // A negative index means the start media can't be found, so the screen finishes. The rest
        // of the method still runs, because finish only schedules the close.
        if (idx < 0) {
            finish();
        }
        try {
            // Read inside a try block because the extra is optional. A failure leaves oKeyParams
            // null and disables the enter animation.
            oKeyParams = intent.getParcelableExtra(KEY_PREVIEW_PARAMS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared state the service set, so a later preview can't see this list.
        MediaListUtil.isSilence = false;
        MediaListUtil.medias = null;
        // Recycled only when present and not already recycled.
        if (previewBitmap != null && !previewBitmap.isRecycled()) {
            previewBitmap.recycle();
        }
    }


    public void close() {
        // Plays the exit animation on the root layout instead of finishing at once.
        ImagePreviewHelper.animateToFinish1(this, vh.getView(R.id.rootRl),true);
    }

    /**
     * Acts on a QR link whose kind comes from the server check: 2 is a user code, 1 is a web or
     * short link, 3 is a route path. Returns whether the link was handled. shouldRouteTo only
     * controls navigation for kinds 1 and 2; kind 3 always navigates.
     */
    private boolean processQrUrl(int type, String url, boolean shouldRouteTo) {
        if (TextUtils.isEmpty(url)) return false;
        // 如果是用户二维码
        if (type == 2) {
            // Searches the query for targetUserIdEcpt. For example, "p?a=1&targetUserIdEcpt=xyz"
            // gives xyz, which opens the own home tab if it matches the current user's id and
            // otherwise opens that user's homepage.
            String[] strings = url.split("\\?");
            if (strings.length > 1) {
                String[] sts = strings[1].split("&");
                for (String s : sts) { //遍历数组
                    if (s.contains("targetUserIdEcpt=")) {
                        String targetUserIdEcpt = s.split("=")[1];
                        if ((DataCenter.getUser().userIdEcpt).equals(targetUserIdEcpt)) {
                            if (shouldRouteTo) {
                                RingRouter.instance().build("/common/homepage").withInt("home_idex", 3).navigate(this);
                            }
                        } else {
                            if (shouldRouteTo) {
                                RingRouter.instance().build("/account/userHomepage")
                                        .withString("KEY_USER_ID_ECPT", targetUserIdEcpt)
                                        .withString("KEY_SOURCE", "MEDIA_PREVIEW")
                                        .navigate(this);
                            }
                        }
                        return true;
                    }
                }
            }
            // A user code without that parameter is not handled.
            return false;
        } else if (type == 1) {
            // Short links are tried first; anything else opens in the in-app web page.
            if (!TextUtils.isEmpty(url) && RingLinkManager.INSTANCE.jumpShortLink(url)) {
                return true;
            }
            if (shouldRouteTo) {
                RingRouter.instance().route("/H5/H5Activity")
                        .withString("url", H5Helper.buildUrl(url,null))
                        .withBoolean("isShare", false)
                        .navigate();
            }
            return true;
        }else if (type == 3){
            RingRouter.instance().build(url).navigate();
            return true;
        }
        return false;
    }

    /**
     * Rebuilds the menu for the current idx. The order in which items are added fixes the
     * positions that the click handler switches on.
     */
    private void setOperaData() {
        if (wrapper == null || wrapper.medias == null) {
            return;
        }
        operaItems.clear();
        // Reset so that a code found on an earlier page can't carry over into this menu.
        qrurl = null;
        Context context = CornerStone.getContext();
        if (wrapper != null && !ListUtils.isEmpty(wrapper.medias)) {
            if (wrapper.medias.get(idx).type != 1) {
                //视频不显示保存图片文案
                operaItems.add(context.getString(R.string.square_store_native));
                // The scan item appears only when the long-pressed bitmap decodes to text.
                if (!TextUtils.isEmpty(deCodeBitmap())) {
                    operaItems.add("识别图中二维码");
                }
            } else {
                operaItems.add("下载视频");
            }
        }
        // For another user's image with a code, outside chat rooms and groups, the menu is save,
        // scan, report, so report sits at position 2.
        if (DataCenter.getUserIdEcpt().equals(DataCenter.genUserIdEcpt(wrapper.medias.get(idx).userIdEcpt)) || isFromRoom || !TextUtils.isEmpty(groupId)) {
            //自己的图片、聊天室或者群聊无法举报
        } else {
            operaItems.add(context.getString(R.string.square_report));
        }
    }

    public void showOperaDialog() {
        setOperaData();
        if (ListUtils.isEmpty(operaItems)) {
            return;
        }
        SquareMenuDialog dialog = SquareMenuDialog.newInstance(operaItems);
        dialog.show(getSupportFragmentManager(), "");
        dialog.setItemClickListener((item, view, position) -> {
            // Positions, not labels, select the action, so each case depends on what setOperaData
            // added.
            switch (position) {
                case 0:
                    if (idx < 0) {
                        return false;
                    }
                    if (wrapper == null || ListUtils.isEmpty(wrapper.medias) || wrapper.medias.size() <= idx) {
                        return false;
                    }
                    // Without storage permission, a request is made and nothing is saved on this
                    // tap; the grant callback does nothing.
                    if (!Permissions.hasAllPermissions(this, StorageCallback.PERMISSIONS)) {
                        ToastUtils.show("需在系统设置开启存储权限才可以保存图片哦～");
                        Permissions.applyPermissions(this, new StorageCallback(false, "") {
                            @Override
                            public void onGranted(@NotNull PermResult result) {

                            }
                        });
                    } else {
                        if (wrapper.medias.get(idx).type == 1) {
                            // A video entry must be shown by a VideoFragment, whose duration is
                            // passed to the downloader.
                            long duration = ((VideoFragment) adapter.getCurrentFragment()).getDuration();
                            VideoDownloader.downloadVideo(wrapper.medias.get(idx).url, CornerStone.getContext(), duration, false);
                        } else {
                            ImageDownloader.downloadPathFile(wrapper.medias.get(idx).url, true);
                            MultiMediaBizUBTEvents.mobCameraMainDownload2("-100", "-100", fromGroupChat ? "1" : "0", "Image");
                        }
                    }
                    break;
                case 1:
                    // With no decoded code, position 1 reports another user's media. For the
                    // user's own media, it uploads the image as an expression instead.
                    if (TextUtils.isEmpty(qrurl)) {
                        if (idx < 0) {
                            return false;
                        }
                        if (wrapper == null || ListUtils.isEmpty(wrapper.medias) || wrapper.medias.size() <= idx) {
                            return false;
                        }
                        if (!DataCenter.getUserIdEcpt().equals(DataCenter.genUserIdEcpt(wrapper.medias.get(idx).userIdEcpt))) {
                            dealReport();
                        } else {
                            ImagePreviewHelper.uploadExpression(getApplicationContext(), wrapper.medias.get(idx).url, this);
                            MultiMediaBizUBTEvents.mobCameraMainDownload2("-100", "-100", fromGroupChat ? "1" : "0", "Expression");
                        }
                    } else {
                        try {
                            // The encoded link is checked by the server, which returns its kind.
                            // Only kinds 1 to 3 are acted on; any other kind shows a toast.
                            QrCodeApi.checkQrUrl(URLEncoder.encode(qrurl, "utf-8"), new SimpleHttpCallback<Integer>() {
                                @Override
                                public void onNext(Integer type) {
                                    if (type == 1 || type == 2 || type == 3) {
                                        processQrUrl(type, qrurl, true);
                                    } else {
                                        ToastUtils.show("此二维码非站内二维码");
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 2:
                    dealReport();
                    break;
                case 3:
                    if (!TextUtils.isEmpty(qrurl)) {
                        dealReport();
                    }
                    break;
                default:
                    break;
            }
            // Every handled tap closes the dialog. The early returns above leave it open.
            dialog.dismiss();
            return false;
        });
    }

    public void dealReport() {
        ChatService service = RingRouter.instance().service(ChatService.class);
        if (service != null) {
            // Reports the current media URL against the conversation partner's encoded id from the
            // launch extras.
            service.doChatComplaint(userIdEcpt, wrapper.medias.get(idx).url);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Suppresses the system close animation; close() plays its own.
        overridePendingTransition(0, 0);
    }
}
