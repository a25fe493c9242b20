/*
 * Hosts a two-tab strip (camera and hand) that the user switches by swiping. It also reacts to
 * EventBus events by going back, opening an image or video editor for a picked file, or posting
 * RightSlideEvent(false). mTabState is the shared state: swipe callbacks and exitCamera change it,
 * then call updateTabUi to recolor the labels. The tab strip is bound in initViewsAndEvents, so
 * exitCamera and updateTabUi depend on that method having run first.
 */
package cn.syvefen.lib.sensetime.ui.page.square;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import cn.syvefen.android.client.component.middle.platform.base.BasePlatformFragment;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.MediaSaveEvent;
import cn.syvefen.lib.sensetime.bean.PickPhotoEvent;
import cn.syvefen.lib.sensetime.bean.RightSlideEvent;
import cn.syvefen.lib.sensetime.bean.SquareCameraBackEvent;
import cn.syvefen.lib.sensetime.media.video.edit.clip.view.activity.VideoClipActivity;
import cn.syvefen.lib.sensetime.ui.page.edt_image.SquareCameraEditActivity;
import cn.syvefen.lib.sensetime.ui.page.launch.Presenter;
import cn.syvefen.lib.sensetime.ui.view.ScrollConstraintLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

@Deprecated
@RegisterEventBus
public class LeftFragment extends BasePlatformFragment {

    /**
     * String constants that serve as the allowed values of mTabState.
     */
    @interface TabState {
        String tabCamera = "tabCamera";
        String tabHand = "tabHand";
    }

    private ScrollConstraintLayout clTab;
    private TextView tvHand;
    private TextView tvCamera;

    /**
     * Starts on the camera tab. Swipes and exitCamera flip it, and each change is followed by
     * updateTabUi.
     */
    private @LeftFragment.TabState
    String mTabState = TabState.tabCamera;

    public LeftFragment() {

    }

    private void initFragment() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.commit();
    }

    public static LeftFragment newInstance() {
        LeftFragment fragment = new LeftFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    /**
     * Paints the active tab label opaque white and the other one "#99ffffff", which is white with
     * alpha 0x99, about 60% opacity.
     */
    private void updateTabUi() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        switch (mTabState) {
            case TabState.tabCamera:
                tvCamera.setTextColor(Color.parseColor("#ffffff"));
                tvHand.setTextColor(Color.parseColor("#99ffffff"));
                break;
            case TabState.tabHand:
                tvHand.setTextColor(Color.parseColor("#ffffff"));
                tvCamera.setTextColor(Color.parseColor("#99ffffff"));
                break;
        }
        ft.commit();
    }


    @Override
    protected int getRootLayoutRes() {
        return R.layout.frag_left;
    }

    /**
     * Sets the root view's layout height to the given pixel value and requests a relayout. Nothing
     * happens if that view cannot be found.
     */
    public void refreshRoot(int bottomMargin) {
        if (vh != null && vh.getView(R.id.rlRoot) != null) {
            vh.getView(R.id.rlRoot).getLayoutParams().height = bottomMargin;
            vh.getView(R.id.rlRoot).requestLayout();
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initViewsAndEvents(View view) {
        tvHand = view.findViewById(R.id.tv_hand);
        tvCamera = view.findViewById(R.id.tv_camera);
        clTab = view.findViewById(R.id.cl_tab);

        // A swipe changes state only from the opposite tab. A second left swipe while already on
        // the hand tab does nothing, and the same goes for right swipes on the camera tab.
        clTab.setOnScrollListener(new ScrollConstraintLayout.OnScrollListener() {
            @Override
            public void onLeft() {
                if (mTabState == TabState.tabCamera) {
                    mTabState = TabState.tabHand;
                    updateTabUi();
                }
            }

            @Override
            public void onRight() {
                if (mTabState == TabState.tabHand) {
                    mTabState = TabState.tabCamera;
                    updateTabUi();
                }
            }
        });

        // The labels are colored right away from the initial camera state, before the first layout
        // pass.
        initFragment();
        updateTabUi();

        // Posting delays the scroll until the view is attached. measure(0, 0) passes UNSPECIFIED
        // specs, so the child reports its natural width before layout. The strip then scrolls by a
        // quarter of it, for example 200 px for an 800 px child.
        clTab.post(() -> {
            View child = clTab.getChildAt(0);
            child.measure(0, 0);
            clTab.setScrollX(child.getMeasuredWidth() / 4);
        });
    }

    public boolean isEnable() {
        return false;
    }

    public void setEnable(boolean enable) {
    }

    public void setCameraClose(boolean isCloseCamera) {
    }

    public void setAdviceAvatarFace() {
    }

    /**
     * 退出相机，把相机tab还原
     */
    public void exitCamera() {
        // Needs initViewsAndEvents to have run, since clTab is used directly. Here the laid-out
        // width is read, and the offset is 5 dp less than the initial quarter-width scroll.
        mTabState = TabState.tabCamera;
        updateTabUi();
        View child = clTab.getChildAt(0);
        clTab.setScrollX(child.getWidth() / 4 - (int) ScreenUtils.dpToPx(5F));
    }

    private final int mSourceSquareCamera = 2;

    /**
     * EventBus delivers on the posting thread by default, so the back press is moved to the UI
     * thread. It is dropped unless this fragment is resumed.
     */
    @Subscribe
    public void handleBackEvent(SquareCameraBackEvent event) {
        RxUtils.runOnUiThread(o -> {
            if (!isResumed()) {
                return;
            }
            getActivity().onBackPressed();
        });
    }

    @Subscribe
    public void handleCameraPickPhoto(PickPhotoEvent event) {
        // Null events and empty path lists are ignored. Only the first path is ever opened.
        if (event == null) return;
        ArrayList<String> savePaths = event.images;
        boolean isVideo = event.isVideo;
        if (ListUtils.isEmpty(savePaths)) {
            return;
        }
        if (isVideo) {
            VideoClipActivity.launch(getActivity(), savePaths.get(0), mSourceSquareCamera, true);
        } else {
            // The type is chosen by a ".gif" substring anywhere in the path. For example,
            // "/sdcard/a.gif" gives "gif" and "/sdcard/a.jpg" gives "image".
            SquareCameraEditActivity.launch(getActivity(), savePaths.get(0), savePaths.get(0).contains(".gif") ? "gif" : "image");
        }
        // Posted for both videos and images, after the editor has been launched.
        MartianEvent.post(new RightSlideEvent(false));
    }

    @Subscribe
    public void handleMediaSave(MediaSaveEvent event) {
        // Like the back event, this runs on the UI thread and posts only while the fragment is
        // resumed.
        RxUtils.runOnUiThread(o -> {
            if (!isResumed()) {
                return;
            }
            MartianEvent.post(new RightSlideEvent(false));
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }


}
