/*
 * Network-change receiver that holds a weak reference to a conversation fragment. onReceive
 * returns early when there is no connectivity service or no active network, then tests whether the
 * network type is Wi-Fi or mobile. release drops the fragment reference.
 */
package cn.syvefen.android.component.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.syvefen.android.component.chat.fragment.BaseConversationFragment;

import java.lang.ref.WeakReference;

public class SocialScoreNetworkBroadcast extends BroadcastReceiver {

    /**
     * Weak so the registered receiver does not keep the fragment alive; release sets it to null.
     */
    private WeakReference<BaseConversationFragment> weakConversationFragment;

    public SocialScoreNetworkBroadcast(BaseConversationFragment conversationFragment) {
        weakConversationFragment = new WeakReference(conversationFragment);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) return;
        NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
        if (networkInfo == null) return;
        if(networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
        } else {
        }
    }

    /**
     * Call at most once: a second call dereferences the nulled field and throws
     * NullPointerException.
     */
    public void release() {
        weakConversationFragment.clear();
        weakConversationFragment = null;
    }
}
