/*
 * Wraps the native media functions of the SNMedia library for remuxing and streaming MP4 data. The
 * Uri overloads open the source for reading and the target for writing through the
 * ContentResolver, pass both raw descriptors to the matching native Ex call, and close both
 * descriptors afterwards. They return the native result, or -1 when a descriptor cannot be opened,
 * is null or is negative. The deprecated overloads pass file paths straight to the native code.
 */
package cn.syvefen.anymedialib;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.util.Objects;

public class Utility {
    static {
        // Runs once when the class is first initialized, so the library is loaded before any
        // native method below can be called.
        System.loadLibrary("SNMedia");
    }

    @Deprecated
    public int mp4Remuxer(String filepath, int nflag) {
        return Mp4Remuxer(filepath, nflag);
    }

    @Deprecated
    public int mp4Stream(String inputFile, String outputFile) {
        return Mp4Stream(inputFile, outputFile);
    }

    /**
     * The result stays -1 unless both descriptors open and are non-negative; any exception is
     * printed and swallowed rather than rethrown, so callers only see the return value.
     */
    public int mp4Remuxer(Context context, Uri src, Uri target, int numflag) {
        int result = -1;
        ParcelFileDescriptor parcelFileDescriptor = null;
        ParcelFileDescriptor targetParcelFileDescriptor = null;

        ContentResolver contentResolver = context.getContentResolver();
        try {
            parcelFileDescriptor = contentResolver.openFileDescriptor(src, "r");
            targetParcelFileDescriptor = contentResolver.openFileDescriptor(target, "w");
            // requireNonNull turns a null descriptor into an exception that the catch below
            // absorbs, which leaves the result at -1.
            int fd = Objects.requireNonNull(parcelFileDescriptor).getFd();
            int fdTarget = Objects.requireNonNull(targetParcelFileDescriptor).getFd();
            if (fd >= 0 && fdTarget >= 0) {
                 result = Mp4RemuxerEx(fd, fdTarget, numflag);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            // Both descriptors are closed once the native call returns, so the native code may
            // only use them for the duration of the call.
            try {
                if (parcelFileDescriptor != null) parcelFileDescriptor.close();
                if (targetParcelFileDescriptor != null) targetParcelFileDescriptor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Follows the same open, call and close sequence as mp4Remuxer, but without a flag argument.
     */
    public  int mp4Stream( Context context, Uri src, Uri target) {

        int result = -1;
        ParcelFileDescriptor parcelFileDescriptor = null;
        ParcelFileDescriptor targetParcelFileDescriptor = null;

        ContentResolver contentResolver = context.getContentResolver();
        try {
            parcelFileDescriptor = contentResolver.openFileDescriptor(src, "r");
            targetParcelFileDescriptor = contentResolver.openFileDescriptor(target, "w");
            int fd = Objects.requireNonNull(parcelFileDescriptor).getFd();
            int fdTarget = Objects.requireNonNull(targetParcelFileDescriptor).getFd();
            if (fd >= 0 && fdTarget >= 0) {
                result = Mp4StreamEx(fd, fdTarget);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            try {
                if (parcelFileDescriptor != null) parcelFileDescriptor.close();
                if (targetParcelFileDescriptor != null) targetParcelFileDescriptor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

     native int Mp4Remuxer(String s, int nflag);
     /**
      * The Ex variants take descriptors that the Java wrappers own and close as soon as the call
      * returns.
      */
     native int Mp4RemuxerEx(int fd, int fdTarget, int nflag);


     native int Mp4Stream(String inputFile, String outputFile);
     native int Mp4StreamEx( int fd, int fdTarget);
}
