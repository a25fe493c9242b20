/*
 * Serves the media player the bytes of a file stored as 16-byte blocks, running each full block
 * through an IMediaPlayerDecryptBlock before handing it back. The player must call open first,
 * because every other method works on the RandomAccessFile that open creates; close releases that
 * file. read and seek share the offset field. seek sets it, and read widens each request to block
 * boundaries, decrypts, returns only the requested slice and then advances offset. Errors are
 * logged and turned into -1, 0 or null results.
 */
package cn.syvefen.android.lib.media.zego;

import android.util.Log;

import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.lib.media.zego.interfaces.IMediaPlayerDecryptBlock;

import com.zego.zegoavkit2.ZegoMediaPlayerFileReader;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class ZegoMediaPlayerDataProvider implements ZegoMediaPlayerFileReader {
    private static final String TAG = "ZegoMediaPlayerDataProvider";
    /**
     * Opened read-only by open and set to null only after close succeeds; the methods below assume
     * open has succeeded.
     */
    RandomAccessFile mRandomAccessFile;
    /**
     * Turns one 16-byte block into its decrypted bytes for read.
     */
    private IMediaPlayerDecryptBlock mediaPlayerFileReader;

    public ZegoMediaPlayerDataProvider(IMediaPlayerDecryptBlock mediaPlayerFileReader) {
        this.mediaPlayerFileReader = mediaPlayerFileReader;
    }

    /**
     * Position of the next read in the file; read and seek keep the file pointer equal to it, so
     * relative seeks start from the right place.
     */
    long offset = 0;//配合seek，来动态改变offset

    @Override
    public void close(int i) {
        // The index argument is only logged; if close throws, the field keeps its old reference.
        try {
            mRandomAccessFile.close();
            mRandomAccessFile = null;
        } catch (Exception e) {
            e.printStackTrace();
            SLogKt.SLogApi.e(TAG, "close error i=" + i + " stack=" + Log.getStackTraceString(e));
        }
    }

    @Override
    public long getSize(int i) {
        // Stays 0 when the length can't be read, so to the caller an error looks like an empty
        // file.
        long length = 0;
        try {
            length = mRandomAccessFile.length();
        } catch (Exception e) {
            e.printStackTrace();
            SLogKt.SLogApi.e(TAG, "getSize error size=" + length + " playerIndex=" + i + "stack=" + Log.getStackTraceString(e));
        }
        return length;
    }

    @Override
    public int open(String path, int i) {
        // 0 means the file opened for reading, and -1 means it failed, for example on a missing
        // path.
        int code = 0;
        try {
            mRandomAccessFile = new RandomAccessFile(path, "r");
        } catch (Exception e) {
            code = -1;
            SLogKt.SLogApi.e(TAG, "open error path=" + path + " i=" + i + " stack=" + Log.getStackTraceString(e));
        }
        return code;
    }

    @Override
    public ByteBuffer read(int size, int i) {
        try {
            /*
             * 读取范围按16字节block对齐：起点为offset/16*16，终点向上取整到16的整数倍
             * */
            long blockStart = offset / 16 * 16;
            // Example: offset 20 and size 30 give blockStart 16 and blockEnd 50/16*16+16 = 64, so
            // bytes 16..63 are read.
            long blockEnd = (offset + size) / 16 * 16 + 16;
            // When the end is already aligned, the extra block is dropped: offset 0 and size 32
            // leave blockEnd at 32.
            if ((offset + size) % 16 == 0) {
                blockEnd -= 16;
            }
            // A read starting at or past the end of the file returns null, meaning no more data.
            if (offset >= mRandomAccessFile.length()) {
                return null;
            }
            // Clipping to the file length can leave a final block shorter than 16 bytes.
            if (blockEnd > mRandomAccessFile.length()) {
                blockEnd = mRandomAccessFile.length();
            }
            byte[] wholeAudioRawBytes = new byte[(int) (blockEnd - blockStart)];
            mRandomAccessFile.seek(blockStart);
            int read = mRandomAccessFile.read(wholeAudioRawBytes);
            if (read > 0) {
                byte[] decryptedBytes = new byte[wholeAudioRawBytes.length];
                //分段解密，末尾不足16字节的部分原样拷贝
                for (int j = 0; j * 16 < decryptedBytes.length; j++) {
                    // For a 40-byte file read from 0, bytes 0..15 and 16..31 go through
                    // decryptAudio, and bytes 32..39 are copied unchanged.
                    int from = j * 16;
                    int end = from + 16;
                    if (end > decryptedBytes.length) {
                        byte[] copyOrigin = Arrays.copyOfRange(wholeAudioRawBytes, from, decryptedBytes.length);
                        System.arraycopy(copyOrigin, 0, decryptedBytes, from, decryptedBytes.length - from);
                    } else {
                        byte[] copyOrigin = Arrays.copyOfRange(wholeAudioRawBytes, from, end);
                        byte[] decrypted = mediaPlayerFileReader.decryptAudio(copyOrigin);
                        System.arraycopy(decrypted, 0, decryptedBytes, from, 16);
                    }
                }
                // Continuing the example, dataEnd = min(50, 64) = 50, so the slice is
                // decryptedBytes[4..34), which is 30 bytes. Near the end of the file the slice can
                // be shorter than size.
                long dataEnd = Math.min(offset + size, blockEnd);
                byte[] realUseData = Arrays.copyOfRange(decryptedBytes, (int) (offset - blockStart), (int) (dataEnd - blockStart));
                // The buffer is flipped after filling, so its position is 0 and its limit equals
                // the number of bytes returned.
                ByteBuffer buffer = ByteBuffer.allocateDirect(realUseData.length);
                buffer.put(realUseData, 0, realUseData.length);
                buffer.flip();
                // The file pointer and offset both move on by the bytes returned, so the next read
                // and a relative seek continue from here.
                mRandomAccessFile.seek(offset + realUseData.length);
                offset = offset + realUseData.length;
                return buffer;
            } else {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            SLogKt.SLogApi.e(TAG, "read error size=" + size + " playerIndex=" + i + "stack=" + Log.getStackTraceString(e));
        }
        return null;
    }

    @Override
    public long seek(long pos, int seekmode, int playerIndex) {
        try {
            // Mode 0 sets an absolute position.
            if (seekmode == 0) {
                //如果某次调用seek的seekmode是SEEK_SET，下一次调用read时，要从offset位置开始读
                mRandomAccessFile.seek(pos);
                offset = pos;
            } else if (1 == seekmode) {
                long target = mRandomAccessFile.getFilePointer() + pos;
                mRandomAccessFile.seek(target);
                offset = target;
            }
        } catch (Exception e) {
            e.printStackTrace();
            SLogKt.SLogApi.e(TAG, "seek error pos=" + pos + " seekmode=" + seekmode + " playerIndex=" + playerIndex + "stack=" + Log.getStackTraceString(e));
        }
        // Returns the resulting offset, or the unchanged offset if the seek threw or the mode was
        // not recognised.
        return offset;
    }
}
