/*
 * Applies the same voice presets as the audio helper to a video's sound through
 * VideoMisc.voiceEffect. Each preset turns three values into tempo and rate factors with the same
 * mapping, and the listener passed in gets the progress and result. The singleton remembers the
 * last requested output path for getOutPath.
 */
package cn.syvefen.lib_input.util;

import cn.syvefen.android.libsoundtouch.bean.SoundTouchParam;
import cn.syvefen.android.svideoedit.VideoMisc;

/**
 * 视频 变声工具类
 */
public class SoundVideoTouchHelper {

    /**
     * Preset ids matching the audio helper's values.
     */
    public final static int TYPE_SWEET = 1;//甜美
    public final static int TYPE_VIGOROUS = 2;//活力
    public final static int TYPE_QUICKER = 3;//更快
    public final static int TYPE_SLOW = 4;//更慢
    public final static int TYPE_ROBOT1 = 5;//机器人1
    public final static int TYPE_ROBOT2 = 6;//机器人2
    /**
     * Holds the output path of the latest changeVideoVoice call; the single instance shares it
     * among all callers.
     */
    private String outPath;

    private SoundVideoTouchHelper() {
    }

    private static class SingletonHolder {
        /**
         * The holder class delays creating the instance until the first getInstance call.
         */
        static SoundVideoTouchHelper instance = new SoundVideoTouchHelper();
    }

    public static SoundVideoTouchHelper getInstance() {
        return SoundVideoTouchHelper.SingletonHolder.instance;
    }

    /**
     * 总入口
     * 根据 type 做不同的变声处理
     *
     * @param inputPath    输入路径
     * @param outputPath   输出路径
     * @param iVideoStatusListener_ 变声回调
     * @param changeType   变声样式
     */
    public void changeVideoVoice(String inputPath, String outputPath, VideoMisc.IVideoStatusListener iVideoStatusListener_, int changeType) {
        // The path is stored before the type is checked, so it is updated even when the type
        // matches no preset.
        outPath = outputPath;
        // An unknown changeType runs no effect and never calls the listener.
        switch (changeType) {
            case TYPE_QUICKER:
                toQuicker(inputPath, outputPath, iVideoStatusListener_);
                break;
            case TYPE_SWEET:
                toSweet(inputPath, outputPath, iVideoStatusListener_);
                break;
            case TYPE_VIGOROUS:
                toVigorous(inputPath, outputPath, iVideoStatusListener_);
                break;
            case TYPE_SLOW:
                toSlow(inputPath, outputPath, iVideoStatusListener_);
                break;
            case TYPE_ROBOT1:
                toRobot1(inputPath, outputPath, iVideoStatusListener_);
                break;
            case TYPE_ROBOT2:
                toRobot2(inputPath, outputPath, iVideoStatusListener_);
                break;
        }
    }

    /**
     * Returns the last requested output path, or null before any changeVideoVoice call; it does
     * not show whether processing finished.
     */
    public String getOutPath() {
        return outPath;
    }

    /**
     * 变快
     *
     * @param inputPath    输入路径
     * @param outputPath   输出路径
     * @param iVideoStatusListener_ 变声回调
     */
    public void toQuicker(String inputPath, String outputPath, VideoMisc.IVideoStatusListener iVideoStatusListener_) {
        // Tempo 2.0 and rate 1.1 with no pitch shift, the same values as the audio quicker preset.
        SoundTouchParam param = createParam(100, 0, 55);
        param.inputPath = inputPath;
        param.outputPath = outputPath;
        changeVoice(param, iVideoStatusListener_);
    }

    /**
     * 变慢
     *
     * @param inputPath    输入路径
     * @param outputPath   输出路径
     * @param iVideoStatusListener_ 变声回调
     */
    public void toSlow(String inputPath, String outputPath, VideoMisc.IVideoStatusListener iVideoStatusListener_) {
        // Tempo 0.7 and rate 0.9, from the below-50 branch of createParam.
        SoundTouchParam param = createParam(20, 0, 40);
        param.inputPath = inputPath;
        param.outputPath = outputPath;
        changeVoice(param, iVideoStatusListener_);
    }

    /**
     * 甜美的音频
     *
     * @param inputPath    输入路径
     * @param outputPath   输出路径
     * @param iVideoStatusListener_ 变声回调
     */
    public void toSweet(String inputPath, String outputPath, VideoMisc.IVideoStatusListener iVideoStatusListener_) {
        // Tempo and rate stay at 1.0, and the pitch goes up 6 semitones.
        SoundTouchParam param = createParam(50, 6, 50);
        param.inputPath = inputPath;
        param.outputPath = outputPath;
        changeVoice(param, iVideoStatusListener_);
    }
    /**
     * 活力的音频
     *
     * @param inputPath    输入路径
     * @param outputPath   输出路径
     * @param iVideoStatusListener_ 变声回调
     */
    public void toVigorous(String inputPath, String outputPath, VideoMisc.IVideoStatusListener iVideoStatusListener_) {
        // Tempo and rate stay at 1.0, and the pitch goes down 6 semitones.
        SoundTouchParam param = createParam(50, -6, 50);
        param.inputPath = inputPath;
        param.outputPath = outputPath;
        changeVoice(param, iVideoStatusListener_);
    }
    /**
     * 机器人1
     *
     * @param inputPath    输入路径
     * @param outputPath   输出路径
     * @param iVideoStatusListener_ 变声回调
     */
    public void toRobot1(String inputPath, String outputPath, VideoMisc.IVideoStatusListener iVideoStatusListener_) {
        // Tempo 1.32 and rate 0.82, with the pitch down 8 semitones.
        SoundTouchParam param = createParam(66, -8, 32);
        param.inputPath = inputPath;
        param.outputPath = outputPath;
        changeVoice(param, iVideoStatusListener_);
    }
    /**
     * 机器人2
     *
     * @param inputPath    输入路径
     * @param outputPath   输出路径
     * @param iVideoStatusListener_ 变声回调
     */
    public void toRobot2(String inputPath, String outputPath, VideoMisc.IVideoStatusListener iVideoStatusListener_) {
        // Tempo 0.8 and rate 2.4, with the pitch up 2 semitones.
        SoundTouchParam param = createParam(30, 2, 120);
        param.inputPath = inputPath;
        param.outputPath = outputPath;
        changeVoice(param, iVideoStatusListener_);
    }


    /**
     * 更换音频速度、音调
     *
     * @param param        创建的声音效果参数
     * @param iVideoStatusListener_ 变声回调
     */
    public void changeVoice(SoundTouchParam param, VideoMisc.IVideoStatusListener iVideoStatusListener_) {
        // A new VideoMisc is made for each call, and the threading and callbacks are left to it
        // and the listener.
        VideoMisc videoMisc = new VideoMisc();
        videoMisc.voiceEffect(param, iVideoStatusListener_);
    }


    /**
     * Same mapping as the audio helper: 50 gives 1.0, higher values are divided by 50, and lower
     * values v give (25 + v / 2) / 50, so 30 gives 0.8.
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
}
