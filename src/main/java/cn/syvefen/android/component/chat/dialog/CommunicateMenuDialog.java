/*
 * Bottom sheet menu with voice chat, video chat and cancel buttons, created through newInstance so
 * the video flag is kept in the fragment arguments. initViews reads that flag back, greys out the
 * video entry when it is false, and wires each button to call the matching method on every
 * registered listener in the order they were added. Listeners are kept only in a field, so they
 * are not restored when the fragment is recreated, and onDestroy clears them.
 */
package cn.syvefen.android.component.chat.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.fragment.BaseBottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class CommunicateMenuDialog extends BaseBottomSheetDialogFragment {
    private boolean canVideo;
    /**
     * Stores the flag under the "canVideo" key, the same key initViews reads, so it survives
     * recreation of the fragment.
     */
    public static CommunicateMenuDialog newInstance(boolean canVideo) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("canVideo", canVideo);
        CommunicateMenuDialog state = new CommunicateMenuDialog();
        state.setArguments(bundle);
        return state;
    }

    public interface CommunicateDialogActionListener {
        void onVideoButtonClick(CommunicateMenuDialog dialog , boolean canChat);
        void onVoiceButtonClick(CommunicateMenuDialog dialog);
        void onCancel(DialogFragment dialog);
    }

    private List<CommunicateDialogActionListener> mListeners;

    /**
     * Creates the list on first use; a listener added twice is called twice for each click.
     */
    public void addListener(CommunicateDialogActionListener listener) {
        if (mListeners == null) {
            mListeners = new ArrayList<>();
        }
        mListeners.add(listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.c_ct_dialog_communicate_menu;
    }

    @Override
    protected void initViews(View view) {
        // With no arguments canVideo stays false, so the video entry is drawn as disabled.
        if (getArguments() != null) {
            this.canVideo = getArguments().getBoolean("canVideo");
        }
        // Only the icon and text colour change; the video button stays clickable and still calls
        // onVideoButtonClick with false, which leaves the decision to the listeners.
        if (!canVideo){
            view.findViewById(R.id.img_flag).setBackgroundResource(R.drawable.c_ct_icon_video_chat_enable);
            if (getContext() != null) ((TextView) view.findViewById(R.id.tv_name)).setTextColor(ContextCompat.getColor(getContext(), R.color.c_ct_color_s_20));
        }
        view.findViewById(R.id.btn_voice_chat).setOnClickListener(v -> {
            if (mListeners != null) {
                for (CommunicateDialogActionListener listener : mListeners) {
                    listener.onVoiceButtonClick(this);
                }
            }
        });
        view.findViewById(R.id.btn_video_chat).setOnClickListener(v -> {
            if (mListeners != null) {
                for (CommunicateDialogActionListener listener : mListeners) {
                    listener.onVideoButtonClick(this,canVideo);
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
        // Drops the listeners so the destroyed fragment no longer holds references to them.
        mListeners = null;
    }
}
