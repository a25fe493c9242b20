/*
 * Shows a full-width card above an anchor view that resolves a music link through ChatApiService
 * and displays its name, author and cover. setUrl must come before show, because show resets the
 * card, positions it and then calls recognize, which encodes the stored url and sends the request.
 * Each request gets a sequence number, so only the latest response updates the card and the music
 * field. getMusic returns null until that response or an error arrives. The close button notifies
 * the listener and dismisses; content taps are forwarded only when no recognition is pending.
 */
package cn.syvefen.android.component.chat.window;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.api.ChatApiService;
import cn.syvefen.android.component.chat.bean.RecognizeMusic;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.lib.common.utils.URLUtil;

import com.bumptech.glide.Glide;
import com.quarolor.ringglide.transform.GlideRoundTransform;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;

public class MusicUrlRecognizePopupWindow extends PopupWindow {
    private Context context;
    private ImageView close;
    private ImageView icon;
    private TextView desc;
    private TextView name;
    private LinearLayout contentLayout;
    OnDismissClickListener onDismissClickListener;
    private RecognizeMusic music;
    /**
     * True from the start of recognize until the latest request answers; content taps are ignored
     * during that time.
     */
    private boolean recognizing = false;
    /**
     * Incremented for each request; a callback whose captured id differs from it is stale and is
     * dropped.
     */
    private int requestSeq = 0;
    private String url;

    public MusicUrlRecognizePopupWindow(Activity context) {
        super(context);
        this.context = context;
        setWindowLayoutMode(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setContentView(initContainer());
        setFocusable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());
    }

    private View initContainer() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.c_ct_layout_music_url_recognize, null);
        icon = contentView.findViewById(R.id.music_icon);
        name = contentView.findViewById(R.id.tv_music_name);
        desc = contentView.findViewById(R.id.tv_music_desc);
        close = contentView.findViewById(R.id.icon_close);
        contentLayout = contentView.findViewById(R.id.contentLayout);
        // The listener is told before the window is dismissed.
        close.setOnClickListener(v -> {
            if (onDismissClickListener != null) {
                onDismissClickListener.onDismissClick();
            }
            dismiss();
        });
        contentLayout.setOnClickListener(v -> {
            if (recognizing) return;
            if (onDismissClickListener != null) {
                onDismissClickListener.onContentClick();
            }
        });
        return contentView;
    }

    public RecognizeMusic getMusic() {
        return music;
    }

    public void recognize() {
        name.setText("正在解析...");
        recognizing = true;
        // Example: two quick shows give ids 1 and 2. If the first response arrives after the
        // second request has started, requestSeq is already 2, so that response is dropped.
        final int requestId = ++requestSeq;
        String encodeUrl = URLUtil.encodeUtf8(url);
        ChatApiService.musicAnalysis(encodeUrl, new IHttpCallback<RecognizeMusic>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // On failure the card falls back to the raw url, and getMusic returns a
                // RecognizeMusic that carries only that url.
                if (requestId != requestSeq) return;
                recognizing = false;
                name.setText(url);
                music = new RecognizeMusic();
                music.url = url;
            }

            @Override
            public void onNext(RecognizeMusic recognizeMusic) {
                if (requestId != requestSeq) return;
                recognizing = false;
                music = recognizeMusic;
                music.url = url;
                // Without a name, the raw url is shown and the author line and cover stay as show
                // left them. With a name, the author line becomes visible and the cover loads
                // through GlideRoundTransform(6), with the grey link icon shown meanwhile.
                if (StringUtils.isEmpty(recognizeMusic.name)) {
                    name.setText(music.url);
                } else {
                    desc.setVisibility(View.VISIBLE);
                    name.setText(recognizeMusic.name);
                    desc.setText(recognizeMusic.author);
                    Glide.with(context)
                            .load(recognizeMusic.cover)
                            .centerCrop()
                            .transform(new GlideRoundTransform(6))
                            .placeholder(R.drawable.c_ct_icon_link_grey)
                            .into(icon);
                }
            }
        });
    }

    public void setOnDismissClickListener(OnDismissClickListener onDismissClickListener) {
        this.onDismissClickListener = onDismissClickListener;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void show(View view) {
        // Clears the previous result and view state, so a reused window does not show the last
        // link's data while the new one resolves.
        music = null;
        name.setText("正在解析...");
        desc.setVisibility(View.GONE);
        desc.setText("");
        icon.setImageResource(R.drawable.c_ct_icon_link_grey);
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // The window's top is placed 52dp above the anchor's top, spanning the full width from x
        // 0.
        showAtLocation(view, Gravity.NO_GRAVITY, 0, location[1] - Dp2pxUtils.dip2px(52));
        recognize();
    }

    public interface OnDismissClickListener {
        void onDismissClick();

        void onContentClick();
    }
}
