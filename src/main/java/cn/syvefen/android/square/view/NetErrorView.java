/*
 * Shows a network-error screen inflated from view_net_error, with a reload icon, an optional back
 * icon and an optional right-hand text. Tapping reload first checks connectivity through NetUtils.
 * When offline it only shows a toast; otherwise it calls the single stored OnReloadListener. Java
 * callers set that listener with setOnReloadListener and Kotlin callers with onReload, and because
 * both write the same field, the last call wins.
 */
package cn.syvefen.android.square.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.syvefen.android.square.R;
import cn.syvefen.lib.basic.utils.NetUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class NetErrorView extends LinearLayout implements ErrorView {

    private ImageView reload;

    private ImageView iconBack;

    private TextView title;

    private TextView rightText;

    OnReloadListener onReloadListener;

    public NetErrorView(Context context) {
        super(context);
        init(context);
    }

    public NetErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NetErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflating with this as the root attaches the layout's views to this LinearLayout, so the
     * findViewById calls below resolve inside it.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_net_error, this);
        reload = findViewById(R.id.reload);
        iconBack = findViewById(R.id.icon_back);
        title = findViewById(R.id.title);
        rightText = findViewById(R.id.right_text);
        RxUtils.clicks(o -> {
            // 如果网络没有链接，提示用户检查网络设置
            if (!NetUtils.isNetworkConnected()) {
                ToastUtils.show("网络未连接，请检查网络后再试~");
                return;
            }
            // With no listener set, a tap while connected does nothing.
            if (onReloadListener != null) {
                onReloadListener.onReload();
            }
        }, reload);
        //NetErrorView的事件拦截，不应该往下传
        RxUtils.clicks(o -> {
        }, findViewById(R.id.rootLayout));
    }

    @Override
    public void onReload(@NonNull Function0<Unit> listener) {
        // Wraps the Kotlin function in an OnReloadListener through a method reference; the Unit
        // result of invoke is discarded.
        onReloadListener = listener::invoke;
    }

    public void setOnReloadListener(OnReloadListener onReloadListener) {
        this.onReloadListener = onReloadListener;
    }

    public void setOnRightClickListener(View.OnClickListener onClickListener) {
        rightText.setOnClickListener(onClickListener);
    }

    public void setOnbackListener(View.OnClickListener onbackListener) {
        iconBack.setOnClickListener(onbackListener);
    }

    /**
     * The back icon and right text start as the layout defines them, and these methods only ever
     * switch them to VISIBLE.
     */
    public void showBack(){
        iconBack.setVisibility(View.VISIBLE);
    }

    public void showRight(){
        rightText.setVisibility(View.VISIBLE);
    }

    public interface OnReloadListener {
        void onReload();
    }

    @Nullable
    @Override
    public View getView() {
        return this;
    }
}
