/*
 * Caches comments per post id for posts whose first attachment has an audio cover, and pushes
 * copies of a post's list to the observer registered for that id. requestComment filters posts,
 * fetches their comments through PostApiService when the LoginABTestUtils.audioBarrage flag is on,
 * merges the result into the cache and notifies observers; addComment appends a single comment and
 * notifies in the same way. The comment cache is static, while observers belong to the single
 * INSTANCE. Callers receive new lists, so adding to or removing from them does not alter the
 * cache.
 */
package cn.syvefen.android.square.utils;

import android.text.TextUtils;

import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;
import cn.syvefen.android.client.component.middle.platform.utils.LoginABTestUtils;
import cn.syvefen.android.net.RingNetCallback;
import cn.syvefen.android.square.comment.bean.CommentInfo;
import cn.syvefen.android.square.post.api.PostApiService;
import cn.syvefen.android.square.post.bean.Post;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AudioPhotoCommentManager {

    /**
     * Holds at most one observer per post id; registering again for the same id replaces the
     * earlier observer.
     */
    private HashMap<String, AudioPhotoCommentObserver> audioObservers = new HashMap<String, AudioPhotoCommentObserver>();//对应postid的观察者
    private static HashMap<String, List<CommentInfo>> audioComments = new HashMap<String, List<CommentInfo>>();//对应postid的评论


    private AudioPhotoCommentManager(){

    }

    /**
     * Keeps posts whose first attachment has a non-empty audioCoverUrl and returns their ids as
     * strings; null posts are skipped and a null list gives an empty result.
     */
    private List<String> getAudioPohotoPost(List<Post> posts){
        List<String> postIds = new ArrayList<String>();
        if(posts!=null){
            for(int i =0;i<posts.size();i++){
                Post post = posts.get(i);
                if(post!=null){
                    Attachment attachment = post.getFirstAttachment();
                    if(attachment!=null&&!TextUtils.isEmpty(attachment.audioCoverUrl)){
                        postIds.add(post.id+"");
                    }
                }
            }
        }
        return postIds;
    }

    public static final AudioPhotoCommentManager INSTANCE = new AudioPhotoCommentManager();

    public static AudioPhotoCommentManager getInstance(){
        return INSTANCE;
    }

    /**
     * putAll replaces, rather than merges, any cached list whose post id appears in the given map.
     */
    public void addComment(HashMap<String, List<CommentInfo>> comments) {
        if (comments != null) {
            audioComments.putAll(comments);
        }
    }

    /**
     * Never returns null: a missing or empty entry yields a new empty list.
     */
    public List<CommentInfo> getCommentByPostId(String postId) {
        List<CommentInfo> list = audioComments.get(postId);
        List<CommentInfo> comments = new ArrayList<>();
        if (list == null || list.isEmpty()) {
            return comments;
        }
        comments.addAll(list);
        return comments;
    }

    public void registerAudioObserver(String postId,AudioPhotoCommentObserver observer){
        audioObservers.put(postId,observer);
    }

    public void requestComment(List<Post> posts){
        if(!LoginABTestUtils.audioBarrage){
            return;
        }
        final List<String> postIds = getAudioPohotoPost(posts);
        if(postIds.size()>0){
            PostApiService.getAudioPhotoComments(postIds, new RingNetCallback<HashMap<String, List<CommentInfo>>>() {

                @Override
                public void onNext(HashMap<String, List<CommentInfo>> audioComment) {
                    // A null or empty response leaves the cache and observers untouched; only
                    // requested ids that came back with a list and have a registered observer are
                    // notified.
                    if(audioComment!=null&&audioComment.size()>0){
                        audioComments.putAll(audioComment);
                        for(int i=0;i<postIds.size();i++){
                            String postId = postIds.get(i);
                            List<CommentInfo> list = audioComment.get(postId);
                            AudioPhotoCommentObserver observer = audioObservers.get(postId);
                            if(observer!=null&&list!=null){
                                List<CommentInfo> comments = new ArrayList<>();
                                comments.addAll(list);
                                observer.notifyComment(postId,comments);
                            }
                        }
                    }
                }

                @Override
                public void onError(int code, String message) {
                    super.onError(code, message);
                }
            });
        }

    }

    public void unregisterAudioObserver(String postId){
        audioObservers.remove(postId);
    }

    public void addComment(String postId, CommentInfo commentInfo, int publishSyncStatus) {
        // barrageType 1 marks this comment; resetComment sets it back to 0 for every cached
        // comment of the post.
        commentInfo.barrageType = 1;
        // getCommentByPostId returns a copy, so the appended comment reaches the cache only
        // through the put below.
        List<CommentInfo> list = getCommentByPostId(postId);
        if(list == null){
            list = new ArrayList<>();
        }
        list.add(commentInfo);
        audioComments.put(postId,list);
        AudioPhotoCommentObserver observer = audioObservers.get(postId);
        if(observer!=null){
            List<CommentInfo> comments = new ArrayList<>();
            comments.addAll(list);
            observer.notifyComment(postId,comments);
        }
    }

    /**
     * Edits the cached CommentInfo objects in place without notifying observers; lists handed out
     * earlier hold the same objects, so they see the change.
     */
    public void resetComment(String postId){
        List<CommentInfo> list = audioComments.get(postId);
        if(list!=null){
            for(CommentInfo comment:list){
                comment.barrageType=0;
            }
        }
    }

    /**
     * Receives the post id and a new list holding that post's cached comments.
     */
    public interface AudioPhotoCommentObserver {
        void notifyComment(String postId, List<CommentInfo> comments);
    }
}
