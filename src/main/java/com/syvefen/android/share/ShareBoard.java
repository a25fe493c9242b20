/*
 * Shows a bottom share panel and passes each tap on an entry to listeners the caller supplies. The
 * caller builds it with visibility flags, sets any of three listeners, then calls show. The
 * listeners are read from fields only when a tap or dismissal happens, so a listener set after
 * show still takes effect. Each show inflates a new panel and replaces the stored dialog. An entry
 * tap and the close button both end in the dialog's dismiss listener.
 */
package com.syvefen.android.share;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import cn.syvefen.android.lib.share.bean.SharePlatform;

import com.syvefen.android.share.databinding.RingSharePanelBinding;

/**
 * The share panel (ring_share_panel) as a bottom dialog. A tap on a platform reports the view and
 * its platform to the choose listener, then to the share-click listener, and closes the panel; the
 * chat, square and save entries report a null platform. The flags show the optional entries:
 * chat, square, and in the long form save and weibo.
 */
public class ShareBoard implements View.OnClickListener {

    /**
     * Gets the tapped view and its platform after any choose listener has run; the platform is
     * null for the chat, square and save entries.
     */
    public interface OnShareClickListener {
        void onClick(View view, SharePlatform platform);
    }

    /**
     * Called first on a tap, before the share-click listener runs and before the panel closes.
     */
    public interface OnPlatformChooseListener {
        void onChoose(View view, SharePlatform platform);
    }

    /**
     * Called whenever the dialog closes, whether by an entry tap, the close button or any other
     * dismissal.
     */
    public interface OnDismissListener {
        void onDismiss();
    }

    private final Activity activity;
    private final boolean showChat;
    private final boolean showSquare;
    private final boolean showSave;
    private final boolean showWeibo;
    private Dialog dialog;
    private OnShareClickListener onShareClickListener;
    private OnPlatformChooseListener onPlatformChooseListener;
    private OnDismissListener onDismissListener;

    public ShareBoard(Activity activity, boolean showChat, boolean showSquare) {
        // The short form hides the save entry and shows the weibo entry.
        this(activity, showChat, showSquare, false, true);
    }

    public ShareBoard(Activity activity, boolean showChat, boolean showSquare, boolean showSave, boolean showWeibo) {
        this.activity = activity;
        this.showChat = showChat;
        this.showSquare = showSquare;
        this.showSave = showSave;
        this.showWeibo = showWeibo;
    }

    public void setOnShareClickListener(OnShareClickListener listener) {
        onShareClickListener = listener;
    }

    public void setOnPlatformChooseListener(OnPlatformChooseListener listener) {
        onPlatformChooseListener = listener;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
    }

    public void show(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // A new binding is made on each call, so a second show builds a second panel and the
        // dialog field then points at the newest one.
        RingSharePanelBinding binding = RingSharePanelBinding.inflate(activity.getLayoutInflater());
        binding.shareBoardWeixin.setOnClickListener(this);
        binding.shareBoardPengyouquan.setOnClickListener(this);
        binding.shareBoardQq.setOnClickListener(this);
        binding.shareBoardKongjian.setOnClickListener(this);
        binding.shareBoardWeibo.setOnClickListener(this);
        binding.shareBoardChat.setOnClickListener(this);
        binding.shareBoardSquare.setOnClickListener(this);
        binding.shareBoardSave.setOnClickListener(this);
        // The close button bypasses onClick, so only the dismiss listener hears of it; the lambda
        // reads the dialog field at tap time.
        binding.shareBoardClose.setOnClickListener(v -> dialog.dismiss());
        binding.shareBoardChat.setVisibility(showChat ? View.VISIBLE : View.GONE);
        binding.shareBoardSquare.setVisibility(showSquare ? View.VISIBLE : View.GONE);
        binding.shareBoardSave.setVisibility(showSave ? View.VISIBLE : View.GONE);
        binding.shareBoardWeibo.setVisibility(showWeibo ? View.VISIBLE : View.GONE);

        dialog = new Dialog(activity);
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        dialog.setOnDismissListener(d -> {
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        });
        // Bottom gravity with full width and content height places the dialog as a sheet along the
        // bottom edge of the screen.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    /**
     * Maps panel ids to platforms; any id not listed here, such as chat, square or save, yields
     * null.
     */
    private static SharePlatform platformOf(int id) {
        if (id == R.id.share_board_weixin) {
            return SharePlatform.WEIXIN;
        } else if (id == R.id.share_board_pengyouquan) {
            return SharePlatform.WEIXIN_CIRCLE;
        } else if (id == R.id.share_board_qq) {
            return SharePlatform.QQ;
        } else if (id == R.id.share_board_kongjian) {
            return SharePlatform.QZONE;
        } else if (id == R.id.share_board_weibo) {
            return SharePlatform.SINA;
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        SharePlatform platform = platformOf(v.getId());
        if (onPlatformChooseListener != null) {
            onPlatformChooseListener.onChoose(v, platform);
        }
        if (onShareClickListener != null) {
            onShareClickListener.onClick(v, platform);
        }
        // Dismissing fires the dialog's dismiss listener and, through it, the caller's
        // OnDismissListener.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
