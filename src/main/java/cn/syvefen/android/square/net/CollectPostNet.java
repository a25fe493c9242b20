/*
 * Toggles whether a post is collected on the server and reports the resulting state through
 * NetCallback. collectPost uses the current state to choose between the uncollect and collect
 * requests. On success the callback gets the flipped state; on error it gets the unchanged state,
 * so the caller can set its UI directly from the boolean. A null callback still sends the request
 * but reports nothing.
 */
package cn.syvefen.android.square.net;

import cn.syvefen.android.square.post.api.PostApiService;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

public class CollectPostNet {
    public interface NetCallback {
        void onCallback(boolean isCollected);
    }

    /**
     * isCollected is the state before the call. For example, true sends unCollectPost, which
     * reports false on success and true on error; false sends collectPost, which reports true on
     * success and false on error.
     */
    public void collectPost(boolean isCollected, long id, NetCallback netCallback) {
        if (isCollected) {
            PostApiService.unCollectPost(id, new SimpleHttpCallback<Object>() {
                @Override
                public void onError(int i, String errorMessage) {
                    super.onError(i, errorMessage);
                    if (netCallback == null) {
                        return;
                    }
                    netCallback.onCallback(true);
                }

                @Override
                public void onNext(Object data) {
                   if (netCallback == null) {
                       return;
                   }
                   netCallback.onCallback(false);
                }
            });
        } else {
            PostApiService.collectPost(id, new SimpleHttpCallback<Object>() {
                @Override
                public void onError(int i, String errorMessage) {
                    super.onError(i, errorMessage);
                    if (netCallback == null) {
                        return;
                    }
                    netCallback.onCallback(false);
                }

                @Override
                public void onNext(Object data) {
                    if (netCallback == null) {
                        return;
                    }
                    netCallback.onCallback(true);
                }
            });
        }
    }
}
