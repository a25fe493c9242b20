/*
 * Mixes several equal-length 16-bit little-endian PCM byte buffers by averaging them sample by
 * sample. The bytes are decoded to shorts, summed per sample in an int, divided by the number of
 * inputs and encoded back into the first input array, which is returned.
 */
package cn.syvefen.android.webrtc;

import java.lang.reflect.Array;

public class MixAudio {
    /**
     * \brief 用于给 byte 数量相同的多路音频字节流进行混音处理，长度不一致时返回 null
     */
    public static byte[] mixRawAudioBytes(byte[][] bMulRoadAudioes) {
        if (bMulRoadAudioes == null || bMulRoadAudioes.length == 0) {
            return null;
        }

        // Null or empty input, or a null first buffer, gives null.
        byte[] realMixAudio = bMulRoadAudioes[0];
        if (realMixAudio == null) {
            return null;
        }

        int row = bMulRoadAudioes.length;

        // A single buffer is returned as is, the same array object.
        if (bMulRoadAudioes.length == 1) {
            return realMixAudio;
        }

        // Any null or differently sized buffer makes the whole mix null.
        for (int r = 0; r < bMulRoadAudioes.length; ++r) {
            if (bMulRoadAudioes[r] == null || bMulRoadAudioes[r].length != bMulRoadAudioes[0].length) {
                return null;
            }
        }

        // Two bytes per sample; an odd trailing byte is neither read nor changed.
        int column = realMixAudio.length / 2;
        short[][] sMulRoadAudioes = (short[][]) Array.newInstance(short.class, row, column);
        int sMixAudio;

        // sMulRoadAudioes = [路][点]
        for (int c = 0; c < column; ++c) {
            for (int r = 0; r < row; ++r) {
                /*
                 * bMulRoadAudioes[r][c*2]即bMulRoadAudioes[r][偶数] 为 有符号16位数据的低8位；
                 * bMulRoadAudioes[r][c*2 + 1]即bMulRoadAudioes[r][奇数] 为 有符号16位数据的高8位；
                 * 其中，bMulRoadAudioes[r][偶数]（低8位） 不可以直接转成有符号的Int，会有问题；
                 */
                sMulRoadAudioes[r][c] = (short)((bMulRoadAudioes[r][c*2] & 0xFF) |
                        (bMulRoadAudioes[r][c*2 + 1] & 0xFF) << 8);
            }
        }

        short[] sMixAudioes = new short[column];
        for (int c = 0; c < column; ++c) {
            sMixAudio = 0;
            for (int r = 0; r < row; ++r) {
                // An int sum of shorts overflows only past 65536 inputs, and the average stays in
                // short range: 30000 and 20000 give 25000, while -3 and 0 give -1 because division
                // truncates toward zero.
                sMixAudio += sMulRoadAudioes[r][c];
            }

            sMixAudio /= row;
            sMixAudioes[c] = (short)sMixAudio;
        }

        // The result overwrites the first input array, so the caller's first buffer is changed.
        for (int c = 0; c < column; ++c) {
            /*
             * (sMixAudioes[c] & 0xFF00 ) >> 8 是取有符号16位数据的高8位；
             * sMixAudioes[c] & 0xFF 是取有符号16位数据的低8位；
             */
            realMixAudio[c*2] = (byte) (sMixAudioes[c] & 0xFF);
            realMixAudio[c*2 + 1] = (byte) ((sMixAudioes[c] & 0xFF00 ) >> 8);
        }

        return realMixAudio;
    }
}
