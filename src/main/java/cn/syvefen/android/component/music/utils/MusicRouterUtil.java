/*
 * Opens the post detail screen through RingRouter, passing the post id, the caller's source and
 * chat source as extras, with the source type always "squareRecommend".
 */
package cn.syvefen.android.component.music.utils;

import cn.quarolor.android.component.RingRouter;

public class MusicRouterUtil {
    public static void goPostDetailPage(long postId, String source, String chatSource) {
        RingRouter.instance().route("/post/postDetailActivity")
                .withLong("KEY_POST_ID", postId)
                .withString("source", source)
                .withString("sourceType", "squareRecommend")
                .withString("key_chatsource", chatSource)
                .navigate();
    }
}
