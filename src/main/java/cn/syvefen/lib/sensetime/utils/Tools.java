package cn.syvefen.lib.sensetime.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Small helpers of the camera and editor screens: soft keyboard, dp, equality, saving pictures. */
public class Tools {

    /** Shows or hides the soft keyboard for the activity's focused view. */
    public static void showSoftInput(Activity activity, boolean show) {
        cn.syvefen.android.client.component.middle.platform.utils.Tools.showSoftInput(activity, show);
    }

    /** Shows the soft keyboard for the view (which gets the focus), or hides it. */
    public static void showSoftInput(View view, boolean show) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        if (show) {
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** Null-safe equality: two nulls are equal. */
    public static boolean equals(Object o1, Object o2) {
        return cn.syvefen.android.client.component.middle.platform.utils.Tools.equals(o1, o2);
    }

    /**
     * Saves the bitmap as PNG into dir under fileName and returns the file's path, or "" when it
     * could not be written.
     */
    public static String saveBitmap(Bitmap bitmap, String dir, String fileName) {
        if (bitmap == null || dir == null || fileName == null) return "";
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) return "";
        File file = new File(folder, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            return "";
        }
    }
}
