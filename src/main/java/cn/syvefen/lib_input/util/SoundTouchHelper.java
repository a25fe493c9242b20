/*
 * Changes the speed and pitch of an audio file with SoundTouch, using presets. Each preset gives
 * three slider-like values that createParam turns into tempo and rate factors, and changeVoice
 * processes the file on a background scheduler. The result arrives on the main thread through
 * SoundTouchCallBack, with the output path, the combined speed factor and the preset type.
 */
package cn.syvefen.lib_input.util;

import cn.syvefen.android.libsoundtouch.SoundTouch;
import cn.syvefen.android.libsoundtouch.bean.SoundTouchParam;

import app.rx.MainThreadScheduler;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import app.schedulers.RxSchedulers2;

/**
 * 音频 变声工具类
 */
public class SoundTouchHelper {

    /**
     * Preset ids accepted by toChangeVoice and passed back unchanged in onSuccess.
     */
    public final static int TYPE_SWEET = 1;//甜美
    public final static int TYPE_VIGOROUS = 2;//活力
    public final static int TYPE_QUICKER = 3;//更快
    public final static int TYPE_SLOW = 4;//更慢
    public final static int TYPE_ROBOT1 = 5;//机器人1
    public final static int TYPE_ROBOT2 = 6;//机器人2

    private SoundTouchHelper() {
    }

    private static class SingletonHolder {
        /**
         * The holder class is loaded only on the first getInstance call, which creates the single
         * instance lazily and thread-safely.
         */
        static SoundTouchHelper instance = new SoundTouchHelper();
    }

    public static SoundTouchHelper getInstance() {
        return SoundTouchHelper.SingletonHolder.instance;
    }

    /**
     * 总入口
     * 根据 type 做不同的变声处理
     *
     * @param inputPath    输入路径
     * @param outputPath   输出路径
     * @param changeVoice_ 变声回调
     * @param changeType   变声样式
     */
    public void toChangeVoice(String inputPath, String outputPath, SoundTouchCallBack changeVoice_, int changeType) {
        // A changeType outside 1 to 6 matches no case, so nothing is processed and the callback
        // never fires.
        switch (changeType) {
            case TYPE_QUICKER:
                toQuicker(inputPath, outputPath, changeVoice_);
                break;
            case TYPE_SWEET:
                toSweet(inputPath, outputPath, changeVoice_);
                break;
            case TYPE_VIGOROUS:
                toVigorous(inputPath, outputPath, changeVoice_);
                break;
            case TYPE_SLOW:
                toSlow(inputPath, outputPath, changeVoice_);
                break;
            case TYPE_ROBOT1:
                toRobot1(inputPath, outputPath, changeVoice_);
                break;
            case TYPE_ROBOT2:
                toRobot2(inputPath, outputPath, changeVoice_);
                break;
        }
    }


    /**
     * 变快
     *
     * @param inputPath    输入路径
     * @param outputPath   输出路径
     * @param changeVoice_ 变声回调
     */
    public void toQuicker(String inputPath, String outputPath, SoundTouchCallBack changeVoice_) {
        // 100 maps to tempo 2.0 and 55 to rate 1.1, with no pitch shift, so onSuccess reports
        // speed 2.0 × 1.1 = 2.2.
        SoundTouchParam param = createParam(100, 0, 55);
        param.inputPath = inputPath;
        param.outputPath = outputPath;
        changeVoice(param, changeVoice_, TYPE_QUICKER);
    }

    /**
     * 变慢
     *
     * @param inputPath    输入路径
     * @param outputPath   输出路径
     * @param changeVoice_ 变声回调
     */
    public void toSlow(String inputPath, String outputPath, SoundTouchCallBack changeVoice_) {
        // Both inputs are below 50: tempo (25 + 10) / 50 = 0.7 and rate (25 + 20) / 50 = 0.9, so
        // the reported speed is 0.63.
        SoundTouchParam param = createParam(20, 0, 40);
        param.inputPath = inputPath;
        param.outputPath = outputPath;
        changeVoice(param, changeVoice_, TYPE_SLOW);
    }

    /**
     * 甜美的音频
     *
     * @param inputPath    输入路径
     * @param outputPath   输出路径
     * @param changeVoice_ 变声回调
     */
    public void toSweet(String inputPath, String outputPath, SoundTouchCallBack changeVoice_) {
        // 50 maps to 1.0 for both tempo and rate, so only the pitch moves, up 6 semitones; the
        // reported speed is 1.0.
        SoundTouchParam param = createParam(50, 6, 50);
        param.inputPath = inputPath;
        param.outputPath = outputPath;
        changeVoice(param, changeVoice_, TYPE_SWEET);
    }
    /**
     * 活力的音频
     *
     * @param inputPath    输入路径
     * @param outputPath   输出路径
     * @param changeVoice_ 变声回调
     */
    public void toVigorous(String inputPath, String outputPath, SoundTouchCallBack changeVoice_) {
        // Same as the sweet preset except that the pitch goes down 6 semitones.
        SoundTouchParam param = createParam(50, -6, 50);
        param.inputPath = inputPath;
        param.outputPath = outputPath;
        changeVoice(param, changeVoice_, TYPE_VIGOROUS);
    }
    /**
     * 机器人1
     *
     * @param inputPath    输入路径
     * @param outputPath   输出路径
     * @param changeVoice_ 变声回调
     */
    public void toRobot1(String inputPath, String outputPath, SoundTouchCallBack changeVoice_) {
        // Tempo 66 / 50 = 1.32 and rate (25 + 16) / 50 = 0.82, with pitch down 8 semitones; the
        // reported speed is about 1.08.
        SoundTouchParam param = createParam(66, -8, 32);
        param.inputPath = inputPath;
        param.outputPath = outputPath;
        changeVoice(param, changeVoice_, TYPE_ROBOT1);
    }
    /**
     * 机器人2
     *
     * @param inputPath    输入路径
     * @param outputPath   输出路径
     * @param changeVoice_ 变声回调
     */
    public void toRobot2(String inputPath, String outputPath, SoundTouchCallBack changeVoice_) {
        // Tempo (25 + 15) / 50 = 0.8 and rate 120 / 50 = 2.4, with pitch up 2 semitones; the
        // reported speed is 1.92.
        SoundTouchParam param = createParam(30, 2, 120);
        param.inputPath = inputPath;
        param.outputPath = outputPath;
        changeVoice(param, changeVoice_, TYPE_ROBOT2);
    }


    /**
     * 更换音频速度、音调
     *
     * @param param        创建的声音效果参数
     * @param changeVoice_ 变声回调
     */
    public void changeVoice(SoundTouchParam param, SoundTouchCallBack changeVoice_, int type) {

        //使用create、将耗时操作放入子线程中
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // A new SoundTouch engine is made for each call, so concurrent conversions share
                // no engine state.
                SoundTouch soundTouch = new SoundTouch();
                soundTouch.setTempo(param.tempo); //设置音频速度
                soundTouch.setPitchSemiTones(param.pitch);//设置变调时候音调
                soundTouch.setSpeed(param.rate); //设置变调时候音频速度
                // processFile runs on the background scheduler, and its integer result is emitted
                // as one value.
                emitter.onNext(soundTouch.processFile(param.inputPath, param.outputPath));
            }
        }).subscribeOn(RxSchedulers2.background())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // Only a result of 0 counts as success; any other value reports the fixed
                        // failure message.
                        if (integer == 0) {
                            // The speed reported is tempo times rate, the two factors that change
                            // playback speed; pitch is not part of it.
                            changeVoice_.onSuccess(param.outputPath, param.tempo * param.rate, type);
                        } else {
                            changeVoice_.onFailed("变声失败");
                        }
                    }
                });
    }


    /**
     * Maps each input so that 50 gives 1.0. Values of 50 or more are divided by 50, so 100 gives
     * 2.0. Values below 50 give (25 + v / 2) / 50, which squeezes 0 to 49 into 0.5 up to just
     * under 1.0, for example 20 gives 0.7. Pitch passes through unchanged.
     */
    private SoundTouchParam createParam(float tempo, float pitch, float rate) {
        SoundTouchParam param = new SoundTouchParam();
        float tempoNum, rateNum;
        if (tempo >= 50) {
            tempoNum = tempo / 50;
        } else {
            tempoNum = (25 + (tempo / 2)) / 50;
        }
        if (rate >= 50) {
            rateNum = rate / 50;
        } else {
            rateNum = (25 + (rate / 2)) / 50;
        }
        param.tempo = tempoNum;
        param.pitch = pitch;
        param.rate = rateNum;
        return param;
    }

    public interface SoundTouchCallBack {
        void onSuccess(String outPutPath, float speed, int type);

        void onFailed(String msg);
    }

}
