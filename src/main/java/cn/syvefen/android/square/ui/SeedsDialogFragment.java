/*
 * Bottom-sheet dialog for picking an operation and then a reason. Operations are shown in a
 * horizontal RecyclerView; choosing one with no reasons submits at once with an empty ReasonEntry.
 * Choosing one that has reasons fills a FlowLayout with one radio button per reason, and each tap
 * submits that reason. When supportSingle is set and there is exactly one operation, the list is
 * skipped and its reasons appear directly. A frozen account, as reported by DataCenter.isFreeze,
 * stops the reasons from being shown.
 */
package cn.syvefen.android.square.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.square.BaseSeedsDialogFragment;
import cn.syvefen.android.square.adapter.TypeAdapter;
import cn.syvefen.android.square.bean.ReasonEntry;
import cn.syvefen.lib.basic.utils.ListUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.internal.FlowLayout;
import com.syvefen.android.share.R;

public class SeedsDialogFragment extends BaseSeedsDialogFragment {
    private RecyclerView mRecyclerView;
    private TypeAdapter mTypeAdapter;
    private FlowLayout mFlowLayout;
    private TextView mTvCancel;
    private View vGap;
    private TextView tvDislikeTip;
    private boolean supportSingle;
    /**
     * Tracks the checked button because the reason buttons sit in separate inflated items, not in
     * one RadioGroup, so single selection has to be enforced by hand.
     */
    private RadioButton lastCheckedSeeds;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_seeds_fragment;
    }

    @Override
    protected void initViews(final View rootView) {
        super.initViews(rootView);
        mRecyclerView = rootView.findViewById(R.id.rv_type);
        mFlowLayout = rootView.findViewById(R.id.fl_seeds);
        mTvCancel = rootView.findViewById(R.id.tv_cancel);
        vGap = rootView.findViewById(R.id.v_gap);
        tvDislikeTip = rootView.findViewById(R.id.tv_seeds_tip);
        // Hides the gap and tip until a reason list is shown.
        seeTitle(false, -1);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        mTypeAdapter = new TypeAdapter(rootView.getContext());
        mRecyclerView.setAdapter(mTypeAdapter);
        if (mOperates != null) {
            mTypeAdapter.updateDataSet(mOperates);
        }

        // Taken only when supportSingle was set before the views were built and mOperates holds
        // exactly one entry.
        if (supportSingle && !ListUtils.isEmpty(mOperates) && mOperates.size() == 1) {
            mFlowLayout.removeAllViews();
            mFlowLayout.setVisibility(View.GONE);
            mCurrentOperate = mOperates.get(0);
            seeTitle(false, -1);
            if (mOperates.get(0).mReasons == null || mOperates.get(0).mReasons.isEmpty()) {
                if (mOnSubmitListener != null) {
                    mOnSubmitListener.onSubmit(mCurrentOperate, new ReasonEntry("", ""));
                }
            } else {
                // cheat是否被冻结
                if(DataCenter.isFreeze(getActivity())){
                    // Cancel is wired here because this return skips the common cancel wiring at
                    // the end of the method.
                    mTvCancel.setOnClickListener((v -> dismiss()));
                    return;
                }
                mRecyclerView.setVisibility(View.GONE);
                mFlowLayout.setVisibility(View.VISIBLE);
                fillFlowView(rootView.getContext(), 0, mOperates.get(0).id);
                vGap.setVisibility(View.GONE);
                // Posted so the height is read after the flow layout has been laid out with its
                // new buttons.
                rootView.post(() -> {
                    if (getDialog() instanceof BottomSheetDialog) {
                        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
                        fixDialogHeight(dialog, rootView.getHeight());
                    }
                });
            }
        } else {
            mFlowLayout.setVisibility(View.GONE);
            mTypeAdapter.setOnItemClickListener((operate, view, pos) -> {
                mFlowLayout.removeAllViews();
                mFlowLayout.setVisibility(View.GONE);
                mCurrentOperate = mOperates.get(pos);
                seeTitle(false, -1);
                // An operation with a null or empty reason list submits immediately and shows no
                // buttons.
                if (mOperates.get(pos).mReasons == null || mOperates.get(pos).mReasons.isEmpty()) {
                    if (mOnSubmitListener != null) {
                        mOnSubmitListener.onSubmit(mCurrentOperate, new ReasonEntry("", ""));
                    }
                } else {
                    // cheat是否被冻结
                    if(DataCenter.isFreeze(getActivity())){
                        return true;
                    }
                    mFlowLayout.setVisibility(View.VISIBLE);
                    fillFlowView(view.getContext(), pos, mOperates.get(pos).id);
                    rootView.post(() -> {
                        if (getDialog() instanceof BottomSheetDialog) {
                            BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
                            fixDialogHeight(dialog, rootView.getHeight());
                        }
                    });
                }
                return false;
            });
        }

        mTvCancel.setOnClickListener((v -> {
            dismiss();
        }));

    }

    /**
     * Fills the flow layout with the reasons of mOperates.get(pos). The id only selects the tip
     * text.
     */
    private void fillFlowView(Context context, int pos, int id) {
        seeTitle(true, id);
        for (ReasonEntry reason : mOperates.get(pos).mReasons) {
            View item = LayoutInflater.from(context).inflate(R.layout.item_dialog_flow, mFlowLayout, false);
            RadioButton tv = item.findViewById(R.id.rb_content);
            // A drawableRight of 0 means the reason has no trailing icon.
            if(reason.drawableRight != 0){
                tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, reason.drawableRight, 0);
            }
            // Each tap submits, so picking a different reason submits again with the new entry.
            tv.setOnClickListener((v) -> {
                if (lastCheckedSeeds != null) {
                    lastCheckedSeeds.setChecked(false);
                }
                tv.setChecked(true);
                lastCheckedSeeds = tv;
                if (mOnSubmitListener != null) {
                    mOnSubmitListener.onSubmit(mCurrentOperate, reason);
                }
            });
            tv.setText(reason.content);
            mFlowLayout.addView(item);
        }
    }

    /**
     * //举报类型 2踩，4举报
     */
    private void seeTitle(boolean b, int id) {
        // The gap and the tip are shown only while a reason list is displayed.
        vGap.setVisibility(b ? View.VISIBLE : View.GONE);
        tvDislikeTip.setVisibility(b ? View.VISIBLE : View.GONE);
        // Id 30 shares the dislike prompt with id 2; any id other than 2, 30 or 4 clears the tip
        // text.
        if (id == 2 || id == 30) {
            tvDislikeTip.setText(getString(R.string.dialog_choose_dislike_reason));
        } else if (id == 4) {
            tvDislikeTip.setText(getString(R.string.dialog_choose_report_reason));
        } else {
            tvDislikeTip.setText(null);
        }
    }

    /**
     * Takes effect only when set before initViews runs, since it is read only there.
     */
    public void setSupportSingle(boolean supportSingle) {
        this.supportSingle = supportSingle;
    }
}
