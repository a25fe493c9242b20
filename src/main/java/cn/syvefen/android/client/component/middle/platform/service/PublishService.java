/*
 * Deprecated publishing service: it supplies the publish screen intent, removes a draft by id, and
 * reports the image tag config through Callback.
 */
package cn.syvefen.android.client.component.middle.platform.service;

import android.content.Context;
import android.content.Intent;

import cn.quarolor.android.component.IComponentService;

@Deprecated
public interface PublishService extends IComponentService {

    Intent getPublishActivityIntent(Context context);

    void reMoveDraftPost(long draftPostId);

    void loadImgRecTagsConfig(Callback callback);

    interface Callback {
        void onResult(boolean enable);
    }
}
