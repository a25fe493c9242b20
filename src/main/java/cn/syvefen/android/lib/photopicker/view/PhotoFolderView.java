/*
 * A FrameLayout that shows the photo folder list in place, inside the host layout, with a list
 * that slides down over a dim layer fading in. The constructor inflates the layout into this view,
 * wires the list and tap handlers, and builds the in and out animator sets. bindData supplies the
 * folders, show() scrolls to the top and plays the slide-in, and hide() plays the slide-out. When
 * the slide-out finishes, the listener gets onPhotoFolderHide; a row tap first reports the chosen
 * folder and then hides.
 */
package cn.syvefen.android.lib.photopicker.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.lib.common.utils.SimpleAnimatorListener;
import cn.syvefen.android.lib.photopicker.R;
import cn.syvefen.android.lib.photopicker.adapter.FolderAdapter;
import cn.syvefen.android.lib.photopicker.bean.PhotoFolder;
import cn.syvefen.android.lib.photopicker.manager.AlbumConfig;
import cn.syvefen.android.lib.photopicker.manager.PhotoPickerManager;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;

import java.util.List;

/**
 * 图片文件夹选择列表
 */
public class PhotoFolderView extends FrameLayout {

    private AlbumConfig photoPickerConfig;
    private View dimLayout;
    private RecyclerView recyclerView;
    private List<PhotoFolder> folders;
    private FolderAdapter folderAdapter;
    private AnimatorSet inAnimatorSet = new AnimatorSet();
    private AnimatorSet outAnimatorSet = new AnimatorSet();
    private OnPhotoFolderChangedListener mOnPhotoFolderChangedListener;

    public interface OnPhotoFolderChangedListener {
        /**
         * 相册选择回调
         *
         * @param folder 选中的相册
         */
        void onPhotoFolderChanged(PhotoFolder folder);

        /**
         * 相册隐藏回调
         */
        void onPhotoFolderHide();
    }

    public PhotoFolderView(@NonNull Context context) {
        this(context, null);
    }

    public PhotoFolderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must run before initAnim, since the animators target the views it looks up.
     */
    public PhotoFolderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.layout_photo_folder, this);
        photoPickerConfig = PhotoPickerManager.instance().getPhotoPickerConfig();
        initView();
        initAnim();
    }

    /**
     * A null or empty list is ignored, so the adapter keeps the folders it already had.
     */
    public void bindData(List<PhotoFolder> folders) {
        if (ListUtils.isEmpty(folders)) {
            return;
        }
        folderAdapter.setList(folders);
    }

    public RecyclerView getScrollingView() {
        return recyclerView;
    }

    /**
     * The folders field has not been assigned at this point, so the adapter is created with null
     * and gets its rows through bindData.
     */
    private void initView() {
        dimLayout = findViewById(R.id.dim_layout);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        folderAdapter = new FolderAdapter(getContext(), folders);
        recyclerView.setAdapter(folderAdapter);
        // Image loading is paused while a fling settles and resumed when scrolling is idle or
        // dragged.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        PhotoPickerManager.instance().imageEngine.resumeLoad(getContext());
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        PhotoPickerManager.instance().imageEngine.pauseLoad(getContext());
                        break;
                    default:
                        break;
                }
            }
        });
        // The chosen folder is reported before hide() starts the slide-out, so
        // onPhotoFolderChanged comes before onPhotoFolderHide.
        folderAdapter.setOnItemClickListener((adapter, view1, position) -> {
            PhotoFolder item = (PhotoFolder) adapter.getItem(position);
            if (this.mOnPhotoFolderChangedListener != null) {
                this.mOnPhotoFolderChangedListener.onPhotoFolderChanged(item);
            }
            hide();
        });
        dimLayout.setOnClickListener(v -> hide());
    }

    /**
     * Same motion as the popup version: the list moves from −screenHeight to 0 and the dim alpha
     * goes from 0 to 0.7 over 300 ms, linearly. The out set runs the reverse.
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
        // The end listener is added once here and reads the field when the animation ends, so a
        // listener set later still gets the hide callback.
        outAnimatorSet.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (mOnPhotoFolderChangedListener != null) {
                    mOnPhotoFolderChangedListener.onPhotoFolderHide();
                }
            }
        });
    }

    /**
     * Only plays the animation. The hide callback comes from the end listener, 300 ms later.
     */
    public void hide() {
        if (outAnimatorSet != null) {
            outAnimatorSet.start();
        }
    }

    public void setOnPhotoFolderChangedListener(OnPhotoFolderChangedListener mOnPhotoFolderChangedListener) {
        this.mOnPhotoFolderChangedListener = mOnPhotoFolderChangedListener;
    }

    /**
     * Each opening starts with the first folder in view, whatever was scrolled before.
     */
    public void show() {
        recyclerView.scrollToPosition(0);
        if (inAnimatorSet != null) {
            inAnimatorSet.start();
        }
    }

    public void updateSelectState() {
        if (folderAdapter != null) {
            folderAdapter.notifyDataSetChanged();
        }
    }
}
