package cn.syvefen.android.client.component.middle.platform.utils;

import android.text.TextUtils;

import cn.syvefen.android.client.component.middle.platform.bean.StableSolibBean;
import cn.syvefen.android.utils.NetWorkUtils;

import java.io.File;

/**
 * Checks of the stable native library archives (StableSolibUtils): the ABI the device takes, and
 * whether an archive's .so files sit unzipped in their directory.
 */
public class SoLibTool {

    /** "arm64-v8a" on a 64-bit device of a channel that ships it, else "armeabi-v7a". */
    public static String getCPUABI(boolean hasArm64) {
        return NetWorkUtils.getCPUABI(hasArm64);
    }

    /**
     * Complete: the downloaded archive is there with its md5 and every .so of the list is in
     * unZipPath with its own md5 (an empty md5 is not checked).
     */
    public static boolean checkSoLibExists(String unZipPath, String zipPath, String zipMd5, StableSolibBean.SoModel[] solibs) {
        File zip = new File(zipPath);
        if (!zip.isFile() || !md5Matches(zip, zipMd5)) {
            return false;
        }
        return checkSolibs(unZipPath, solibs, true);
    }

    /** Present: every .so of the list is in unZipPath; contents are not checked. */
    public static boolean checkSoExist(String unZipPath, String zipPath, String zipMd5, StableSolibBean.SoModel[] solibs) {
        return checkSolibs(unZipPath, solibs, false);
    }

    private static boolean checkSolibs(String unZipPath, StableSolibBean.SoModel[] solibs, boolean checkMd5) {
        if (TextUtils.isEmpty(unZipPath) || solibs == null) {
            return false;
        }
        for (StableSolibBean.SoModel so : solibs) {
            if (so == null || TextUtils.isEmpty(so.soName)) {
                continue;
            }
            File file = new File(unZipPath, so.soName);
            if (!file.isFile() || (checkMd5 && !md5Matches(file, so.md5))) {
                return false;
            }
        }
        return true;
    }

    private static boolean md5Matches(File file, String md5) {
        return TextUtils.isEmpty(md5) || md5.equalsIgnoreCase(NetWorkUtils.getFileMD5(file));
    }
}
