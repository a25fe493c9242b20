/*
 * Hosts one H5 page as a fragment. newInstance stores the url in the arguments, and onCreateView
 * builds a fresh bridge web view for that url each time the view is created. onDestroyView tears
 * that web view down again. The host screen can reach the view through getWebView, and can send a
 * back press into the page's history with goBack before handling it itself.
 */
package cn.syvefen.android.h5.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;

import com.talnodor.jsbridge.BridgeWebView;

/** An H5 page inside a screen of tabs: the bridge web view showing the url it was made with. */
@Router(path = "/H5/fragment")
public class H5Fragment extends Fragment {
    private static final String KEY_URL = "url";
    private BridgeWebView webView;

    public static H5Fragment newInstance(String url) {
        H5Fragment fragment = new H5Fragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webView = new BridgeWebView(inflater.getContext());
        webView.createWebView();
        // With no arguments or no url, the fragment shows an empty web view.
        String url = getArguments() != null ? getArguments().getString(KEY_URL) : null;
        if (url != null) {
            // H5Helper.buildUrl expands the raw url, and that same full url is given to
            // setSecurity before it is loaded.
            String fullUrl = H5Helper.buildUrl(url, null);
            webView.setSecurity(fullUrl);
            webView.loadUrl(fullUrl);
        }
        return webView;
    }

    public BridgeWebView getWebView() {
        return webView;
    }

    /** Goes back in the page's history; false when there is nothing to go back to. */
    public boolean goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroyWebView();
            // Cleared so that goBack and getWebView see null between onDestroyView and the next
            // onCreateView.
            webView = null;
        }
        super.onDestroyView();
    }
}
