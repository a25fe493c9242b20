/*
 * Inline error panel for lists that inflates its layout into itself and offers a reload button. A
 * reload tap first checks connectivity and shows a toast when offline; the registered listener is
 * called only when a network is connected. The stored listener is of type
 * NetErrorView.OnReloadListener, not the OnReloadListener nested here.
 */
package cn.syvefen.android.component.home.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.syvefen.android.component.home.R;
import cn.syvefen.android.square.view.NetErrorView;
import cn.syvefen.lib.basic.utils.NetUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;

public class NetListErrorView extends LinearLayout {
    private ImageView reload;

    public NetListErrorView(Context context) {
        super(context);
        init(context);
    }

    public NetListErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NetListErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public interface OnReloadListener {
        void onReload();
    }

    NetErrorView.OnReloadListener onReloadListener;

    /**
     * Every constructor calls this, so the child views exist however the view is created.
     */
    private void init(Context context) {
        // Inflating with this as root attaches the layout's contents as children of this
        // LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.view_list_net_error, this);
        reload = findViewById(R.id.reload);
        RxUtils.clicks(obj -> {
            // The offline check comes before the listener check, so the toast shows even when no
            // listener is set.
            if (!NetUtils.isNetworkConnected()) {
                ToastUtils.show("网络未连接，请检查网络后再试~");
                return;
            }
            if (onReloadListener != null) {
                onReloadListener.onReload();
            }
        }, reload);
        RxUtils.clicks(obj -> {
            // 根布局的点击不做处理
        }, findViewById(R.id.rootLayout));
    }

    public void setOnReloadListener(NetErrorView.OnReloadListener onReloadListener) {
        this.onReloadListener = onReloadListener;
    }
}
