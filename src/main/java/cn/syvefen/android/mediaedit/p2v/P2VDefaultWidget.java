/*
 * Default slideshow preview. A `TextureView` is driven by a `Renderer` over the image paths from
 * the page bundle, and a `RenderSeek` follows the index being shown. `init` builds the views, the
 * renderer and the `P2VDefaultPolyLogic`. `loadInit` then publishes the page bundle as 100007 when
 * no pag path is present, or as 100000 otherwise. The chosen audio path and `Bgm` are tracked from
 * 100003, 100014 and 100012. On 100001 with `isDefault` true, the images, audio and bgm go to the
 * logic as action 10001. `init` must run before `loadInit` and before any event, since both use
 * what it creates.
 */
package cn.syvefen.android.mediaedit.p2v;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.entity.Bgm;
import cn.syvefen.android.mediaedit.p2v.logic.P2VDefaultPolyLogic;
import cn.syvefen.android.mediaedit.widget.RenderSeek;

import com.quarolor.slmediasdkandroid.p2v.ui.base.AbsPVWidget;
import com.quarolor.slmediasdkandroid.p2v.ui.base.IPVPolyLogic;
import com.quarolor.slmediasdkandroid.p2v.ui.base.IPVSubscribe;

import java.util.List;

public class P2VDefaultWidget extends AbsPVWidget {
    private TextureView mTView;
    private RenderSeek mRenderSeek;
    private List<String> mTargetFilePaths;
    private String mPatternFilePath;
    private Bundle bundleRes, audioBundleRes;
    private Renderer mRenderer;
    private View mRootView;
    private String mCurAudioPath;
    private P2VDefaultPolyLogic defaultPolyLogic;
    private Bgm bgm;
    private ViewGroup mDefaultView;


    /**
     * Reads the image paths and, on the UI thread, sizes the seek bar to the image count. It then
     * gives the renderer the paths when there is at least one: with 5 images the seek bar gets 5,
     * and each `rendenIndex` call moves it to that index.
     */
    private void loadComposition() {
        try {
            mTargetFilePaths = bundleRes.getStringArrayList("img_file_path");
            // A missing key yields null and leaves the preview untouched.
            if (null != mTargetFilePaths) {
                mTView.post(() -> {
                    mRenderSeek.callRenderSeek(mTargetFilePaths.size());
                    if (mTargetFilePaths.size() > 0) {
                        mRenderer.setBitmaps(mTargetFilePaths, new Renderer.IRenderListener() {
                            @Override
                            public void rendenIndex(int index) {
                                // Renderer callbacks are re-posted so the seek bar is updated on
                                // the UI thread.
                                mTView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (null != mRenderSeek) {
                                            mRenderSeek.stepCurrentIndex(index);
                                        }
                                    }
                                });
                            }
                        });
                    }
                });
            }
        } catch (Exception e) {
            // Any failure while reading the bundle is printed and the preview is left as it was.
            e.printStackTrace();
        }
    }


    @Override
    public void consumerEvent(IPVSubscribe.PVMessage msg) {
        if (msg.code == 100007L) {
            bundleRes = msg.bundle;
            loadComposition();
        } else if (msg.code == 100001L) {
            Bundle bundle = msg.bundle;
            // A false or absent flag skips generation here.
            if (bundle.getBoolean("isDefault")) {
                new StringBuilder().append("--------mCurAudioPath:").append(mCurAudioPath);
                defaultPolyLogic.initParam(mTargetFilePaths, mCurAudioPath, bgm);
                defaultPolyLogic.polyLogic(10001, null);
            }
        } else if (msg.code == 100003L) {
            audioBundleRes = msg.bundle;
            if (null != audioBundleRes) {
                try {
                    // Only case 1 adopts the new audio path and restarts the preview: halt
                    // renderer, reset seek bar, reload images. Any other value, including 2 from
                    // the pattern widget and 0 for a missing key, clears the path to null.
                    int choosecase = audioBundleRes.getInt("select_choose_audio");
                    if (choosecase == 1) {
                        mCurAudioPath = audioBundleRes.getString("audioPath");
                        mRenderer.halt();
                        mRenderSeek.reset();
                        loadComposition();
                    } else {
                        mCurAudioPath = null;
                    }
                } catch (Exception e) {
                }
            }
        } else if (msg.code == 100011L) {
            Bundle bundle = msg.bundle;
            mRootView.post(new Runnable() {
                @Override
                public void run() {
                    // The bundle is read inside the posted task, so the visibility follows its
                    // contents when the task runs.
                    if (bundle.getBoolean("isDefault")) {
                        mDefaultView.setVisibility(View.VISIBLE);
                    } else {
                        mDefaultView.setVisibility(View.GONE);
                    }
                }
            });

        } else if (msg.code == 100014L) {
            Bundle bundle = msg.bundle;
            if (null != bundle) {
                // A null bundle keeps the previous bgm.
                bgm = bundle.getParcelable("choose_current_bgm");
            }
        } else if (msg.code == 100012L) {
            String audioBgName = msg.bundle.getString("audio_bg_name");
            // Deleting music clears the path to an empty string, unlike the null set for non-1
            // audio choices, and drops the bgm.
            if (TextUtils.isEmpty(audioBgName)) {
                mCurAudioPath = "";
                bgm = null;
            }
        }
    }

    @Override
    public void init(LayoutInflater inflater, Bundle bundle, ViewGroup viewGroup) {
        this.bundleRes = bundle;
        mRootView = inflater.inflate(R.layout.p2v_default_widget, viewGroup);
        mDefaultView = mRootView.findViewById(R.id.fl_default_container);
        mTView = mRootView.findViewById(R.id.tv_view);
        mRenderSeek = mRootView.findViewById(R.id.render_seek);
        // Context, outgoing messages and view lookups for the logic all resolve through this
        // widget's root view and its `pushMessage`.
        defaultPolyLogic = new P2VDefaultPolyLogic(new IPVPolyLogic.ILogicSupply() {
            @Override
            public Context attchParentContext() {
                return mRootView.getContext();
            }

            @Override
            public void callMessage(IPVSubscribe.PVMessage pvMessage) {
                pushMessage(pvMessage);
            }

            @Override
            public View queryView(@IdRes int viewId) {
                return mRootView.findViewById(viewId);
            }
        });
        setPolyLogic(defaultPolyLogic);

        // The renderer listens for the texture's surface and is started at once, before any images
        // are set.
        mRenderer = new Renderer();
        mTView.setSurfaceTextureListener(mRenderer);
        mRenderer.start();
    }

    @Override
    public void loadEvents(List<Long> events) {
        events.add(100001L);
        events.add(100003L);
        events.add(100007L);
        events.add(100011L);
        events.add(100012L);
        events.add(100014L);
    }

    @Override
    public void loadInit() {
        super.loadInit();
        IPVSubscribe.PVMessage message = bridge.buildMessageCommon();
        message.bundle = bundleRes;
        mPatternFilePath = bundleRes.getString("pag_file_path");
        // A null or empty pag path sends 100007, a code this widget subscribes to and answers by
        // loading the images; otherwise 100000 is sent, which the control widget stores.
        message.code = (mPatternFilePath == null || mPatternFilePath.isEmpty()) ? 100007L : 100000L;
        pushMessage(message);
    }


    @Override
    public void widgetDestory() {
        if (null != mRenderer) {
            // The renderer is released first and then halted; the logic is released afterward.
            mRenderer.release();
            mRenderer.halt();
        }
        if (null != defaultPolyLogic) {
            defaultPolyLogic.release();
        }
    }

}
