/*
 * Shows a just-taken or album photo, or a GIF, full-screen, and lets the user download it, publish
 * it, send it on, re-edit it or add a caption to a GIF. The bundle given to newInstance is read in
 * initViewsAndEvents into the flag fields and then handed to the Presenter through setPath
 * followed by init. The overridden callbacks fillContent and showStyleTip draw the image and a
 * style caption; fillContent keeps the decoded image in sourBitmap, sizes the preview from its
 * height-to-width ratio and restyles the icons through changeIconStyle. Button handlers pass
 * sourBitmap or the presenter's current path to the Presenter. A new path, from an edit result or
 * an ACTION_RESET_PATH event, re-runs setPath then init.
 */
package cn.syvefen.lib.sensetime.ui.page.pre_image;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.melvono.syvefen.lib.lib_anisurface.Text;
import cn.melvono.syvefen.lib.lib_anisurface.TextBuilder;
import cn.melvono.syvefen.lib.lib_anisurface.TextSurface;
import cn.melvono.syvefen.lib.lib_anisurface.animations.Alpha;
import cn.melvono.syvefen.lib.lib_anisurface.animations.Parallel;
import cn.melvono.syvefen.lib.lib_anisurface.animations.Slide;
import cn.melvono.syvefen.lib.lib_anisurface.contants.Align;
import cn.syvefen.android.client.component.middle.platform.base.BasePlatformFragment;
import cn.syvefen.android.client.component.middle.platform.utils.Constant;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.utils.MD5Utils;
import cn.syvefen.lib.basic.utils.MediaUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.StApp;
import cn.syvefen.lib.sensetime.bean.CloseNewPublishEvent;
import cn.syvefen.lib.sensetime.bean.ImageInsertEvent;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.lib.sensetime.event.EventHandler;
import cn.syvefen.lib.sensetime.event.EventMessage;
import cn.syvefen.lib.sensetime.ubt.MultiMediaBizUBTEvents;
import cn.syvefen.android.lib.common.utils.SimpleAnimatorListener;
import cn.syvefen.lib.sensetime.ui.page.edt_image.NewEditActivity;
import cn.syvefen.lib.sensetime.ui.page.launch.LaunchActivity;
import cn.syvefen.lib.sensetime.utils.Tools;
import cn.syvefen.lib.storage.helper.MediaHelper;
import cn.syvefen.lib.storage.helper.PathHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import io.reactivex.annotations.Nullable;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import logging.Logger2;


@RegisterEventBus
public class PreviewFragment extends BasePlatformFragment<Presenter> implements EventHandler<EventMessage>, IView {

    /**
     * Intent extra key read in onActivityResult for any request code other than EDIT_PHOTO.
     */
    public static final String KEY_PHOTO_PATH = "PHOTO_PATH";
    public static final String PHOTO_FROM_ALBUM = "from_album";
    /**
     * Also used as the boolean extra key that marks an edit result, which sets isFromEdit.
     */
    public static final String PHOTO_FROM_EDIT = "from_edit";
    /**
     * The TYPE_ values are compared with the "type" argument; TYPE_GIF is also matched against a
     * file suffix or a queried MIME type in fillContent.
     */
    public static final String TYPE_PHOTO = "photo";
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_GIF = "gif";

    /**
     * Request code whose result carries an edited image path plus filter and path details for
     * tracking.
     */
    private static final int EDIT_PHOTO = 200;
    private ImageView ivBack;
    private ConstraintLayout clBg;
    private String path;
    /**
     * Last decoded preview image; it is handed to presenter.downLoad by the download, publish and
     * send buttons, so it stays null until fillContent has finished decoding.
     */
    private StickerParams stickerParams;
    private String content;
    private boolean isFromAlbum;
    /**
     * Set only from an EDIT_PHOTO result; while true, publish inserts the presenter's path instead
     * of saving sourBitmap again.
     */
    private boolean isFromEdit;
    /**
     * Read from the "isLongPhone" argument; it changes the preview's top margin and the bottom bar
     * colour in fillContent.
     */
    private boolean isLongPhone;
    private boolean isMainHome;
    private boolean isFromRingCamera;
    private boolean isFromGifChat;
    private boolean fromGroupChat;
    private boolean fromVote;
    private String stickerTag;
    /**
     * Tracking type sent with the send event: 2 for GIF, 1 for video, 0 otherwise.
     */
    private int ubtType;
    private String useFilterName;
    private String stickerId;
    private String editUsePath;
    private int sourceFrom;
    private String punchName;
    private Bitmap sourBitmap;

    @Override
    protected Presenter createPresenter() {
        return new Presenter(this);
    }

    /**
     * Draws the image at path. Album or edited images are decoded straight into the iv_abnormal
     * view; camera images go through Glide into gLSurfaceView and are laid out by aspect ratio.
     * Returns at once when the fragment has no arguments.
     */
    @Override
    public void fillContent(String path) {
        if (getArguments() == null) {
            return;
        }
        content = getArguments().getString("content");
        // An optional "content" argument fills the GIF caption text view and its editor so the two
        // start out the same.
        if (!StringUtils.isEmpty(content)) {
            vh.setText(R.id.tvGifAddText, content);
            vh.setText(R.id.etGifAddText, content);
        }

        if (isFromEdit || isFromAlbum) {
            vh.setVisible(R.id.iv_abnormal, true);
            vh.setVisible(R.id.gLSurfaceView, false);
            boolean isGif = false;
            if (!TextUtils.isEmpty(path)) {
                // On Android Q and later a content URI has no file suffix to test, so the media
                // type is queried instead; a MIME type such as image/gif contains "gif".
                if (MediaHelper.checkAndroid_Q() && PathHelper.isContentUri(path)) {
                    String type = MediaHelper.queryMediaType(getActivity(), Uri.parse(path));
                    isGif = type.contains(TYPE_GIF);
                } else {
                    // Plain file paths are judged by suffix, e.g. "/dcim/a.gif" is a GIF while
                    // "/dcim/a.jpg" is not.
                    isGif = path.endsWith(TYPE_GIF);
                }
            }

            if (!TextUtils.isEmpty(path)) {
                if (isGif) {
                    // GIFs cannot be opened in the image editor, so the edit button is hidden.
                    vh.setVisible(R.id.edit, false);
                    ImageView gifView = vh.getView(R.id.iv_abnormal);
                    Glide.with(this).asGif().load(path).into(new SimpleTarget<GifDrawable>() {
                        @Override
                        public void onResourceReady(@io.reactivex.annotations.NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                            // The drawable is applied on a later pass of the handler's message
                            // queue, then looped forever and started.
                            getHandler().postDelayed(() -> {
                                if (resource == null) {
                                    return;
                                }
                                gifView.setImageDrawable(resource);
                                resource.setLoopCount(GifDrawable.LOOP_FOREVER);
                                resource.start();
                            }, 0);
                        }
                    });
                } else {
                    // Content URIs are read through the content resolver; decodeContentUri returns
                    // null on an I/O error, and that null is shown and stored as sourBitmap.
                    Bitmap bitmap = MediaHelper.checkAndroid_Q() && PathHelper.isContentUri(path)
                            ? decodeContentUri(path) : BitmapFactory.decodeFile(path);
                    vh.setImageBitmap(R.id.iv_abnormal, bitmap);
                    vh.setImageResource(R.id.close, R.drawable.icon_camera_back2_b);
                    sourBitmap = bitmap;
                }
            }
        } else {
            if (!TextUtils.isEmpty(path)) {
                vh.setVisible(R.id.iv_abnormal, false);
                vh.setVisible(R.id.gLSurfaceView, true);
                // The camera image is scaled to fit within the screen size, loaded at high
                // priority and without a fade so the preview appears at once.
                RequestOptions options = new RequestOptions()
                        .fitCenter()
                        .override(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
                        .priority(Priority.HIGH)
                        .dontAnimate();
                Glide.with(this).asBitmap().apply(options).load(path).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, Transition<? super Bitmap> transition) {
                        Logger2.d("screen size = " + ScreenUtils.getScreenHeight() + "*" + ScreenUtils.getScreenWidth());
                        sourBitmap = bitmap;
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        // Height over width, e.g. 1080x1440 gives 1.3333334f (4:3), 1080x1080
                        // gives 1f and 1080x1920 gives 1.7777778f (16:9); the exact float
                        // comparisons below match only these results.
                        float ratio = height / (float) width;
                        Logger2.d("aspect ratio = " + ratio);
                        changeIconStyle(ratio);
                        ImageView imageView = vh.getView(R.id.gLSurfaceView);
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
                        // On long phones a square image sits 64 dp plus the action bar height plus
                        // a sixth of the screen width below the top (180 px more on a 1080 px wide
                        // screen); a 4:3 image sits 64 dp plus the action bar; other ratios start
                        // at the top.
                        if (isLongPhone) {
                            if (ratio == 1f) {
                                layoutParams.topMargin = (int) (ScreenUtils.dpToPx(58 + 6) + ScreenUtils.getActionBarSize() + ScreenUtils.getScreenWidth() / 6);
                            } else if (ratio == 1.3333334f) {
                                layoutParams.topMargin = (int) ScreenUtils.dpToPx(58 + 6) + ScreenUtils.getActionBarSize();
                            } else {
                                layoutParams.topMargin = 0;
                            }
                        } else {
                            // On other phones only square images are pushed down, by 85 dp.
                            if (ratio == 1f) {
                                layoutParams.topMargin = (int) ScreenUtils.dpToPx(59 + 26);
                            } else {
                                layoutParams.topMargin = 0;
                            }
                        }

                        // A 16:9 image fills the whole screen above the navigation bar with centre
                        // cropping, and the shadow view is shown over it.
                        if (ratio == 1.7777778f) {
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            layoutParams.width = ScreenUtils.getScreenWidth();
                            layoutParams.height = ScreenUtils.getScreenHeightWithoutNav(getActivity());
                            ImageView shadow = vh.getView(R.id.shadow);
                            shadow.setImageResource(R.drawable.bg_camera_black);
                            shadow.setVisibility(View.VISIBLE);
                        }
                        imageView.setLayoutParams(layoutParams);
                        imageView.setImageBitmap(sourBitmap);
                        // The bottom bar is opaque white (-1) for square images and for 4:3 images
                        // on short phones, and transparent (0) otherwise, including 4:3 on long
                        // phones.
                        if (ratio == 1 || ratio == 1.3333334f) {
                            vh.setBackgroundColorInt(R.id.rlBottomNormal, ratio == 1.3333334f && isLongPhone ? 0 : -1);
                        } else {
                            vh.setBackgroundColorInt(R.id.rlBottomNormal, 0);
                        }

                    }
                });
            }

        }
    }

    /**
     * Ignores its arguments and only asks the app-wide call object to show a loading indicator;
     * the caption-less GIF confirm path calls it directly.
     */
    @Override
    public void onGifSaveSuccess(String path, boolean isFromChat, boolean isPublish) {
        StApp.getInstance().getCall()
                .showLoading(getActivity());
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.frag_prev_image;
    }

    @Override
    protected void initData() {
        // Applies the button labels for the current isMainHome value before the GIF layout is set
        // up.
        initFromMainHome();
        if (getArguments() != null) {
            presenter.setIsFromFaceMatch(getArguments().getInt("is_from_face_match", 0));

            // A GIF argument swaps the photo views for the GIF layout and loads the "path"
            // argument into the gif view.
            if (TYPE_GIF.equals(getArguments().getString("type"))) {
                vh.setVisible(R.id.gifLayout, true);
                vh.setVisible(R.id.gLSurfaceView, false);
                vh.setVisible(R.id.edit, false);
                vh.setVisible(R.id.iv_abnormal, false);
                Glide.with(this).asGif().load(getArguments().getString("path")).into((ImageView) vh.getView(R.id.gif));
            }

        }

    }

    /**
     * Reads all launch arguments into fields, hands the path to the Presenter, wires every button
     * and then starts the entry animation. Nothing is set up when there are no arguments.
     */
    @Override
    protected void initViewsAndEvents(View savedInstanceState) {
        if (getArguments() == null) {
            return;
        }
        // The cast requires bottomLayout to sit in a ConstraintLayout; its top margin is set to
        // the status bar height so it starts below the status bar.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ConstraintLayout.LayoutParams) vh.getView(R.id.bottomLayout).getLayoutParams();

        marginLayoutParams.setMargins(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        vh.getView(R.id.bottomLayout).setLayoutParams(marginLayoutParams);

        clBg = vh.getView(R.id.result_layout);

        ivBack = vh.getView(R.id.back);

        Bundle arguments = getArguments();
        path = arguments.getString("path");
        // The media id is the MD5 of the path; reSetPath recomputes it whenever the path changes.
        presenter.mediaId = MD5Utils.md5String(path);
        isFromAlbum = arguments.getBoolean("isFromAlbum", false);
        isMainHome = arguments.getBoolean("isMainHome", false);
        stickerTag = arguments.getString("stickerTag");
        isLongPhone = arguments.getBoolean("isLongPhone", false);
        isFromRingCamera = arguments.getBoolean("RingCamera", false);
        isFromGifChat = arguments.getBoolean("fromChat", false);
        fromGroupChat = arguments.getBoolean("fromGroupChat", false);
        fromVote = arguments.getBoolean("fromVote", false);
        presenter.setFromVote(fromVote);
        if (arguments.getSerializable("stickerParams") != null) {
            stickerParams = (StickerParams) arguments.getSerializable("stickerParams");
        }

        String type = arguments.getString("type");
        // GIF mode hides the normal bottom bar, shows the GIF download and back buttons on black,
        // and labels the confirm button "send" when opened from chat, otherwise "done".
        if (TextUtils.equals(type, TYPE_GIF)) {
            ubtType = 2;
            vh.setVisible(R.id.rlBottomNormal, false);
            vh.setVisible(R.id.tv_down_gif, true);
            vh.setVisible(R.id.back, true);
            vh.setVisible(R.id.close, false);
            clBg.setBackgroundColor(Color.BLACK);
            vh.setText(R.id.tv_confirm, isFromGifChat ? "发送" : "完成");
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) ivBack.getLayoutParams();
            lp.topMargin = ScreenUtils.getActionBarSize() + (int) ScreenUtils.dpToPx(18);
        } else {
            if (TextUtils.equals(type, TYPE_VIDEO)) {
                ubtType = 1;
            } else {
                ubtType = 0;
            }
        }

        useFilterName = arguments.getString("filterName");
        punchName = arguments.getString("punchName");
        stickerId = arguments.getString("stickerId");
        sourceFrom = arguments.getInt("sourceFrom");
        fromGroupChat = arguments.getBoolean("fromGroupChat", false);
        presenter.setFromGroupChat(fromGroupChat);
        // setPath comes before init here, in onActivityResult and in reSetPath.
        presenter.setPath(path);
        presenter.init(path);


        $clicks(R.id.close, v -> {
            // Inside LaunchActivity the close button posts CloseNewPublishEvent and finishes at
            // once; elsewhere it fades out through animatorBack.
            if (getActivity() instanceof LaunchActivity) {
                MartianEvent.post(new CloseNewPublishEvent());
                finish();
            } else {
                if (getActivity() != null) {
                    animatorBack();
                }
            }
        });

        $clicks(R.id.edit, v -> {
            PlatformUBTRecorder.onEvent("clk", "CameraMain_EditButton");
            NewEditActivity.launchFromPreview(path, "image", 0, false);
        });

        $clicks(R.id.back, v -> {
            if (getActivity() != null) {
                animatorBack();
            }
        });

        // On the main home page this button saves the image (unless it came from the editor) and
        // sends the presenter's path to chat; elsewhere initFromMainHome relabels it as retake, so
        // it fades out and records a retake event.
        $clicks(R.id.share_to_ringer, v -> {
            if (isMainHome) {
                if (!isFromEdit) {
                    presenter.downLoad(sourBitmap, false);
                }
                presenter.toSendChat(presenter.getPath());
                MultiMediaBizUBTEvents.mobCameraMainSendtoRinger(ubtType, stickerId, useFilterName, punchName, editUsePath);
            } else {
                if (getActivity() != null) {
                    animatorBack();
                }
                MultiMediaBizUBTEvents.mobCameraMainReReord();
            }
        });

        // Only GIFs act here: a caption makes the Presenter build and save a new GIF from the
        // original "path" argument; with no caption onGifSaveSuccess is called directly. For
        // photos only the tracking event fires.
        $clicks(R.id.tv_confirm, v -> {
            String updateType = TYPE_GIF.equals(getArguments().getString("type")) ? "Expression" : "Image";
            MultiMediaBizUBTEvents.mobCameraMainSubmit2(stickerId, useFilterName, fromGroupChat ? "1" : "0", updateType);
            if (TYPE_GIF.equals(getArguments().getString("type"))) {
                EditText etGifAddText = vh.getView(R.id.etGifAddText);
                if (etGifAddText.getText().length() > 0) {
                    presenter.genNewGifAndSave(getArguments().getString("path"), etGifAddText.getText().toString(), false, true);
                } else {
                    onGifSaveSuccess(path, isFromGifChat, true);
                }
            }
        });

        $clicks(R.id.iv_to_publish, v -> {
            MultiMediaBizUBTEvents.mobCameraMainSubmit(stickerId, useFilterName);
            // Camera images are saved from sourBitmap first; an edited image is inserted from the
            // presenter's path instead. Either way the presenter's path is then posted.
            if (!isFromEdit) {
                presenter.downLoad(sourBitmap, false);
            } else {
                MediaUtils.insertImage(presenter.getPath());
            }
            presenter.toPostRes(presenter.getPath(), StApp.getInstance().isFromPublish(), stickerTag);
        });

        $clicks(R.id.tv_down_gif, v -> {
            String updateType = TYPE_GIF.equals(getArguments().getString("type")) ? "Expression" : "Image";
            MultiMediaBizUBTEvents.mobCameraMainDownload2(stickerId, useFilterName, fromGroupChat ? "1" : "0", updateType);
            // The GIF is regenerated and saved locally only when a caption was typed; with an
            // empty caption the button only records the tracking event.
            if (TYPE_GIF.equals(getArguments().getString("type"))) {
                EditText etGifAddText = vh.getView(R.id.etGifAddText);
                if (etGifAddText.getText().length() > 0) {
                    String orginPath = getArguments().getString("path");
                    presenter.genNewGifAndSaveToLocal(orginPath, etGifAddText.getText().toString(), false, false);
                }
            }
        });

        $clicks(R.id.download_to_col, v -> {
            MultiMediaBizUBTEvents.mobCameraMainDownload(stickerId, useFilterName);
            // The value returned by downLoad with true is wrapped in an ImageInsertEvent for other
            // screens, then the page fades out.
            MartianEvent.post(new ImageInsertEvent(presenter.downLoad(sourBitmap, true)));
            if (getActivity() != null) {
                animatorBack();
            }
        });
        // Tapping the grey overlay ends caption editing: the typed text is copied to the display
        // text view and the soft keyboard is hidden.
        $clicks(R.id.flGray, v -> {
            FrameLayout flGray = vh.getView(R.id.flGray);
            flGray.setVisibility(View.INVISIBLE);
            vh.setVisible(R.id.etGifAddText, false);
            vh.setVisible(R.id.tvGifAddText, true);
            EditText etGifAddText = vh.getView(R.id.etGifAddText);
            vh.setText(R.id.tvGifAddText, etGifAddText.getText().toString());
            Tools.showSoftInput(etGifAddText, false);
        });

        // Tapping the caption opens the editor over the grey overlay; focus and the keyboard are
        // requested 300 ms later, after the visibility changes.
        $clicks(R.id.tvGifAddText, v -> {
            FrameLayout flGray = vh.getView(R.id.flGray);
            flGray.setVisibility(View.VISIBLE);
            vh.setVisible(R.id.etGifAddText, true);
            vh.setVisible(R.id.tvGifAddText, false);
            EditText etGifAddText = vh.getView(R.id.etGifAddText);
            getHandler().postDelayed(() -> {
                etGifAddText.requestFocus();
                Tools.showSoftInput(getActivity(), true);
            }, 300);
        });

        pendingTransition();
    }


    /**
     * When not on the main home page the send button becomes a right-to-left "retake" button with
     * the again icon; the publish label and icon switch between publish and confirm according to
     * isMainHome.
     */
    private void initFromMainHome() {

        if (!isMainHome) {
            vh.getView(R.id.share_to_ringer).setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            Drawable miss = getResources().getDrawable(R.drawable.icon_camera_again_b);
            miss.setBounds(0, 0, miss.getIntrinsicWidth(), miss.getIntrinsicHeight());
            TextView down_to_col = vh.getView(R.id.share_to_ringer);
            down_to_col.setCompoundDrawables(null, miss, null, null);
            vh.setText(R.id.share_to_ringer, getString(R.string.square_retakepic));
        }
        vh.setImageResource(R.id.iv_to_publish, isMainHome ? R.drawable.icon_camera_release : R.drawable.icon_camera_finish);
        vh.setText(R.id.to_publish, getString(isMainHome ? R.string.square_publish : R.string.square_confirm1));
    }

    /**
     * Needs an attached activity for its content resolver; returns null on IOException, and
     * decodeStream itself yields null for data it cannot decode. The stream is closed by
     * try-with-resources.
     */
    private Bitmap decodeContentUri(String path) {
        try (InputStream in = getActivity().getContentResolver().openInputStream(Uri.parse(path))) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * All state comes from this bundle, read later through getArguments, e.g. "path", "type",
     * "isFromAlbum", "isMainHome", "isLongPhone" and "isArriveTop".
     */
    public static PreviewFragment newInstance(Bundle bundle) {
        PreviewFragment fragment = new PreviewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Fades the top and bottom bars in over 200 ms. Unless "isArriveTop" is set, the circle also
     * shrinks from 71 dp to 54 dp over 300 ms in the same set and its layout is hidden when that
     * ends; otherwise the circle layout is hidden at once.
     */
    private void pendingTransition() {
        View topLayout = vh.getView(R.id.topLayout);
        View bottomLayout = vh.getView(R.id.bottomLayout);
        View view = vh.getView(R.id.circle);

        ObjectAnimator topAnimator = ObjectAnimator.ofFloat(topLayout, "alpha", 0f, 1f).setDuration(200);
        ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottomLayout, "alpha", 0f, 1f).setDuration(200);

        AnimatorSet animatorSet = new AnimatorSet();
        AnimatorSet.Builder builder = animatorSet.play(topAnimator).with(bottomAnimator);
        if(getArguments().getBoolean("isArriveTop")){
            vh.setVisible(R.id.circleLayout, false);
        }else{
            ValueAnimator valueAnimator = ValueAnimator.ofInt((int) ScreenUtils.dpToPx(71), (int) ScreenUtils.dpToPx(54)).setDuration(300);
            valueAnimator.addUpdateListener(animation -> {
                // The cast requires the circle's parent to be a LinearLayout; width and height
                // take the same value so the circle stays round.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                layoutParams.width = (Integer) animation.getAnimatedValue();
                layoutParams.height = (Integer) animation.getAnimatedValue();
                view.setLayoutParams(layoutParams);
            });
            valueAnimator.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    vh.setVisible(R.id.circleLayout, false);
                }
            });
            builder.with(valueAnimator);
        }

        animatorSet.start();
    }


    /**
     * Fades both bars out over 300 ms, then presses back if the fragment is still attached. The
     * listener is added after start on the same thread, so the end callback is still delivered.
     */
    private void animatorBack() {
        ObjectAnimator topAnimator = ObjectAnimator.ofFloat(vh.getView(R.id.topLayout), "alpha", 1f, 0f).setDuration(300);
        ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(vh.getView(R.id.bottomLayout), "alpha", 1f, 0f).setDuration(300);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(topAnimator).with(bottomAnimator);
        animatorSet.start();
        animatorSet.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK are ignored, leaving path and flags unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case EDIT_PHOTO:
                path = data.getStringExtra("path");
                isFromEdit = data.getBooleanExtra(PHOTO_FROM_EDIT, false);
                presenter.setPath(path);
                presenter.init(path);
                // Passing 0 gives neither the tall nor the 1:1 to 4:3 case, so the dark icon set
                // is applied.
                changeIconStyle(0);
                editUsePath = data.getStringExtra("userPath");
                useFilterName = data.getStringExtra("useFilterName");
                break;
            default:
                presenter.setPath(data.getStringExtra(KEY_PHOTO_PATH));
                presenter.init(data.getStringExtra(KEY_PHOTO_PATH));
                break;
        }

    }

    @Override
    public void onFilterComplete(Bitmap bitmap) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger2.d(getClass().getSimpleName() + "onHiddenChanged");
    }

    /**
     * Only ACTION_RESET_PATH is acted on, with the message used as the new path; other actions are
     * dropped.
     */
    @Subscribe
    @Override
    public void handleEvent(EventMessage msg) {
        switch (msg.getAction()) {
            case "ACTION_RESET_PATH":
                reSetPath(msg.getMessage());
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 根据图片宽高比切换关闭按钮、底部文字和底部icon的深浅样式
     */
    private void changeIconStyle(float ratio) {
        // Ratio is height over width: above 1.4 (e.g. 16:9 at 1.7777778) the text turns white and
        // the _w icons are used; between 1 and 1.4 the close icon stays dark; 0 from
        // onActivityResult falls into neither case.
        boolean hasChange = ratio > 1.4;
        boolean isRatio11To43 = ratio >= 1f && ratio <= 1.4f;
        // Edited album images always get grey text and the dark download and share icons whatever
        // the ratio.
        if (isFromAlbum && isFromEdit) {

            vh.setTextColorRes(R.id.download_to_col, R.color.light_gray);
            vh.setTextColorRes(R.id.share_to_ringer, R.color.light_gray);
            vh.setTextColorRes(R.id.to_publish, R.color.light_gray);
            Drawable drawable1 = getResources().getDrawable(R.drawable.icon_camera_download_b);
            drawable1.setBounds(0, 0, drawable1.getIntrinsicWidth(), drawable1.getIntrinsicHeight());
            TextView textView1 = vh.getView(R.id.download_to_col);
            textView1.setCompoundDrawables(null, drawable1, null, null);
            Drawable drawable3 = getResources().getDrawable(R.drawable.icon_camera_share_b);
            drawable3.setBounds(0, 0, drawable3.getIntrinsicWidth(), drawable3.getIntrinsicHeight());
            TextView textView = vh.getView(R.id.share_to_ringer);
            textView.setCompoundDrawables(null, drawable3, null, null);
            if (isFromAlbum) {
                vh.setImageResource(R.id.close, R.drawable.icon_camera_back2_b);
            } else {
                vh.setImageResource(R.id.close, R.drawable.icon_camera_close_b);
            }

        } else {
            vh.setTextColorRes(R.id.download_to_col, hasChange ? R.color.white : R.color.light_gray);
            vh.setTextColorRes(R.id.share_to_ringer, hasChange ? R.color.white : R.color.light_gray);
            vh.setTextColorRes(R.id.to_publish, hasChange ? R.color.white : R.color.light_gray);
            Drawable drawable1 = getResources().getDrawable(hasChange ? R.drawable.icon_camera_download_w : R.drawable.icon_camera_download_b);
            drawable1.setBounds(0, 0, drawable1.getIntrinsicWidth(), drawable1.getIntrinsicHeight());
            TextView textView1 = vh.getView(R.id.download_to_col);
            textView1.setCompoundDrawables(null, drawable1, null, null);
            Drawable drawable3 = getResources().getDrawable(hasChange ? R.drawable.icon_camera_share_w : R.drawable.icon_camera_share_b);
            drawable3.setBounds(0, 0, drawable3.getIntrinsicWidth(), drawable3.getIntrinsicHeight());
            TextView textView = vh.getView(R.id.share_to_ringer);
            textView.setCompoundDrawables(null, drawable3, null, null);
            // Outside the main home page the send button keeps its retake label with a matching
            // again icon, and in chat the publish label becomes a send label chosen by
            // Constant.chatCameraBar.
            if (!isMainHome) {
                if (isFromEdit || isFromAlbum) {
                    vh.setImageResource(R.id.close, R.drawable.icon_camera_close_b);
                } else {
                    vh.setImageResource(R.id.close, isRatio11To43 ? R.drawable.icon_camera_close_b : R.drawable.icon_camera_close_w);
                }

                Drawable drawable2 = getResources().getDrawable(hasChange ? R.drawable.icon_camera_again_w : R.drawable.icon_camera_again_b);
                drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight());
                TextView down_to_col = vh.getView(R.id.share_to_ringer);
                down_to_col.setCompoundDrawables(null, drawable2, null, null);
                vh.setText(R.id.share_to_ringer, getString(R.string.square_retakepic));

                if (StApp.getInstance().isFromChat()) {
                    vh.setText(R.id.to_publish, getString(Constant.chatCameraBar ? R.string.square_send_photo : R.string.square_send));
                }

            } else {
                // On the main home page the close icon is the back arrow, white only for camera
                // images outside the 1 to 1.4 range.
                if (!isFromEdit) {
                    vh.setImageResource(R.id.close, isRatio11To43 ? R.drawable.icon_camera_back2_b : R.drawable.icon_camera_back2_w);
                } else {
                    vh.setImageResource(R.id.close, R.drawable.icon_camera_back2_b);
                }
            }
        }
    }

    /**
     * Repeats the path setup from initViewsAndEvents for a new path: stores it, recomputes the MD5
     * media id, then calls setPath before init.
     */
    public void reSetPath(String path) {
        this.path = path;
        presenter.mediaId = MD5Utils.md5String(path);
        presenter.setPath(path);
        presenter.init(path);
    }

    @Override
    public void showStyleTip(String style, String styleCN) {
        // Runs only when both strings are non-empty. The English title (size 26) is centred with
        // the second line (size 21) 2 dp below it; both start invisible, slide in over 500 and 800
        // ms and fade out over 1500 ms, all started together after reset clears any earlier tip.
        if (!TextUtils.isEmpty(style) && !TextUtils.isEmpty(styleCN)) {
            Text text = TextBuilder.create(style).setSize(26).setAlpha(0).setColor(Color.WHITE).setPosition(Align.SURFACE_CENTER).build();
            Text subTitle = TextBuilder.create(styleCN).setSize(21).setAlpha(0).setPadding(0, (int) ScreenUtils.dpToPx(2), 0, 0).setColor(Color.WHITE).setPosition(Align.BOTTOM_OF, text).build();
            TextSurface textSurface = vh.getView(R.id.textSurface);
            textSurface.reset();
            textSurface.play(new Parallel(Slide.showFrom(16, text, 500), Slide.showFrom(16, subTitle, 800), Alpha.hide(text, 1500), Alpha.hide(subTitle, 1500)));
        }
    }

}
