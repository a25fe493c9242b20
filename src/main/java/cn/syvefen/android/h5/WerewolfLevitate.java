package cn.syvefen.android.h5;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.AbstractLevitateProvider;

import com.talnodor.jsbridge.BridgeWebView;

/**
 * The floating window of a zoomed-out werewolf game. The game's web view, kept by
 * WerewolfManager, goes on running inside the window (shrunk, so its sound and connection stay);
 * a tap reopens the game page, which takes the web view back. Closing the window ends the game.
 */
public class WerewolfLevitate extends AbstractLevitateProvider {
    private WebGameInfo webInfo;
    private FrameLayout container;

    public void setWebInfo(WebGameInfo webInfo) {
        this.webInfo = webInfo;
    }

    @Override
    protected int getLevitateLayoutId() {
        return R.layout.web_levitate_werewolf;
    }

    @Override
    public void onCreate(View contentView) {
        container = contentView.findViewById(R.id.web_werewolf_container);
        contentView.findViewById(R.id.web_werewolf_close).setOnClickListener(v -> {
            if (mLevitateWindow != null) {
                mLevitateWindow.dismiss(WerewolfLevitate.class);
            }
        });
        contentView.setOnClickListener(v -> {
            if (webInfo == null || webInfo.getH5Url() == null) {
                return;
            }
            detachWebView();
            if (mLevitateWindow != null) {
                mLevitateWindow.hide();
            }
            RingRouter.instance().route("/H5/H5Activity")
                    .withString("url", webInfo.getH5Url())
                    .navigate();
        });
    }

    @Override
    public void onShow() {
        BridgeWebView webView = WerewolfManager.getWebView();
        if (container != null && webView != null && webView.getParent() == null) {
            container.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onDismiss() {
        detachWebView();
        BridgeWebView webView = WerewolfManager.getWebView();
        // Dismissed while the game page is not showing it: the game ends with the window.
        if (webView != null && webView.getParent() == null) {
            webView.destroyWebView();
            WerewolfManager.setWebView(null);
        }
    }

    private void detachWebView() {
        BridgeWebView webView = WerewolfManager.getWebView();
        if (container != null && webView != null && webView.getParent() == container) {
            container.removeView(webView);
        }
    }
}
