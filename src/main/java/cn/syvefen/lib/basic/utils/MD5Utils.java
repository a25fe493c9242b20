package cn.syvefen.lib.basic.utils;

import android.text.TextUtils;

import cn.daldedex.android.config.SConfiger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class MD5Utils {

    private static final int STREAM_BUFFER_LENGTH = 1024;

    public static String md5String(String text) {

        if (TextUtils.isEmpty(text)) {
            return "";
        }

        // 获得MD5摘要算法的 MessageDigest 对象
        MessageDigest mdInst;
        byte[] md5;
        try {
            mdInst = MessageDigest.getInstance("MD5");
            // 输入要计算摘要的字符串
            mdInst.update(text.getBytes());
            md5 = mdInst.digest();
        } catch (Exception e) {
            // On failure the input text itself is returned, so the caller cannot tell it apart
            // from a digest.
            return text;
        }
        // 把摘要转换成正整数
        BigInteger b = new BigInteger(1, md5);
        // 把消息摘要转换成字符串
        String str16 = b.toString(16);
        // BigInteger会把0省略掉，需补全至32位

        int fillLength = 32 - str16.length();

        for (int i = 0; i < fillLength; i++) {
            str16 = "0" + str16;
        }
        return str16;
    }

    public static String getFileMD5(String filePath) {

        if (TextUtils.isEmpty(filePath)) {
            return "";
        }

        File file = new File(filePath);
        if (file.exists()) {
            return getFileMD5(file);
        }
        return "";
    }

    /**
     * Converts a byte array containing raw character data into a String
     * hex representation.
     */
    public static String bytesToHexString(byte[] bytes) {

        StringBuilder md5 = new StringBuilder();
        if (bytes == null || bytes.length <= 0) {
            return "";
        }
        for (byte aByte : bytes) {
            int value = aByte & 0xFF;
            String hex = Integer.toHexString(value);
            if (hex.length() < 2) {
                // Pads single-digit values: 0x05 becomes "05", so the output is always two
                // characters per byte.
                md5.append(0);
            }
            md5.append(hex);
        }
        return md5.toString();
    }


    private static final Map<String, Md5Model> md5Map = new HashMap<>();

    /**
     * 使用此方法提高计算md5的速度（按路径和修改时间缓存结果）
     */
    public static String fasterFileMd5(File file) {
        // The cache can be turned off by a remote switch; it is enabled when the switch is not
        // set.
        if (!SConfiger.getBoolean("faster_file_md5_enable", true)) {
            return MD5Utils.getFileMD5(file);
        }
        if (file == null || !file.isFile()) {
            return "";
        }
        MD5Utils.Md5Model model;
        String path = file.getAbsolutePath();
        long lastModified = -1;
        try {
            lastModified = file.lastModified();
        } catch (Exception e) {
            e.printStackTrace();
        }

        model = md5Map.get(path);
        // A cached entry is reused only when the path matches and the modification time is
        // unchanged. The map is never cleared and is not synchronized.
        if (model != null && model.lastModified == lastModified) {
            return model.md5;
        }
        String md5 = MD5Utils.getFileMD5(file);
        model = new MD5Utils.Md5Model();
        model.filePath = path;
        model.lastModified = lastModified;
        model.md5 = md5;
        md5Map.put(path, model);
        return md5;
    }

    private static class Md5Model {
        String filePath;
        long lastModified;
        String md5;
        String detectionTime;

    }

    /**
     * Returns a <code>MessageDigest</code> for the given <code>algorithm</code>.
     *
     * @param algorithm the message digest algorithm name.
     * @return A digest instance for the given algorithm.
     * @throws NoSuchAlgorithmException when the algorithm is not available
     * @see MessageDigest#getInstance(String)
     */
    public static MessageDigest getDigest(String algorithm) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance(algorithm);
    }


    /**
     * Calculates and returns the MD5 digest of the given data.
     *
     * @param data data with which the digest will be updated.
     * @return The MD5 digest as a byte array.
     */
    public static byte[] md5(String data) {
        return md5(data.getBytes());
    }


    /**
     * Calculates and returns the MD5 digest of the given data.
     *
     * @param data data with which the digest will be updated.
     * @return The MD5 digest as a byte array.
     */
    public static byte[] md5(byte[] data) {
        try {
            final MessageDigest messageDigest = getDigest("MD5");
            messageDigest.update(data);
            return messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Calculates and returns the MD5 digest of the given data.
     *
     * @param inputStream data with which the digest will be updated.
     * @return The MD5 digest as a byte array.
     */
    public static byte[] md5(InputStream inputStream) throws NoSuchAlgorithmException, IOException {
        final MessageDigest messageDigest = getDigest("MD5");
        return updateDigest(messageDigest, inputStream).digest();
    }

    /**
     * Updates the given {@link MessageDigest} from reading the contents of the
     * {@link InputStream} until its end.
     *
     * @param digest      {@link MessageDigest} to update.
     * @param inputStream {@link InputStream} from which data is read.
     * @return the updated {@link MessageDigest} (the same object passed to the method)
     * @throws IOException if an error occurs while reading the stream.
     */
    public static MessageDigest updateDigest(MessageDigest digest, InputStream inputStream)
            throws IOException {
        byte[] buffer = new byte[STREAM_BUFFER_LENGTH];
        int read = inputStream.read(buffer, 0, STREAM_BUFFER_LENGTH);

        // A read of 0 bytes loops again; only -1 ends the read.
        while (read > -1) {
            digest.update(buffer, 0, read);
            read = inputStream.read(buffer, 0, STREAM_BUFFER_LENGTH);
        }
        return digest;
    }


    /**
     * 获取文件 MD5  比较耗时，如果比较大，比较多，尽量不要用此方法
     */
    @Deprecated
    public static String getFileMD5(File file) {

        if (!file.isFile()) {
            return "";
        }

        MessageDigest digest;
        FileInputStream in = null;
        byte[] buffer = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            // The stream is closed in all cases; a failure is returned as "".
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bytesToHexString(digest.digest());

    }
}
