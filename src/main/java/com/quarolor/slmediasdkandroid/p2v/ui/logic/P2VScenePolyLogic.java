package com.quarolor.slmediasdkandroid.p2v.ui.logic;

import android.os.Bundle;
import android.text.TextUtils;

import com.quarolor.slmediasdkandroid.p2v.PAG2V;
import com.quarolor.slmediasdkandroid.p2v.ui.base.IPVPolyLogic;
import com.quarolor.slmediasdkandroid.p2v.ui.base.IPVSubscribe;

import org.libpag.PAGFile;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The scene (PAG template) widget's logic: code 10001 exports the loaded template with the chosen
 * music through PAG2V, reporting progress (100004), error (100005) and the output file (100006) as
 * P2VDefaultPolyLogic does for plain pictures.
 */
public class P2VScenePolyLogic extends IPVPolyLogic {

    public static final int poly_logic_scene_compose = 10001;

    private final String outFile;
    private PAG2V.PAG2VListener listener;
    private PAG2V pag2V;
    private PAGFile pagFile;
    private String audioPath;

    public P2VScenePolyLogic(ILogicSupply supply) {
        super(supply);
        outFile = supply.attchParentContext().getFilesDir() + "/"
                + new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date()) + ".mp4";
    }

    @Override
    protected void init() {
        listener = new PAG2V.PAG2VListener() {
            private final IPVSubscribe.PVMessage message = bridge.buildMessageCommon();
            private final Bundle bundle = new Bundle();

            @Override
            public void onProgress(double progress) {
                send(100004L, b -> b.putDouble("p2v_compress_progress", progress));
            }

            @Override
            public void onSuccess() {
                send(100006L, b -> b.putString("p2v_compress_success", outFile));
            }

            @Override
            public void onStop() {
            }

            @Override
            public void onError(int errorCode) {
                send(100005L, b -> b.putInt("p2v_compress_error", errorCode));
            }

            private void send(long code, java.util.function.Consumer<Bundle> fill) {
                bundle.clear();
                fill.accept(bundle);
                message.code = code;
                message.bundle = bundle;
                supply.callMessage(message);
            }
        };
    }

    /** The template to export and the music (may be null); the length comes from the template itself. */
    public void initParam(PAGFile pagFile, String audioPath, long durationUs) {
        this.pagFile = pagFile;
        this.audioPath = audioPath;
    }

    @Override
    public void polyLogic(int logicCode, Bundle bundle) {
        if (logicCode == poly_logic_scene_compose && pagFile != null) {
            if (pag2V != null) {
                pag2V.release();
            }
            pag2V = new PAG2V(pagFile, TextUtils.isEmpty(audioPath) ? null : audioPath, outFile);
            pag2V.setTransListener(listener);
            pag2V.start();
        }
    }

    public void release() {
        if (pag2V != null) {
            pag2V.release();
            pag2V = null;
        }
    }
}
