/*
 * Bottom-sheet menu with delete and cancel buttons; each click is passed to every registered
 * listener along with the dialog itself, so a listener can act on or dismiss it. Listeners are
 * kept in a list that is created by the first addListener call and released in onDestroy.
 */
package cn.syvefen.android.component.notice.dialog;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.fragment.BaseBottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class DeleteMenuDialog extends BaseBottomSheetDialogFragment {

    private List<CommunicateDialogActionListener> mListeners;

    public static DeleteMenuDialog newInstance() {
        return new DeleteMenuDialog();
    }

    public void addListener(CommunicateDialogActionListener listener) {
        // The list is created only on the first add, so both click handlers check for null when no
        // listener was ever registered.
        if (mListeners == null) {
            mListeners = new ArrayList<>();
        }
        mListeners.add(listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.c_ct_dialog_delete_menu;
    }

    @Override
    protected void initViews(View view) {
        // Listeners run in the order they were added; duplicates are kept, so a listener added
        // twice is called twice.
        view.findViewById(R.id.btn_delete_notice).setOnClickListener(v -> {
            if (mListeners != null) {
                for (CommunicateDialogActionListener listener : mListeners) {
                    listener.onDeleteButtonClick(this);
                }
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            if (mListeners != null) {
                for (CommunicateDialogActionListener listener : mListeners) {
                    listener.onCancel(this);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the listeners so the fragment stops holding them after it is destroyed; a later
        // addListener starts a new list.
        mListeners = null;
    }

    public interface CommunicateDialogActionListener {
        void onDeleteButtonClick(DeleteMenuDialog dialog);

        void onCancel(DialogFragment dialog);
    }
}
