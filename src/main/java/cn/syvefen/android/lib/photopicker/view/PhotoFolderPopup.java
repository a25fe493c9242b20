/*
 * Shows the list of photo folders in a PopupWindow that sits just below an anchor view, with the
 * list sliding down over a dimmed backdrop. The constructor inflates the content, sets the window
 * size and focus flags, and then builds two 300 ms animator sets; the listener gets onShow when
 * the popup opens, onPhotoFolderChanged when a row is tapped, and onDismiss when it closes. A tap
 * on a row or on the dim area calls dismiss(), which plays the slide-out set and removes the
 * window only when that animation ends. The isDismiss flag makes dismiss() return at once while
 * that real dismissal is running.
 */
package cn.syvefen.android.lib.photopicker.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.photopicker.R;
import cn.syvefen.android.lib.photopicker.adapter.FolderAdapter;
import cn.syvefen.android.lib.photopicker.bean.PhotoFolder;
import cn.syvefen.android.lib.photopicker.manager.AlbumConfig;
import cn.syvefen.android.lib.photopicker.manager.PhotoPickerManager;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;

import java.util.List;

public class PhotoFolderPopup extends PopupWindow {

    /**
     * Builds the content view and keeps references to the dim layer and list, which initAnim later
     * animates. The adapter gets the folder list passed to the constructor.
     */
    @SuppressLint("InflateParams")
    private View initContainer() {
        View view = inflater.inflate(R.layout.layout_photo_folder, null);
        dimLayout = view.findViewById(R.id.dim_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        folderAdapter = new FolderAdapter(mContext, folders);
        recyclerView.setAdapter(folderAdapter);
        // Image loading is paused while a fling is settling and resumed once the list is idle or
        // being dragged by the finger.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        PhotoPickerManager.instance().imageEngine.resumeLoad(mContext);
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        PhotoPickerManager.instance().imageEngine.pauseLoad(mContext);
                        break;
                    default:
                        break;

                }
            }
        });
        // The listener gets the folder name and photo list before dismiss() runs, so
        // onPhotoFolderChanged always comes before onDismiss.
        folderAdapter.setOnItemClickListener((adapter, view1, position) -> {
            PhotoFolder item = (PhotoFolder) adapter.getItem(position);
            if (this.mOnPhotoFolderChangedListener != null) {
                this.mOnPhotoFolderChangedListener.onPhotoFolderChanged(item.getName(), item.getPhotoList());
            }
            dismiss();
        });
        // Tapping the dimmed area outside the list closes the popup through the same animated
        // path.
        dimLayout.setOnClickListener(v -> dismiss());
        return view;
    }

    /**
     * True only while super.dismiss() runs from the animation end, so nested dismiss() calls made
     * during it return at once.
     */
    private boolean isDismiss = false;

    /**
     * Listener calls happen before the animation, so onDismiss fires at the start of the slide-out
     * rather than when the window is gone. Each call restarts outAnimatorSet from the start.
     */
    @Override
    public void dismiss() {
        if (isDismiss) {
            return;
        }
        if (mOnPhotoFolderChangedListener != null) {
            mOnPhotoFolderChangedListener.onDismiss();
        }
        // Earlier end listeners are removed before the new one is added, so each animation end
        // calls super.dismiss() only once.
        if (outAnimatorSet != null) {
            outAnimatorSet.removeAllListeners();
            outAnimatorSet.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    // isDismiss is set around super.dismiss() so that a dismiss() call coming back
                    // during the real dismissal returns early instead of starting the animation
                    // again.
                    isDismiss = true;
                    PhotoFolderPopup.super.dismiss();
                    isDismiss = false;
                }
            });
            outAnimatorSet.start();
        }

    }

    /**
     * Checks the adapter's current data, not the list passed to the constructor.
     */
    public boolean isEmpty() {
        return ListUtils.isEmpty(folderAdapter.getData());
    }

    private final AlbumConfig photoPickerConfig;
    private final Activity mContext;
    private View dimLayout;
    private RecyclerView recyclerView;
    private final LayoutInflater inflater;
    private List<PhotoFolder> folders;
    private FolderAdapter folderAdapter;
    private PhotoFolderPopup.OnPhotoFolderChangedListener mOnPhotoFolderChangedListener;
    /**
     * Built once in initAnim and reused on every show and dismiss.
     */
    private AnimatorSet inAnimatorSet = new AnimatorSet();
    private AnimatorSet outAnimatorSet = new AnimatorSet();

    /**
     * The order here matters: initContainer must run before initAnim because the animators target
     * dimLayout and recyclerView, which exist only after inflation.
     */
    public PhotoFolderPopup(@NonNull Activity context, List<PhotoFolder> folders, PhotoFolderPopup.OnPhotoFolderChangedListener mOnPhotoFolderChangedListener) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        this.folders = folders;
        this.mOnPhotoFolderChangedListener = mOnPhotoFolderChangedListener;
        setContentView(initContainer());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Below Android N the window fills the parent. From N on, the height is the screen height
        // minus the status bar minus 52 dp; for example, 1920 − 72 − 156 (52 dp at density 3)
        // gives 1692 px.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            setHeight((int) (ScreenUtils.getScreenHeight() - ScreenUtils.getStatusBarHeight() - ScreenUtils.dpToPx(52)));
        }
        // Focusable plus outside-touchable lets a touch outside the window or a back press close
        // the popup.
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Style 0 turns off the window's own animation, so only the animator sets move the
        // content.
        setAnimationStyle(0);
        initAnim();
        photoPickerConfig = PhotoPickerManager.instance().getPhotoPickerConfig();
    }

    /**
     * The list slides from one full screen height above into place while the dim layer fades from
     * 0 to 0.7 alpha. The out set does the reverse. Both sets play their pair together, linearly,
     * over 300 ms.
     */
    private void initAnim() {
        int screenHeight = ScreenUtils.getScreenHeight();
        ObjectAnimator dimLayoutAnimator1 = ObjectAnimator.ofFloat(dimLayout, "alpha", 0, 0.7f);
        ObjectAnimator dimLayoutAnimator2 = ObjectAnimator.ofFloat(dimLayout, "alpha", 0.7f, 0);

        ObjectAnimator recyclerViewAnimator1 = ObjectAnimator.ofFloat(recyclerView, "translationY", -screenHeight, 0);
        ObjectAnimator recyclerViewAnimator2 = ObjectAnimator.ofFloat(recyclerView, "translationY", 0, -screenHeight);
        LinearInterpolator interpolator = new LinearInterpolator();
        inAnimatorSet.play(recyclerViewAnimator1).with(dimLayoutAnimator1);
        inAnimatorSet.setDuration(300);
        inAnimatorSet.setInterpolator(interpolator);

        outAnimatorSet.play(recyclerViewAnimator2).with(dimLayoutAnimator2);
        outAnimatorSet.setDuration(300);
        outAnimatorSet.setInterpolator(interpolator);
    }

    /**
     * The popup's top edge is placed at the anchor's bottom in window coordinates; an anchor at y
     * 200 that is 150 px tall puts the popup at y 350.
     */
    public void show(View anchor) {
        int[] anchorLoc = new int[2];
        anchor.getLocationInWindow(anchorLoc);
        showAtLocation(anchor, Gravity.NO_GRAVITY, 0, anchorLoc[1] + anchor.getHeight());
        if (mOnPhotoFolderChangedListener != null) {
            mOnPhotoFolderChangedListener.onShow();
        }
        if (inAnimatorSet != null) {
            inAnimatorSet.start();
        }
    }

    public interface OnPhotoFolderChangedListener {
        void onPhotoFolderChanged(String folderName, List<Photo> photos);

        void onDismiss();

        void onShow();
    }

    /**
     * Rebinds every row so the folder rows show the current selection state.
     */
    public void updateSelectState() {
        if (folderAdapter != null) {
            folderAdapter.notifyDataSetChanged();
        }
    }


}
