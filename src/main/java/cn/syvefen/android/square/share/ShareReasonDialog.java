/*
 * A bottom dialog fragment for choosing why a post is disliked or reported. Reasons appear as
 * flex-wrapped chips, and operateId picks the title and whether two fixed dislike buttons appear.
 * Choosing a reason, tapping a fixed button, tapping outside, or tapping back plays an exit
 * animation whose end calls dismiss(). The chosen ReasonEntry goes to the item listener as soon as
 * the exit starts. onCreateDialog supplies an OutsideClickDialog, so an outside touch plays the
 * exit animation instead of cancelling at once. setDialogHeight and the constructor arguments must
 * be in place before initView reads them.
 */
package cn.syvefen.android.square.share;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment;
import cn.syvefen.android.lib.common.utils.SimpleAnimationListener;
import cn.syvefen.android.square.bean.ReasonEntry;
import cn.syvefen.android.square.share.adapter.SeedsDislikeAdapter;
import cn.syvefen.lib.basic.utils.Dp2pxUtils;
import cn.syvefen.lib.basic.utils.ListUtils;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.syvefen.android.share.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ShareReasonDialog extends BaseKotlinDialogFragment implements View.OnClickListener {


    private OnItemReasonClickListener mOnItemReasonClickListener;
    private RecyclerView recyclerView;
    /**
     * The root's minimum height, applied in initView; 0 leaves no minimum.
     */
    private int dialogHeight = 0;
    private TextView tvBack, tvTitle, tvReason;
    private ConstraintLayout ctlRoot, ctlCustom;
    private TextView tvDislikeContent, tvDislikeAuthor;
    private FrameLayout flDislikeContent, flDislikeAuthor;
    private Activity context;
    private Animation inRightAnimation;
    private Animation outRightAnimation;
    private Animation outBottomAnimation;

    /**
     * 2 shows the dislike title and the two fixed dislike buttons, 30 shows the dislike title
     * only, and 4 shows the report title and hides the buttons.
     */
    private int operateId;
    private List<ReasonEntry> mReasons;

    private OnOutsideClickListener mOnOutsideClickListener;

    /**
     * Leaves context and mReasons null and operateId 0. With operateId 0, neither setTitle nor the
     * button branch of fillFlowView sets anything.
     */
    public ShareReasonDialog() {
    }

    public void setDialogHeight(int dialogHeight) {
        this.dialogHeight = dialogHeight;
    }

    public ShareReasonDialog(Activity context, int operateId, List<ReasonEntry> reasons) {
        super();
        this.context = context;
        this.operateId = operateId;
        mReasons = reasons;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_dialog_share_reason;
    }

    @Override
    public void initView() {
        // If there is no root view, the method returns early and no fields are bound; the click
        // and touch handlers then find ctlRoot null and dismiss directly.
        if (getMRootView() == null) {
            return;
        }
        ctlRoot = getMRootView().findViewById(R.id.ctlRoot);
        tvBack = getMRootView().findViewById(R.id.tv_back);
        tvTitle = getMRootView().findViewById(R.id.tv_title);
        tvReason = getMRootView().findViewById(R.id.tv_reason);
        recyclerView = getMRootView().findViewById(R.id.recyclerView);
        ctlCustom = getMRootView().findViewById(R.id.ctlCustom);
        tvDislikeContent = getMRootView().findViewById(R.id.tvDislikeContent);
        tvDislikeAuthor = getMRootView().findViewById(R.id.tvDislikeAuthor);
        flDislikeContent = getMRootView().findViewById(R.id.flDislikeContent);
        flDislikeAuthor = getMRootView().findViewById(R.id.flDislikeAuthor);
        ctlRoot.setMinHeight(dialogHeight);
        // Top and bottom padding is added only when there is a reason list to show.
        if (!ListUtils.isEmpty(mReasons)) {
            ctlRoot.setPadding(0, Dp2pxUtils.dip2px(23), 0, Dp2pxUtils.dip2px(20));
        }
        setTitle(operateId);
        fillFlowView();
        tvBack.setOnClickListener(this);
        flDislikeContent.setOnClickListener(this);
        flDislikeAuthor.setOnClickListener(this);
        // Until this runs, the animation fields are null, so the back, outside and item handlers
        // fall back to calling dismiss() directly.
        initAnim();
    }

    public void setOnItemReasonClickListener(OnItemReasonClickListener onItemReasonClickListener) {
        mOnItemReasonClickListener = onItemReasonClickListener;
    }

    private void fillFlowView() {
        if (operateId == 2) {
            ctlCustom.setVisibility(View.VISIBLE);
            Drawable dislikeContentDrawable = getResources().getDrawable(R.drawable.icon_dislike_content);
            Drawable dislikeAuthorDrawable = getResources().getDrawable(R.drawable.icon_dislike_author);
            // setCompoundDrawables draws each drawable at the bounds it already has, so both icons
            // get 18 dp square bounds first.
            dislikeContentDrawable.setBounds(0, 0, Dp2pxUtils.dip2px(18), Dp2pxUtils.dip2px(18));
            dislikeAuthorDrawable.setBounds(0, 0, Dp2pxUtils.dip2px(18), Dp2pxUtils.dip2px(18));
            tvDislikeContent.setCompoundDrawables(dislikeContentDrawable, null, null, null);
            tvDislikeAuthor.setCompoundDrawables(dislikeAuthorDrawable, null, null, null);
            tvDislikeContent.setCompoundDrawablePadding(Dp2pxUtils.dip2px(10));
            tvDislikeAuthor.setCompoundDrawablePadding(Dp2pxUtils.dip2px(10));
        } else if (operateId == 4) {
            // Any operateId other than 2 or 4 leaves this block as the layout declares it.
            ctlCustom.setVisibility(View.GONE);
        }
        if (!ListUtils.isEmpty(mReasons)) {
            tvReason.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            SeedsDislikeAdapter dislikeAdapter = new SeedsDislikeAdapter(mReasons);
            recyclerView.setItemAnimator(null);
            recyclerView.setLayoutManager(new FlexboxLayoutManager(context));
            recyclerView.setAdapter(dislikeAdapter);
            // Only items that are ReasonEntry are acted on. The exit animation starts before the
            // listener is told, so the callback runs while the dialog is still on screen.
            dislikeAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (adapter.getItem(position) != null && adapter.getItem(position) instanceof ReasonEntry) {
                    startBottomAnim();
                    if (mOnItemReasonClickListener != null) {
                        mOnItemReasonClickListener.onItemReasonClick((ReasonEntry) adapter.getItem(position));
                    }
                }
            });
        } else {
            tvReason.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            // With the chip list gone, the buttons get a 27 dp top margin to stand off the title.
            if (operateId == 2) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ctlCustom.getLayoutParams();
                layoutParams.topMargin = Dp2pxUtils.dip2px(27);
                ctlCustom.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Loaded from the application context, so they do not depend on the fragment's own context
     * being set. Both exit animations dismiss when they end; the slide-in has no listener.
     */
    private void initAnim() {
        inRightAnimation = AnimationUtils.loadAnimation(CornerStone.getContext(), R.anim.slide_in_from_right);
        outRightAnimation = AnimationUtils.loadAnimation(CornerStone.getContext(), R.anim.slide_out_to_right);
        outBottomAnimation = AnimationUtils.loadAnimation(CornerStone.getContext(), R.anim.dialog_down_exit);
        outRightAnimation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                dismiss();
            }
        });
        outBottomAnimation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                dismiss();
            }
        });
    }

    private void setTitle(int operateId) {
        switch (operateId) {
            case 2:
            case 30:
                tvTitle.setText("选择不喜欢的原因，减少相似推荐");
                tvReason.setText("屏蔽标签");
                // fillFlowView sets this visibility again from the same list check.
                tvReason.setVisibility(ListUtils.isEmpty(mReasons) ? View.GONE : View.VISIBLE);
                break;
            case 4:
                tvTitle.setText("选择举报原因");
                tvReason.setText("举报标签");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_back) {
            // Back slides the panel out to the right, and dismissal waits for the animation to
            // end.
            if (ctlRoot != null && outRightAnimation != null) {
                ctlRoot.startAnimation(outRightAnimation);
            } else {
                dismiss();
            }
        } else if (id == R.id.flDislikeContent) {
            startBottomAnim();
            if (mOnItemReasonClickListener != null) {
                // The fixed buttons pass a ReasonEntry built from constant strings, not an item
                // from the list.
                mOnItemReasonClickListener.onItemReasonClick(new ReasonEntry("不喜欢该内容", "不喜欢内容"));
            }
        } else if (id == R.id.flDislikeAuthor) {
            startBottomAnim();
            if (mOnItemReasonClickListener != null) {
                mOnItemReasonClickListener.onItemReasonClick(new ReasonEntry("不喜欢该作者", "不喜欢该Ringer"));
            }
        }
    }

    @Override
    protected float dimAmount() {
        return 1F;
    }

    @Override
    protected int windowMode() {
        return 1;
    }

    @Override
    protected int gravity() {
        return Gravity.BOTTOM;
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Substitutes the touch-intercepting dialog for a plain one, so outside taps reach the
        // listener set below.
        OutsideClickDialog mi = new OutsideClickDialog(getContext(), R.style.NoTitleDialog);

        // On restore, the fragment's constructor arguments are gone, so it dismisses instead of
        // showing an empty dialog.
        if (savedInstanceState != null) {
            // 弹框已经因异常被系统异常终止，不应该再展示
            this.dismiss();
            return mi;
        }

        // Returns true in every case, so OutsideClickDialog never falls back to the default
        // cancel. The outside listener is notified only when the animation path runs.
        mi.setOnOutsideClickListener(() -> {
            if (ctlRoot != null && outBottomAnimation != null) {
                ctlRoot.startAnimation(outBottomAnimation);
                if(mOnOutsideClickListener!=null){
                    mOnOutsideClickListener.onOutsideClick();
                }
                return true;
            } else {
                dismiss();
                return true;
            }

        });
        // Called before any content is set on the dialog, which a window feature request requires.
        mi.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return mi;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window dialogWindow = getDialog().getWindow();
            WindowManager.LayoutParams mAttributes = dialogWindow.getAttributes();

            // 注意!!! 处理状态栏和导航栏显示隐藏问题
            if (getActivity() != null && getActivity().getWindow() != null) {
                Window activityWindow = getActivity().getWindow();
                if (activityWindow.getAttributes() != null) {
                    // Copies the activity's window flags and, below, its system UI visibility, so
                    // the dialog keeps the same fullscreen and bar state as the screen beneath it.
                    mAttributes.flags = activityWindow.getAttributes().flags;
                }
                if (activityWindow.getDecorView() != null) {
                    dialogWindow.getDecorView().setSystemUiVisibility(activityWindow.getDecorView().getSystemUiVisibility());
                }
            }

            // 去掉弹框布局显示动画
            mAttributes.windowAnimations = -1;

            dialogWindow.setAttributes(mAttributes);
            // Full width and content height; together with the BOTTOM gravity, the panel sits on
            // the bottom edge.
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // onStart runs each time the fragment starts, so the slide-in replays, for example
            // after returning from the background.
            if (ctlRoot != null && inRightAnimation != null) {
                ctlRoot.startAnimation(inRightAnimation);
            }
        }
    }
    /**
     * Shared exit for reason choices and the fixed buttons: slide the panel down if it is ready,
     * otherwise dismiss at once.
     */
    private void startBottomAnim() {
        if (ctlRoot != null && outBottomAnimation != null) {
            ctlRoot.startAnimation(outBottomAnimation);
        } else {
            dismiss();
        }
    }

    public void setOnOutsideClickListener(OnOutsideClickListener listener){
        this.mOnOutsideClickListener = listener;
    }

    public interface OnItemReasonClickListener {
        void onItemReasonClick(ReasonEntry entry);
    }

    public interface OnOutsideClickListener{
        void onOutsideClick();
    }
}
