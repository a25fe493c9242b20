package cn.syvefen.android.ffmpegutils;

/**
 * Instances of this class are bound to native methods in the SNMedia library.
 */
public class AudioResample {
    public native int Init(int nInChannleNum, int nInSampleRate, int nOutChannleNum, int nOutSampleRate);
    public native int Resample(byte[] audioPCMBuf, int nLen, byte[] audioPCMBufOut);
    public native void Release();

    /**
     * Loads the library when the class is first used, before any native method can be called.
     */
    static
    {
        System.loadLibrary("SNMedia");
    }

    /**
     * 初始化
     * @param nInChannleNum 输入通道数
     * @param nInSampleRate 输入采样率
     * @param nOutChannleNum 输出通道数
     * @param nOutSampleRate 输出采样率
     */
    public int init(int nInChannleNum, int nInSampleRate, int nOutChannleNum, int nOutSampleRate)
    {
        return Init(nInChannleNum, nInSampleRate, nOutChannleNum, nOutSampleRate);
    }

    /**
     * 进行重采样
     * @param audioPCMBuf 原始PCM采样点
     * @param nLen 原始PCM采样点长度
     * @param audioPCMBufOut 重采样后的输出缓冲区
     */
    public int resample(byte[] audioPCMBuf, int nLen, byte[] audioPCMBufOut)
    {
        // The output buffer must be large enough for the resampled data at the rates and channel
        // counts given to init.
        return Resample(audioPCMBuf, nLen, audioPCMBufOut);
    }

    /**
     * 释放重采样使用的资源
     */
    public void release()
    {
        Release();
    }
}
