/*
 * Fixed-size dialog with exit and join buttons that forward taps to the listener given to
 * newInstance. The listener is kept only in a field and not in fragment arguments. A fragment
 * rebuilt by the system through the empty constructor therefore has no listener, and both buttons
 * then do nothing.
 */
package cn.syvefen.lib.sensetime.p2v;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.avatar.BaseDialogFragment;

public class NewYearShareDialogFragment extends BaseDialogFragment {

    private static final String KEY_DATA = "KEY_DATA";

    private OnNewYearShareClickListener mOnClickListener;

    public NewYearShareDialogFragment() {

    }

    public static NewYearShareDialogFragment newInstance(OnNewYearShareClickListener onClickListener) {
        NewYearShareDialogFragment dialogFragment = new NewYearShareDialogFragment();
        dialogFragment.mOnClickListener = onClickListener;
        return dialogFragment;
    }

    /**
     * Width and height both come from dimension resources, so the dialog size is changed in the
     * dimens files rather than in code.
     */
    @Override
    protected int getDialogWidth() {
        return getResources().getDimensionPixelSize(R.dimen.x562);
    }

    @Override
    protected int getDialogHeight() {
        return getResources().getDimensionPixelSize(R.dimen.x294);
    }

    /**
     * Exit maps to onCancel and join maps to onConfirm. Neither click dismisses the dialog in this
     * code, so the listener must dismiss it if that is wanted.
     */
    @Override
    protected View createDialogView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.new_year_virtual_layout, container, false);
        View tvExit = view.findViewById(R.id.tv_exit);
        View tvJoin = view.findViewById(R.id.tv_join);
        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onCancel();
                }
            }
        });
        tvJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onConfirm();
                }
            }
        });
        return view;
    }

    public interface OnNewYearShareClickListener {

        void onConfirm();

        void onCancel();
    }


}
