/*
 * Shows a looping PAG animation preview behind the photo-to-video editor, filling the animation's
 * replaceable image slots with the user's selected photos. init inflates the layout, adds a
 * PAGView to the background container and creates a P2VScenePolyLogic that reaches this widget's
 * views and message bus through a supplier. loadInit then pushes code 100000, a code this widget
 * also subscribes to, or 100007 when no pag path is given. Handling 100000 loads and plays the
 * file, 100003 records the chosen audio, and 100011 shows or hides the preview. 100001 hands the
 * file, audio and duration to the logic object, so it depends on fields set by the earlier
 * messages.
 */
package com.quarolor.slmediasdkandroid.p2v.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.IdRes;

import com.quarolor.slmediasdkandroid.R;
import com.quarolor.slmediasdkandroid.p2v.ui.base.AbsPVWidget;
import com.quarolor.slmediasdkandroid.p2v.ui.base.IPVPolyLogic;
import com.quarolor.slmediasdkandroid.p2v.ui.base.IPVSubscribe;
import com.quarolor.slmediasdkandroid.p2v.ui.logic.P2VScenePolyLogic;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.libpag.PAGFile;
import org.libpag.PAGImage;
import org.libpag.PAGView;

/**
 * 照片生成小视频滤镜资源面板相关 View 的Widget
 */
public class P2VSceneWidget extends AbsPVWidget {

    /**
     * UI 对象
     */
    private View mRootView;
    private ViewGroup mSceneContainer;
    private ViewGroup mBackView;
    private PAGView mPagView;

    /**
     * Created in init and registered with setPolyLogic; it receives the PAG file, audio path and
     * duration when 100001 confirms a template, and it is released in widgetDestory.
     */
    private P2VScenePolyLogic scenePolyLogic;
    /**
     * pag资源文件的路径
     */
    private String mPagPatternFilePath;
    /**
     * 当前背景音乐的路径
     */
    private String mCurAudioPath;

    /**
     * 视频数据的实体类 PAGFile
     */
    private PAGFile mPagFile;

    public P2VSceneWidget() {
    }

    /**
     * 入口传进来的一些参数
     */
    private Bundle bundleRes;

    /**
     * 已选择的图片地址列表
     */
    private ArrayList<String> imgFiles;

    /**
     * 视频总时长
     */
    private long totalPagDuration;

    /**
     * Template name from the latest 100011 message, reported in the choose-template event; it
     * stays null until such a message arrives.
     */
    private String mPatternName;

    /**
     * Read from the bundle key pag_img_clip_type; only the value 1 makes createPAGImage
     * center-crop each photo, and any other value leaves the bitmap uncropped.
     */
    private int mPagClipType;


    /**
     * 剪裁以及预览软裁的基础代码实现
     *
     * @param srcBm        原图
     * @param targetWidth  剪裁的目标宽度（像素px）
     * @param targetHeight 剪裁的目标高度（像素px）
     * @return 剪裁好的BitMapBM
     */
    private Bitmap centerCrop(Bitmap srcBm, int targetWidth, int targetHeight) {
        int bmWidth = srcBm.getWidth();
        int bmHeight = srcBm.getHeight();

        /**
         * 目标宽高比与原图宽高比
         */
        float targetRatio = (float) targetWidth / targetHeight;
        float srcRatio = (float) bmWidth / bmHeight;
        // Exactly equal ratios need no crop, so the source bitmap itself is returned rather than a
        // new one.
        if (srcRatio == targetRatio) {
            return srcBm;
        }
        int cX = 0, cY = 0;
        // Source wider than target: full height is kept and equal margins are cut left and right,
        // e.g. 1000x500 into ratio 0.5625 keeps width (int)281.25 = 281 starting at x = 359.
        if (srcRatio > targetRatio) {
            int cropWidth = (int) (bmHeight * targetRatio);
            cX = (bmWidth - cropWidth) / 2;
            bmWidth = cropWidth;
        } else {
            // Source taller than target: full width is kept and equal margins are cut top and
            // bottom, e.g. 1000x3000 into ratio 0.5625 keeps height 1777 starting at y = 611.
            int cropHeight = (int) (bmWidth / targetRatio);
            cY = (bmHeight - cropHeight) / 2;
            bmHeight = cropHeight;
        }

        return Bitmap.createBitmap(srcBm, cX, cY, bmWidth, bmHeight);
    }

    /**
     * Decodes the photo at path, crops it to the PAG canvas size when mPagClipType is 1, and wraps
     * the bitmap as a PAGImage for one slot; the stream is closed right after decoding because the
     * bitmap no longer needs it.
     */
    private PAGImage createPAGImage(String path, int pagWidth, int pagHeight) {
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        if (null != inputStream) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (mPagClipType == 1) {
            bitmap = centerCrop(bitmap, pagWidth, pagHeight);
        }
        return PAGImage.FromBitmap(bitmap);
    }


    /**
     * Stops any running preview, reloads the PAG file named in bundleRes, replaces its image slots
     * with the selected photos and starts playback. totalPagDuration ends as the file's duration,
     * or 0 when the file fails to load; 100001 later hands this value to the logic object.
     */
    private void loadComposition() {

        if (null != mPagView) {
            mPagView.stop();
        }
        mPagPatternFilePath = bundleRes.getString("pag_file_path");

        /***
         * 裁剪模式
         */
        mPagClipType = bundleRes.getInt("pag_img_clip_type");

        mPagFile = PAGFile.Load(mPagPatternFilePath);
        totalPagDuration = null != mPagFile ? mPagFile.duration() : 0;

        try {
            /**
             * 图片文件列表
             */
            imgFiles = bundleRes.getStringArrayList("img_file_path");
            /**
             * 需要图片替换 且需要替换的文件是有效的
             */
            if (null != mPagFile && mPagFile.numImages() > 0) {
                /**
                 * 有需要替换的图片
                 */
                if (null != imgFiles && imgFiles.size() > 0) {
                    // Reset first so that an exception while replacing images leaves the duration
                    // at 0, not at the value from before replacement.
                    totalPagDuration = 0;
                    /**
                     * 进行图片替换
                     */
                    int pagWidth = mPagFile.width();
                    int pagHeight = mPagFile.height();
                    /**
                     * 图片替换逻辑
                     * 需要替换图片数量 大于 待处理文件时 循环处理
                     */
                    for (int j = 0; j < mPagFile.numImages(); j++) {
                        // Photos are reused in turn when slots outnumber photos: 5 slots and 2
                        // photos give photos 0,1,0,1,0.
                        mPagFile.replaceImage(j, createPAGImage(imgFiles.get(j % imgFiles.size()), pagWidth, pagHeight));
                    }
                    totalPagDuration = mPagFile.duration();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mPagView.setComposition(mPagFile);
        // 设置无限循环
        mPagView.setRepeatCount(0);
        // Play is posted through the view, so it runs on its UI thread 500 ms after the
        // composition is set.
        mPagView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPagView.play();
            }
        },500);
    }

    /**
     * Dispatches on the message code; a code without a branch here has no effect.
     */
    @Override
    public void consumerEvent(IPVSubscribe.PVMessage message) {
        long msgCode = message.code;
        // 消费事件,可以修改当前的 view 信息
        /// 消化当前传递的图片列表
        if (msgCode == 100000L) {
            // Keeps the incoming bundle because loadComposition reads the pag path, clip type and
            // photo list from it.
            bundleRes = message.bundle;
            loadComposition();
        } else if (msgCode == 100001L) {
            // Confirming stops the preview. For a real template with a loaded file, the logic
            // object gets the file, the audio path from the last type-2 100003 message and the
            // duration; the choice is tracked, then the logic runs action 10001.
            if (null != mPagView) {
                mPagView.stop();
            }
            boolean isFilterNone = message.bundle.getBoolean("isDefault");
            if (!isFilterNone) {
                // A file that failed to load or was cleared by a no-template 100011 ends handling
                // here, so no tracking or logic call happens.
                if (null == mPagFile) {
                    return;
                }
                scenePolyLogic.initParam(mPagFile, mCurAudioPath, totalPagDuration);
                P2VEventUtilsV2.trackChooseVideoTemplate(
                        P2VEventUtilsV2.TEMPLATETYPE_PAG,mPatternName,null == imgFiles ? 0 : imgFiles.size());
                scenePolyLogic.polyLogic(10001, null);
            }
        } else if (msgCode == 100003L) {
            // 更新选择的音频
            Bundle bundle = message.bundle;
            if (null != bundle) {
                try {
                    String path = bundle.getString("audioPath");
                    int type = bundle.getInt("select_choose_audio");
                    // Only selection type 2 replaces the audio path; other types keep the previous
                    // path, and a failure while reading the bundle is ignored.
                    if (type == 2) {
                        mCurAudioPath = path;
                    }
                } catch (Exception e) {
                }
            }
        } else if (msgCode == 100011L) {
            Bundle bundle = message.bundle;
            // Posted to the root view so the visibility changes run on its UI thread; the bundle
            // is read when the runnable runs.
            mRootView.post(new Runnable() {
                @Override
                public void run() {
                    mPatternName = bundle.getString("pattern_name");
                    boolean isFilterNone = bundle.getBoolean("isDefault");
                    // Choosing no template stops playback and clears the path and file, so a later
                    // 100001 returns early; then it hides the preview container.
                    if (isFilterNone) {
                        if (mPagView != null
                                && mPagView.isPlaying()
                        ) {
                            mPagView.stop();
                        }
                        mPagPatternFilePath = null;
                        mPagFile = null;
                        mBackView.setVisibility(View.GONE);
                    } else {
                        mBackView.setVisibility(View.VISIBLE);
                    }
                }
            });

        }
    }

    /**
     * Must run before any other method, since it sets the views, the PAGView and scenePolyLogic
     * that every handler uses. Inflating with a non-null root attaches the layout to host and
     * returns host, so mRootView is the host itself.
     */
    @Override
    public void init(LayoutInflater mLayoutInflater, Bundle params, ViewGroup host) {
        this.bundleRes = params;
        mRootView = mLayoutInflater.inflate(R.layout.p2v_scene_widget, host);
        mSceneContainer = mRootView.findViewById(R.id.fl_scene_container);
        mBackView = mRootView.findViewById(R.id.background_view);
        mPagView = new PAGView(mBackView.getContext());
        mPagView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mBackView.addView(mPagView);
        // The logic object reaches this widget only through this supplier: context and view
        // lookups go through mRootView, and its messages leave through pushMessage.
        scenePolyLogic = new P2VScenePolyLogic(new IPVPolyLogic.ILogicSupply() {
            @Override
            public Context attchParentContext() {
                return mRootView.getContext();
            }

            @Override
            public void callMessage(IPVSubscribe.PVMessage message) {
                pushMessage(message);
            }

            @Override
            public View queryView(@IdRes int id) {
                return mRootView.findViewById(id);
            }
        });
        setPolyLogic(scenePolyLogic);
    }

    /**
     * Adds the message codes that should be delivered to consumerEvent.
     */
    @Override
    public void loadEvents(List<Long> events) {
        events.add(100000L);
        events.add(100001L);
        events.add(100003L);
        events.add(100011L);
        events.add(100012L);
    }

    /**
     * Uses the bundle kept by init; an empty or missing pag path sends 100007 instead of 100000,
     * and the message carries the same bundle.
     */
    @Override
    public void loadInit() {
        super.loadInit();
        IPVSubscribe.PVMessage tempMsg = bridge.buildMessageCommon();
        tempMsg.bundle = bundleRes;
        /**
         * 组装数据
         */
        mPagPatternFilePath = bundleRes.getString("pag_file_path");
        if (null == mPagPatternFilePath || mPagPatternFilePath.isEmpty()) {
            tempMsg.code = 100007L;
        } else {
            tempMsg.code = 100000L;
        }
        pushMessage(tempMsg);
    }

    /**
     * Stops playback and drops the PAGView only when it is playing. The path, the file and the
     * logic object are cleared or released in every case.
     */
    @Override
    public void widgetDestory() {
        if (mPagView.isPlaying()) {
            mPagView.stop();
            /**
             * 释放资源
             */
            mPagView = null;
        }
        mPagPatternFilePath = null;
        mPagFile = null;
        if (null != scenePolyLogic) {
            scenePolyLogic.release();
        }
    }
}
