package cn.syvefen.android.client.component.middle.platform.utils;

import android.content.Context;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.utils.NetWorkUtils;

import java.io.File;

/**
 * Where the FaceU bundles live, and the check that their native libraries (the stable so archives
 * of {@link StableSolibUtils}) are in place before a FaceU camera opens.
 */
public class FaceUBundleUtils {

    /**
     * The directory that older versions kept the FaceU bundles in; it is no longer used and only
     * deleted.
     */
    public static final String oldFaceUDir = CornerStone.getContext().getFilesDir().getAbsolutePath()
            + File.separator + "faceu" + File.separator;

    /**
     * The FaceU bundle directory, ending with a separator; created when missing.
     */
    public static String getFaceUDir() {
        String dir = NetWorkUtils.getCameraPropDir() + File.separator + "ring/camera/faceu/";
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return dir;
    }

    /**
     * Prepares the bundle directory at start.
     */
    public static void init() {
        getFaceUDir();
    }

    /**
     * Runs onOpenCamera once the stable so archives are complete; otherwise shows their download
     * first (see {@link StableSolibUtils#shouldDownloadSo(Context, StableSolibUtils.OnOpenCamera)}).
     */
    public static void checkShouldDownload(Context context, StableSolibUtils.OnOpenCamera onOpenCamera) {
        StableSolibUtils.shouldDownloadSo(context, onOpenCamera);
    }
}
