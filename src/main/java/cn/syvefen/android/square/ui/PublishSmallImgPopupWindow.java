/*
 * Shows a small popup holding a row of 80dp image thumbnails for a list of image paths. setData()
 * rebuilds the thumbnails. Each delete button removes the thumbnail, removes its path from the
 * caller's list and posts a DeleteSelectImgEvent. Tapping a thumbnail routes to a preview screen
 * with the current list and the thumbnail's index. Both show() overloads place the window above
 * the navigation bar when one is shown, and re-show it only when forced.
 */
package cn.syvefen.android.square.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.cardview.widget.CardView;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.imgpreview.helper.ImagePreviewHelper;
import cn.syvefen.android.square.publish.event.DeleteSelectImgEvent;
import cn.syvefen.lib.basic.utils.Dp2pxUtils;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PublishSmallImgPopupWindow extends PopupWindow {

    private Activity activity;
    private View rootView;
    /**
     * Parent of the thumbnail views; setData() clears and refills it, and the click handlers read
     * child positions from it.
     */
    private CardView container;

    public PublishSmallImgPopupWindow(Activity context) {
        super(context);
        this.activity = context;
        setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(initContainer(context));
        // Not focusable and not touchable outside, so the window does not take key focus from the
        // activity while it is showing.
        setFocusable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());
    }

    private View initContainer(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_publish_small_img, null);
        container = rootView.findViewById(R.id.container);
        return rootView;
    }

    public void setData(List<String> imgs) {
        // A null or empty list returns before removeAllViews, so the thumbnails from the previous
        // call stay visible.
        if (ListUtils.isEmpty(imgs)) {
            return;
        }
        container.removeAllViews();
        for (int i = 0 ; i < imgs.size(); i++) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_publish_small_photo_layout, container, false);
            ImageView cover = view.findViewById(R.id.imageview_photo);
            ImageView delete = view.findViewById(R.id.iv_delete);
            // The path is stored on the view so the delete handler removes and reports the same
            // string that was loaded.
            cover.setTag(R.id.key_data, imgs.get(i));
            delete.setOnClickListener(v -> {
                container.removeView(view);
                // The caller's list object itself is changed here, not a copy, so the caller sees
                // the deletion and later preview taps send the shortened list.
                imgs.remove(cover.getTag(R.id.key_data));
                EventBus.getDefault().post(new DeleteSelectImgEvent((String) cover.getTag(R.id.key_data)));
            });
            cover.setOnClickListener(v -> {
                // The list is cast to ArrayList, so setData() must be given an ArrayList. The
                // index comes from the view's current position in the container, so it stays
                // correct after earlier thumbnails are deleted.
                RingRouter.instance().route("/square/localImgPreActivity")
                        .withSerializable("KEY_PHOTO", (ArrayList<String>) imgs)
                        .withInt("KEY_IDX", container.indexOfChild(view))
                        .withInt("KEY_TYPE", 2)
                        .withBoolean("hide_edit", true)
                        .withSerializable("KEY_START_RECT", ImagePreviewHelper.getViewRect(container))
                        .navigate(activity);
            });
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(Dp2pxUtils.dip2px(80), Dp2pxUtils.dip2px(80));
            Glide.with(activity).load(imgs.get(i)).into(cover);
            container.addView(view, layoutParams);
        }
    }

    public void show(View anchor, int offsetY, boolean isForce){
        // When the window is already showing, a call without isForce does nothing.
        if (isShowing() && !isForce){
            return;
        }
        if (ScreenUtils.isNavigationBarShow(activity)) {
            // 虚拟按键高度
            offsetY += ScreenUtils.getNormalNavigationBarHeight(activity);
        }
        // A forced call dismisses the showing window first, so the window is shown again at the
        // new offset.
        if (isForce && isShowing()) {
            dismiss();
        }
        // The window is placed at the bottom-left of the screen, offsetY pixels up from the bottom
        // edge.
        showAtLocation(anchor, Gravity.BOTTOM | Gravity.LEFT, 0, offsetY);
    }

    public void show(View anchor, int gravity, int offsetY, boolean isForce){
        if (isShowing() && !isForce){
            return;
        }
        if (ScreenUtils.isNavigationBarShow(activity)) {
            // 虚拟按键高度
            offsetY += ScreenUtils.getNormalNavigationBarHeight(activity);
        }
        if (isForce && isShowing()) {
            dismiss();
        }
        // Here the gravity argument is used as the window gravity, with no x offset.
        showAtLocation(anchor, gravity, 0, offsetY);
    }
}
