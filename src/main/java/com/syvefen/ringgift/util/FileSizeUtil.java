/*
 * Measures a file, or a whole directory tree recursively, in bytes and converts the total to B,
 * KB, MB or GB rounded to two decimals. getFileSize picks the file or directory path, the private
 * helpers sum raw lengths, and formatSize applies the unit. Any exception during measuring is
 * printed and yields 0.
 */
package com.syvefen.ringgift.util;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class FileSizeUtil {

    private static double formatSize(long size, int flag) {
        // The #.00 pattern rounds to two places with no grouping, and the separator is forced to a
        // dot so Double.valueOf can parse the text in any locale. For example, 1536 bytes with
        // flag 2 becomes 1.5, is formatted as 1.50 and parsed back to 1.5.
        DecimalFormat df = new DecimalFormat("#.00");

        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        df.setDecimalFormatSymbols(symbols);

        double result;
        switch (flag) {
            case 1:
                result = Double.valueOf(df.format((double) size));
                break;
            case 2:
                result = Double.valueOf(df.format((double) size / 1024));
                break;
            case 3:
                result = Double.valueOf(df.format((double) size / 1048576));
                break;
            case 4:
                result = Double.valueOf(df.format((double) size / 1073741824));
                break;
            // A flag outside 1 to 4 returns 0.0 instead of throwing.
            default:
                result = 0.0;
                break;
        }
        return result;
    }

    /**
     * 根据文件路径获取文件大小
     *
     * @param path 文件或者文件夹路径
     * @param flag 返回文件单位标志：1，返回字节B；2，返回千字节KB；3，返回兆字节MB；4，返回吉字节GB
     * @return 返回文件大小值
     */
    public static double getFileSize(String path, int flag) {
        long size = 0;
        File file = new File(path);
        try {
            // Because size is assigned only after a helper returns, an exception from any entry in
            // the tree leaves the whole result at 0.
            if (file.isDirectory()) {
                size = getDirectorySize(file);
            } else {
                size = getFileLength(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return formatSize(size, flag);
    }

    /**
     * 获取文件大小，文件不存在时创建空文件
     *
     * @param file 文件对象
     * @return 返回文件大小
     * @throws Exception 抛出异常
     */
    private static long getFileLength(File file) throws Exception {
        long size = 0;
        if (file.exists()) {
            try (FileInputStream fis = new FileInputStream(file)) {
                // The stream is opened so an unreadable file still throws; the length is a long.
                size = file.length();
            }
        } else {
            // A missing path is created as an empty file and reported as 0 bytes, so calling
            // getFileSize on a nonexistent path also creates it.
            file.createNewFile();
        }
        return size;
    }

    /**
     * 获取文件夹大小
     *
     * @param dir 文件夹对象
     * @return 返回文件夹大小
     * @throws Exception 抛出异常
     */
    private static long getDirectorySize(File dir) throws Exception {
        long size = 0;
        File[] fileList = dir.listFiles();
        for (int i = 0; i < fileList.length; i++) {
            if (fileList[i].isDirectory()) {
                size = size + getDirectorySize(fileList[i]);

            } else {
                size = size + getFileLength(fileList[i]);

            }
        }
        return size;
    }
}
