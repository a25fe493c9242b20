/*
 * Static helpers for 16-bit PCM audio: estimating loudness from a byte buffer, wrapping raw PCM in
 * a WAV container, concatenating PCM files into one WAV file, and resampling a PCM file. The two
 * WAV writers fill a WaveHeader, require its serialized form to be 44 bytes and delete any
 * existing destination. They then write the header followed by the samples, and report caught
 * failures by returning false instead of throwing. Resampling is handed to AudioResampler.
 */
package cn.syvefen.android.client.component.middle.platform.utils.audio.record;

import cn.syvefen.android.webrtc.AudioResampler;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/***
 * 处理音频的工具
 *
 */
public class AudioUtils {

    // 默认音量基础值
    private static int volumeBase = 13;
    // 默认音量放大比例
    private static float volumeScale = 1.4f;

    /**
     * 删除原来的临时文件
     *
     * @param paths
     */
    public static void clearCacheFile(String... paths) {
        // Deletes each path that exists; an exception on one path is printed and the remaining
        // paths are still tried.
        int size = paths.length;
        for (int i = 0; i < size; i++) {
            try {
                if (new File(paths[i]).exists()) {
                    new File(paths[i]).delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 清除数据
     */
    private static void clearFiles(List<String> filePathLists) {
        // Used by mergePCMFilesToWAVFile to remove the source files after a successful merge.
        for (int i = 0; i < filePathLists.size(); i++) {
            File mFile = new File(filePathLists.get(i));
            if (mFile.exists()) {
                mFile.delete();
            }
        }
    }

    /**
     * 计算音量的方法
     *
     * @param buffer 传入文件的流
     * @return 音量
     */
    public static double doublecalculateVolume(byte[] buffer) {
        double volume = 0;
        double sum = 0;
        // Reads little-endian 16-bit samples two bytes at a time, so the buffer length must be
        // even or buffer[i + 1] runs past the end.
        for (int i = 0; i < buffer.length; i += 2) {
            // 这里没有做运算的优化，为了更加清晰的展示代码
            int v1 = buffer[i] & 0xFF;
            int v2 = buffer[i + 1] & 0xFF;
            int temp = v1 + (v2 << 8);// 小端
            // Values from 0x8000 up are negative samples; 0xffff - temp turns them into a
            // magnitude, e.g. 0xFC18 (-1000) becomes 999.
            if (temp >= 0x8000) {
                temp = 0xffff - temp;
            }
            sum += Math.abs(temp);
        }
        // The sum is divided by the byte count, then halved: two samples of 1000 in four bytes
        // give 2000 / 4 / 2 = 250, 10 * log10(251) ≈ 24.0 dB, and 1.4 * (24.0 - 13) ≈ 15.4. An
        // empty buffer divides 0 by 0 and yields NaN.
        double average = sum / buffer.length;
        average = average / 2;
        double volumeDB = 10 * Math.log10(average + 1.0);
        // Levels below volumeBase dB are clamped to 0.
        if (volumeDB - volumeBase < 0) {
            volume = 0;
        } else {
            volume = volumeScale * (volumeDB - volumeBase);
        }
        return volume;
    }

    /**
     * 合成wav音频文件
     *
     * @param buffer
     * @param filePath
     * @return
     */
    public static boolean makePCMStreamToWAVFile(byte[] buffer,
                                                 String filePath) {
        byte[] data = buffer;

        WaveHeader mWaveHeader = new WaveHeader();
        int nTotalDataLen = data.length;
        int head_size = 36;

        // The format is fixed to mono, 16-bit, 44100 Hz, so BlockAlign = 1 * 16 / 8 = 2 bytes and
        // AvgBytesPerSec = 2 * 44100 = 88200; fileLength is the data size plus 36.
        mWaveHeader.fileLength = nTotalDataLen + head_size;
        mWaveHeader.FmtHdrLeth = 16;
        mWaveHeader.BitsPerSample = 16;
        mWaveHeader.Channels = 1;
        mWaveHeader.FormatTag = 0x0001;
        mWaveHeader.SamplesPerSec = 44100;
        mWaveHeader.BlockAlign = (short) (mWaveHeader.Channels * mWaveHeader.BitsPerSample / 8);
        mWaveHeader.AvgBytesPerSec = mWaveHeader.BlockAlign * mWaveHeader.SamplesPerSec;
        mWaveHeader.DataHdrLeth = nTotalDataLen;

        byte[] header = null;
        try {
            header = mWaveHeader.getHeader();
        } catch (IOException e1) {
            e1.getMessage();
            return false;
        }
        // 测试头文件的长度，44字节
        if (!(header.length == 44)) {
            // Any header size other than 44 bytes aborts before the destination file is touched.
            return false;
        }
        // 删除原来存在的文件
        File destFile = new File(filePath);
        if (destFile.exists()) {
            destFile.delete();
        }
        // 生成wav格式的文件
        OutputStream mWaveOS = null;

        try {
            // Opening or writing failures return false; finally closes the stream on every path
            // and swallows any exception from that close.
            mWaveOS = new BufferedOutputStream(new FileOutputStream(filePath));
            // 写头和文本
            mWaveOS.write(header, 0, header.length);
            mWaveOS.write(data);
            mWaveOS.close();
        } catch (FileNotFoundException e1) {
            e1.getMessage();
            return false;
        } catch (IOException e2) {
            e2.getMessage();
            return false;
        } finally {
            if (mWaveOS != null) {
                try {
                    mWaveOS.close();
                } catch (IOException e) {
                    e.getMessage();
                }
            }
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm");

        String dateString = format.format(new Date());
        new StringBuilder().append("makePCMStreamToWAVFile  success!")
                .append(dateString);
        return true;
    }

    /**
     * 合成wav音频文件
     *
     * @param filePathLists
     * @param combinePath
     * @return
     */
    public static boolean mergePCMFilesToWAVFile(
        final List<String> filePathLists, String combinePath,
        int samplesPerSec, int channel) {
        // 先计算所有文件的总长度
        int fBytes = 0;
        // The data size is the sum of the source file lengths, taken before any file is read, and
        // is written into the header as the data length.
        int nFiles = filePathLists.size();
        File[] file = new File[nFiles];
        for (int i = 0; i < nFiles; i++) {
            file[i] = new File(filePathLists.get(i));
            fBytes += file[i].length();
        }
        WaveHeader mWaveHeader = new WaveHeader();
        int nTotalDataLen = fBytes;
        int head_size = 36;

        mWaveHeader.fileLength = nTotalDataLen + head_size;
        mWaveHeader.FmtHdrLeth = 16;
        mWaveHeader.BitsPerSample = 16;
        // Channels and rate come from the caller, e.g. stereo at 16000 Hz gives BlockAlign 2 * 16
        // / 8 = 4 and AvgBytesPerSec 4 * 16000 = 64000.
        mWaveHeader.Channels = (short) channel;
        mWaveHeader.FormatTag = 0x0001;
        mWaveHeader.SamplesPerSec = samplesPerSec;
        mWaveHeader.BlockAlign = (short) (mWaveHeader.Channels * mWaveHeader.BitsPerSample / 8);
        mWaveHeader.AvgBytesPerSec = mWaveHeader.BlockAlign * samplesPerSec;
        mWaveHeader.DataHdrLeth = nTotalDataLen;

        byte[] header = null;
        try {
            header = mWaveHeader.getHeader();
        } catch (IOException e1) {
            e1.getMessage();
            return false;
        }
        // 测试头文件的长度，44字节
        if (!(header.length == 44)) {
            return false;
        }
        // 删除原来存在的文件
        File destFile = new File(combinePath);
        if (destFile.exists()) {
            destFile.delete();
        }
        OutputStream mWaveOS = null;
        byte[] buffer = new byte[1024 * 4];
        try {
            InputStream isMerge;
            mWaveOS = new BufferedOutputStream(new FileOutputStream(combinePath));
            mWaveOS.write(header, 0, header.length);
            // Copies each source in list order through a 4 KB buffer, so the WAV data is the plain
            // concatenation of the PCM files.
            for (int i = 0; i < nFiles; i++) {
                isMerge = new BufferedInputStream(new FileInputStream(file[i]));
                try {
                    int c = isMerge.read(buffer);
                    while (c != -1) {
                        mWaveOS.write(buffer, 0, c);
                        c = isMerge.read(buffer);
                    }
                } finally {
                    isMerge.close();
                }
            }
            mWaveOS.close();
        } catch (FileNotFoundException e1) {
            e1.getMessage();
            return false;
        } catch (IOException e2) {
            e2.getMessage();
            return false;
        } finally {
            if (mWaveOS != null) {
                try {
                    mWaveOS.close();
                } catch (IOException e) {
                    e.getMessage();
                }
            }
        }
        // Sources are deleted only after the merge succeeded; every caught failure returns false
        // earlier and leaves them in place.
        clearFiles(filePathLists);
        return true;
    }

    /**
     * 调pcm采样率
     *
     * @param inFile
     * @param outFile
     * @param ch
     * @param fromRate
     */
    public static void updatePcmSample(String inFile, String outFile, int ch, long fromRate) {
        // Returns silently when the input is missing; no result is reported in either case.
        File infileFile = new File(inFile);
        if (!infileFile.exists()) {
            return;
        }
        File outfileFile = new File(outFile);
        if (outfileFile.exists()) {
            // The existing output is removed now before a new empty file is created.
            outfileFile.delete();
            try {
                outfileFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        AudioResampler audioResampler = new AudioResampler();
        // Passes the input path, source rate and channel count, then the output path with 44100
        // and 1.
        audioResampler.Resample(infileFile.getAbsolutePath(), (int) fromRate, ch, outfileFile.getAbsolutePath(), 44100, 1);
    }
}
