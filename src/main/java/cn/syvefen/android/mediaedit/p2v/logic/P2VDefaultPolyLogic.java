/*
 * Starts a photo-to-video compose through the library's P2V class and reports its progress as
 * messages. A caller sets the image paths, an optional audio path and a Bgm with initParam, then
 * sends code 10001 to polyLogic. composeP2v derives a duration, releases any previous P2V and
 * starts a new one with 720 and 1080, writing to outFile. The listener built in init turns
 * progress, errors and success into messages 100004, 100005 and 100006 sent through supply.
 */
package cn.syvefen.android.mediaedit.p2v.logic;

import android.os.Bundle;
import android.text.TextUtils;

import cn.syvefen.android.mediaedit.entity.Bgm;

import com.quarolor.slmediasdkandroid.p2v.P2V;
import com.quarolor.slmediasdkandroid.p2v.ui.base.IPVPolyLogic;
import com.quarolor.slmediasdkandroid.p2v.ui.base.IPVSubscribe;
import com.quarolor.slmediasdkandroid.p2v.ui.view.P2VEventUtilsV2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 激活模版：开启视频合成
 */
public class P2VDefaultPolyLogic extends IPVPolyLogic {

    public static final int poly_loigc_default_compose = 10001;

    private P2V.P2VListener p2vListener;
    private P2V defaultP2v;
    private List<String> mTargetFiles;
    private String mCurAudioPath;
    private Bgm bgm;
    /**
     * Names take the form yyyy_MM_dd_HH_mm_ss.mp4, filled in with the creation time.
     */
    private SimpleDateFormat df = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");//设置日期格式
    private String outFile;

    /**
     * Requires a context from supply at construction, because the output name is built from its
     * files directory.
     */
    public P2VDefaultPolyLogic(ILogicSupply supply) {
        super(supply);

        // The name is fixed at construction, and each compose run writes to the same path.
        outFile = supply.attchParentContext().getFilesDir() + "/" + df.format(new Date()) + ".mp4";
    }

    @Override
    protected void init() {
        p2vListener = new P2V.P2VListener() {
            // One message and one bundle are shared by all callbacks: each callback clears the
            // bundle, sets one key and a code, and sends the same objects again.
            private IPVSubscribe.PVMessage listenerMsg = bridge.buildMessageCommon();
            private Bundle bundle = new Bundle();

            @Override
            public void onStop() {
            }

            @Override
            public void onSuccess() {
                bundle.clear();
                listenerMsg.code = 100006L;
                bundle.putString("p2v_compress_success", outFile);
                listenerMsg.bundle = bundle;

                supply.callMessage(listenerMsg);
            }

            @Override
            public void onError(int error) {
                bundle.clear();
                listenerMsg.code = 100005L;
                bundle.putInt("p2v_compress_error", error);
                listenerMsg.bundle = bundle;

                supply.callMessage(listenerMsg);
            }

            @Override
            public void onProgress(double process) {
                bundle.clear();
                listenerMsg.code = 100004L;
                bundle.putDouble("p2v_compress_progress", process);
                listenerMsg.bundle = bundle;

                supply.callMessage(listenerMsg);
            }
        };
    }

    /**
     * Stores the given references as they are; they are read only when composeP2v runs.
     */
    public void initParam(List<String> targetFiles, String audioPath, Bgm bgm) {
        this.mTargetFiles = targetFiles;
        this.mCurAudioPath = audioPath;
        this.bgm = bgm;
    }

    @Override
    public void polyLogic(int logicCode, Bundle bundle) {
        switch (logicCode) {
            case P2VDefaultPolyLogic.poly_loigc_default_compose:
                composeP2v();
                break;
        }
    }

    private void composeP2v() {
        // Without a prior initParam call, no compose starts.
        if (mTargetFiles == null){
            return;
        }

        //计算录制时间
        long duration = 15 * 1000;
        if(mTargetFiles.size() > 1){
            duration = 1000 * mTargetFiles.size();
        }

        long start = 0;
        long end = 0;

        // Without a Bgm, start and end stay 0 and no tracking events are sent.
        if(bgm != null){
            start = bgm.start;
            end = bgm.end;
            P2VEventUtilsV2.trackClickChooseMusic();
            P2VEventUtilsV2.trackChooseVideoTemplate("0","无模版",mTargetFiles.size());
        }

        // Releases the previous P2V before replacing it.
        release();
        P2V p2v = new P2V(
                mTargetFiles,
                TextUtils.isEmpty(mCurAudioPath) ? null : mCurAudioPath,
                start,
                end,
                duration,
                720,
                1080, outFile);
        defaultP2v = p2v;
        p2v.setTransListener(p2vListener);
        p2v.start();
    }

    public void release() {
        if (defaultP2v != null) {
            defaultP2v.release();
        }
    }
}
