/*
 * Starts the background publishing service for new posts, camera media and retried uploads, and
 * keeps a list of draft posts as JSON in the "post_draft" SharedPreferences. Each start method
 * picks the first of five service classes whose static canPublish flag is set, fills the intent
 * extras that service reads, and starts it in the foreground from Android O on. The draft helpers
 * each read the whole list through getDraftPost, change it in memory and write the full list back
 * under the key "post". resetPublishStatus sets all five flags back to true, and the nested router
 * service hands draft removal to the static helpers.
 */
package cn.syvefen.android.square.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import cn.quarolor.android.component.annotation.Router;
import cn.quarolor.android.component.common.Trustee;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.square.bean.PostResendCash;
import cn.syvefen.android.square.bean.PublishChain;
import cn.syvefen.android.square.compoentservice.PostPublishService;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.publish.publishservice.APublishService;
import cn.syvefen.android.square.publish.publishservice.BPublishService;
import cn.syvefen.android.square.publish.publishservice.CPublishService;
import cn.syvefen.android.square.publish.publishservice.DPublishService;
import cn.syvefen.android.square.publish.publishservice.EPublishService;
import cn.syvefen.android.square.publish.publishservice.PublishService;
import cn.syvefen.android.square.task.PublishUploadManager;
import cn.syvefen.android.square.task.PublishUploadTask;
import cn.syvefen.lib.basic.utils.JsonUtils;
import cn.syvefen.lib.basic.utils.ListUtils;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class PostPublishUtil {

    /**
     * Source retention means these constants act only as compile-time values passed as post_type;
     * the annotation itself is not kept in the class file.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        int TYPE_TEXT_IMG = 1;
        /**
         * 语音贴
         */
        int TYPE_AUDIO = 2;
        /**
         * 纯视频
         */
        int TYPE_VIDEO = 3;
        int IMG_VDO_MIX = 4;
        /**
         * 投票
         */
        int IMG_VOTE = 1555;
        /**
         * 音乐
         */
        int MUSIC_STORY = 1556;
        /**
         * 富文本
         */
        int TYPE_RICH = 1557;
    }

    /**
     * Service choice runs A, B, C, D in order and takes the first whose flag is true; if A is
     * false and B true, B is used. When all four are false, E is used even if its own flag is
     * false, so canPublish() is the check that tells whether any slot is open. The resend extra is
     * always false here.
     */
    public static void startService(Context context, Post post, ArrayList<PublishChain.MediaChain> chains, int type, String from, boolean fromTagSquareActivity) {
        Intent intent;
        if (APublishService.canPublish) {
            intent = new Intent(context, APublishService.class);
        } else if (BPublishService.canPublish) {
            intent = new Intent(context, BPublishService.class);
        } else if (CPublishService.canPublish) {
            intent = new Intent(context, CPublishService.class);
        } else if (DPublishService.canPublish) {
            intent = new Intent(context, DPublishService.class);
        } else {
            intent = new Intent(context, EPublishService.class);
        }
        intent.putExtra("post", post);
        intent.putExtra("chain_media_list", chains);
        intent.putExtra("post_type", type);
        intent.putExtra("resend", false);
        intent.putExtra("from", from);
        intent.putExtra("fromTagSquareActivity", fromTagSquareActivity);
        // From Android O a service started from the background must go through
        // startForegroundService, and the started service then has to call startForeground within
        // a few seconds or the system stops it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Delegates to the full overload with an empty imageUrl, so the imagePath extra is always
     * present.
     */
    public static void startService(Context context, Post post, ArrayList<PublishChain.MediaChain> chains, int type, String from, boolean fromTagSquareActivity,String ownLabId) {
        startService(context,post,chains,type,from,fromTagSquareActivity,ownLabId,"");
    }

    /**
     * Same selection and extras as the first overload, plus ownLabId and imageUrl.
     */
    public static void startService(Context context, Post post, ArrayList<PublishChain.MediaChain> chains, int type, String from, boolean fromTagSquareActivity,String ownLabId,String imageUrl) {
        Intent intent;
        if (APublishService.canPublish) {
            intent = new Intent(context, APublishService.class);
        } else if (BPublishService.canPublish) {
            intent = new Intent(context, BPublishService.class);
        } else if (CPublishService.canPublish) {
            intent = new Intent(context, CPublishService.class);
        } else if (DPublishService.canPublish) {
            intent = new Intent(context, DPublishService.class);
        } else {
            intent = new Intent(context, EPublishService.class);
        }
        intent.putExtra("post", post);
        intent.putExtra("chain_media_list", chains);
        intent.putExtra("post_type", type);
        intent.putExtra("resend", false);
        intent.putExtra("from", from);
        intent.putExtra("fromTagSquareActivity", fromTagSquareActivity);
        // ownLabId travels under the key "type", which is separate from the numeric "post_type"
        // extra.
        intent.putExtra("type",ownLabId);
        intent.putExtra("imagePath",imageUrl);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }


    /**
     * Rebuilds a publish intent from a saved upload task. The branch depends on whether the task
     * holds camera publish data, and in both branches the whole task is also put in as JSON under
     * "publishUploadTask".
     */
    public static void reStartService(Context context, PublishUploadTask publishUploadTask) {
        Intent intent;
        if (APublishService.canPublish) {
            intent = new Intent(context, APublishService.class);
        } else if (BPublishService.canPublish) {
            intent = new Intent(context, BPublishService.class);
        } else if (CPublishService.canPublish) {
            intent = new Intent(context, CPublishService.class);
        } else if (DPublishService.canPublish) {
            intent = new Intent(context, DPublishService.class);
        } else {
            intent = new Intent(context, EPublishService.class);
        }
        // With no camera data, getPostResendCash must return a non-null value, since its fields
        // are read directly.
        if (publishUploadTask.getCashCameraPublish() == null) {
            PostResendCash postResendCash = publishUploadTask.getPostResendCash();
            intent.putExtra("post", postResendCash.post);
            intent.putExtra("chain_media_list", postResendCash.mediaChainList);
            intent.putExtra("chain_audio", postResendCash.audioChain);
            intent.putExtra("post_type", postResendCash.postType);
            // Even on restart the resend extra is written as false, the same as for a first
            // publish.
            intent.putExtra("resend", false);
            intent.putExtra("from", postResendCash.from);
            intent.putExtra("fromTagSquareActivity", postResendCash.fromTagSquareActivity);
            intent.putExtra("publishUploadTask", JsonUtils.toJson(publishUploadTask));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } else {
            // This branch uses the same extras as startService(Context, T media), with the
            // serialized task added.
            intent.putExtra("mediaData", publishUploadTask.getCashCameraPublish());
            intent.putExtra("isRingmate", false);
            // PublishService.source is static state shared with the service. It is set before the
            // start call, and none of the post-based start paths write it, so it keeps "CAMERA"
            // from the last camera start.
            PublishService.source = "CAMERA";
            intent.putExtra("publishUploadTask", JsonUtils.toJson(publishUploadTask));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        }
    }

    /**
     * Camera media path: the intent carries only the Serializable media and the isRingmate flag,
     * with no post or post_type.
     */
    public static <T extends Serializable> void startService(Context context, T media) {
        Intent intent;
        if (APublishService.canPublish) {
            intent = new Intent(context, APublishService.class);
        } else if (BPublishService.canPublish) {
            intent = new Intent(context, BPublishService.class);
        } else if (CPublishService.canPublish) {
            intent = new Intent(context, CPublishService.class);
        } else if (DPublishService.canPublish) {
            intent = new Intent(context, DPublishService.class);
        } else {
            intent = new Intent(context, EPublishService.class);
        }
        intent.putExtra("mediaData", media);
        intent.putExtra("isRingmate", false);
        PublishService.source = "CAMERA";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Audio post path: post_type is fixed at 2, the same value as Type.TYPE_AUDIO, and the audio
     * chain goes under "chain_audio" instead of a media chain list. No resend extra is added.
     */
    public static void startService(Context context, Post post, PublishChain.AudioChain chain, boolean isVoice, String from, boolean fromTagSquareActivity) {
        Intent intent;
        if (APublishService.canPublish) {
            intent = new Intent(context, APublishService.class);
        } else if (BPublishService.canPublish) {
            intent = new Intent(context, BPublishService.class);
        } else if (CPublishService.canPublish) {
            intent = new Intent(context, CPublishService.class);
        } else if (DPublishService.canPublish) {
            intent = new Intent(context, DPublishService.class);
        } else {
            intent = new Intent(context, EPublishService.class);
        }


        intent.putExtra("post", post);
        intent.putExtra("chain_audio", chain);
        intent.putExtra("post_type", 2);
        intent.putExtra("from", from);
        intent.putExtra("fromTagSquareActivity", fromTagSquareActivity);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * The queue limit is checked before the flags. With 5 or more tasks in PublishUploadManager
     * the result is false even when every flag is true; with 4 tasks and only D open it is true.
     */
    public static boolean canPublish() {
        if (PublishUploadManager.getInstance().getTasksList().size() >= 5) {
            return false;
        }
        return APublishService.canPublish || BPublishService.canPublish ||
                CPublishService.canPublish || DPublishService.canPublish ||
                EPublishService.canPublish;
    }

    /**
     * Overwrites the whole stored draft list with the given posts. apply() updates the in-memory
     * preferences at once and writes to disk in the background, so a following getDraftPost
     * already sees the new list.
     */
    public static void putDraftPost(List<Post> posts) {
        SharedPreferences sharedPreferences = CornerStone.getContext().getSharedPreferences("post_draft", Context.MODE_PRIVATE);
        String json = GsonTool.entityArrayToJson(posts);
        sharedPreferences.edit().putString("post", json).apply();
    }

    /**
     * 移除传入post
     */
    public static void reMoveDraftPost(Post post, boolean isResendRemove) {
        SharedPreferences sharedPreferences = CornerStone.getContext().getSharedPreferences("post_draft", Context.MODE_PRIVATE);
        // With no saved drafts there is nothing to remove and nothing is written.
        List<Post> postList = getDraftPost();
        if (postList == null) {
            return;
        }
        Iterator<Post> iterator = postList.iterator();
        while (iterator.hasNext()) {
            Post next = iterator.next();
            // An entry matches on uuid or on id, and post.uuid must be non-null. With
            // isResendRemove true, a match with sendStatus 1 is removed and a match with
            // sendStatus 2 stays; with false, every match is removed.
            if (post.uuid.equals(next.uuid) || post.id == next.id) {
                //isResendRemove为true时只移除sendStatus为1的贴子
                if (next.sendStatus == 1 || !isResendRemove) {
                    iterator.remove();
                }
            }
        }

        // The list is written back even when nothing matched.
        String json = GsonTool.entityArrayToJson(postList);
        sharedPreferences.edit().putString("post", json).apply();
    }

    /**
     * Replaces every stored entry with the same uuid by the passed object. A post with a new uuid
     * is inserted at the front only when its sendStatus is 2; otherwise the list is saved
     * unchanged, so a new post with sendStatus 1 is never stored.
     */
    public static void updateDraftPost(Post post) {
        SharedPreferences sharedPreferences = CornerStone.getContext().getSharedPreferences("post_draft", Context.MODE_PRIVATE);
        List<Post> postList = getDraftPost();
        if (ListUtils.isEmpty(postList)) {
            postList = new ArrayList<>();
        }
        boolean isContain = false;
        for (int i = 0; i < postList.size(); i++) {
            if (post.uuid.equals(postList.get(i).uuid)) {
                postList.set(i, post);
                isContain = true;
            }
        }
        if (!isContain) {
            if (post.sendStatus == 2) {
                postList.add(0, post);
            }
        }
        String json = GsonTool.entityArrayToJson(postList);
        sharedPreferences.edit().putString("post", json).apply();
    }

    /**
     * Unlike the one-argument form, this form keeps the stored entry and updates only its
     * sendStatus (set to type), id and location string in place. An unmatched post is added whole
     * only when its own sendStatus is 2, not type: a new post with sendStatus 2 and type 3 is
     * stored with status 2.
     */
    public static void updateDraftPost(Post post, int type) {
        SharedPreferences sharedPreferences = CornerStone.getContext().getSharedPreferences("post_draft", Context.MODE_PRIVATE);
        List<Post> postList = getDraftPost();
        if (ListUtils.isEmpty(postList)) {
            postList = new ArrayList<>();
        }
        boolean isContain = false;
        for (int i = 0; i < postList.size(); i++) {
            if (post.uuid.equals(postList.get(i).uuid)) {
                postList.get(i).sendStatus = type;
                postList.get(i).id = post.id;
                // geoPositionInfo is read on both the stored entry and the passed post, so both
                // must be non-null when the uuids match.
                postList.get(i).geoPositionInfo.locationStr = post.geoPositionInfo.locationStr;
                isContain = true;
            }
        }
        if (!isContain) {
            if (post.sendStatus == 2) {
                postList.add(0, post);
            }
        }
        String json = GsonTool.entityArrayToJson(postList);
        sharedPreferences.edit().putString("post", json).apply();
    }

    /**
     * Returns null when nothing has ever been stored, which is why callers check for null. Each
     * call parses a new list, so changes to the returned list last only once they are written
     * back.
     */
    public static List<Post> getDraftPost() {
        SharedPreferences sharedPreferences = CornerStone.getContext().getSharedPreferences("post_draft", Context.MODE_PRIVATE);
        String post = sharedPreferences.getString("post", null);
        return post != null ? GsonTool.jsonToArrayEntity(post, Post.class) : null;
    }

    /**
     *
     * @param id  按id移除草稿中的post
     */
    public static void reMoveDraftPost(long id) {
        SharedPreferences sharedPreferences = CornerStone.getContext().getSharedPreferences("post_draft", Context.MODE_PRIVATE);
        // Matches on id only, not on uuid, and ignores sendStatus.
        List<Post> postList = getDraftPost();
        if (postList == null) {
            return;
        }
        Iterator<Post> iterator = postList.iterator();
        while (iterator.hasNext()) {
            Post next = iterator.next();
            if (id == next.id) {
                iterator.remove();
            }
            // The list is saved after each element is checked, so the last save holds it with all
            // matches removed. An empty stored list is never rewritten.
            String json = GsonTool.entityArrayToJson(postList);
            sharedPreferences.edit().putString("post", json).apply();
        }
    }

    public static void clean() {
        // Stores an empty string instead of removing the key, so getDraftPost afterwards passes
        // that string to the parser and does not take its null branch.
        CornerStone.getContext().getSharedPreferences("post_draft", Context.MODE_PRIVATE).edit().putString("post", "").apply();
    }

    public static void resetPublishStatus() {
        // Opens all five service slots at once.
        APublishService.canPublish = true;
        BPublishService.canPublish = true;
        CPublishService.canPublish = true;
        DPublishService.canPublish = true;
        EPublishService.canPublish = true;
    }


    /**
     * Exposes draft removal to other modules through the router path; a null post is ignored, any
     * other post is passed straight on to PostPublishUtil.reMoveDraftPost.
     */
    @Router(path = "/service/postPublish")
    public static class PostPublishServiceImpl implements PostPublishService,
            cn.syvefen.android.client.component.middle.platform.service.PublishService {

        /**
         * Required by the interface; no setup is done.
         */
        @Override
        public void init(Context context) {

        }

        @Override
        public void reMoveDraftPost(@Nullable Post post, boolean successToRemove) {
            if (post == null) {
                return;
            }
            PostPublishUtil.reMoveDraftPost(post,successToRemove);
        }

        @Override
        public Intent getPublishActivityIntent(Context context) {
            // Resolves the publish screen class through the router path at each call and uses the
            // returned node directly, so that path must be registered.
            return new Intent(context, Trustee.instance().getRouterNode("/publish/NewPublishActivity").getTarget());
        }

        @Override
        public void reMoveDraftPost(long draftPostId) {
            // The id is a primitive and is passed on unchanged to the id-only removal.
            PostPublishUtil.reMoveDraftPost(draftPostId);
        }

        /**
         * Nothing in the app reads the recommended image tags that the edit screen would hand on,
         * so recommendation stays off.
         */
        @Override
        public void loadImgRecTagsConfig(Callback callback) {
            // The answer is given at once on the calling thread, and callback must be non-null.
            callback.onResult(false);
        }

    }
}
