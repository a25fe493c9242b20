package cn.syvefen.android.square.publish;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;

/**
 * The long-press preview of a custom expression in the emoji board: the image (animated when it
 * is a GIF) shown in a popup just above the pressed cell, closed by a touch outside it.
 */
public class GiftPopupWindow {

    private static final int SIZE_DP = 120;
    private Activity activity;
    private PopupWindow popupWindow;
    private ImageView imageView;

    public GiftPopupWindow getBuilder(Activity activity) {
        this.activity = activity;
        // EmojiPagerView's placeholder adapter of the plain emoji page passes no activity; it never
        // shows a preview.
        if (activity == null) {
            return this;
        }
        int size = (int) (SIZE_DP * activity.getResources().getDisplayMetrics().density);
        imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        popupWindow = new PopupWindow(imageView, size, size);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return this;
    }

    public void showWindow(View anchor, Uri uri) {
        if (popupWindow == null || activity == null || activity.isFinishing()) return;
        Glide.with(activity).load(uri).into(imageView);
        int size = popupWindow.getHeight();
        int xOff = (anchor.getWidth() - size) / 2;
        popupWindow.showAsDropDown(anchor, xOff, -anchor.getHeight() - size);
    }
}
