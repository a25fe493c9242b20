/*
 * Holds the state of one post being published: its resend data, camera data and progress. The
 * manager persists it as JSON. Upload progress is tracked per media item in percentMap, and merge
 * progress per merge index in perMergeMap. getUploadPercent combines the two into a single
 * fraction.
 */
package cn.syvefen.android.square.task;

import androidx.annotation.Nullable;

import cn.syvefen.android.lib.common.bean.CameraPublish;
import cn.syvefen.android.square.bean.PostResendCash;
import cn.syvefen.android.square.bean.PublishChain;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PublishUploadTask implements Serializable {
    private long id;
    private String ivPath;
    private int mergingCount;
    private CameraPublish cashCameraPublish;
    private PostResendCash postResendCash;
    public long publishId;

    public float simplePercent;
    private HashMap<Integer, Float> percentMap = new HashMap<>();

    private HashMap<String,Double> perMergeMap = new HashMap<>();

    /**
     * Number of media items, used to average percentMap; it defaults to 1.
     */
    private int mediaSize = 1;

    public PublishUploadTask() {
        // The creation time in milliseconds becomes the id, so two tasks made in the same
        // millisecond with the same publishId are equal.
        id = System.currentTimeMillis();
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Any non-null argument must be a PublishUploadTask, or the cast throws.
        PublishUploadTask task = ((PublishUploadTask) obj);
        if (task == null)
            return false;
        return getId() == task.getId() && this.publishId == task.publishId;
    }

    public CameraPublish getCashCameraPublish() {
        return cashCameraPublish;
    }

    public long getId() {
        return id;
    }

    public String getIvPath() {
        return ivPath;
    }

    /**
     * Averages the merge fractions over mergingCount. For two merges at 0.4 and 0.6 with a count
     * of 2, the result is 0.5. With a count of 0 the float division gives NaN or infinity, which
     * is why getUploadPercent skips this call in that case.
     */
    public float getMergePercent(){
        float p = 0;
        for (Map.Entry<String, Double> entry : perMergeMap.entrySet()) {
            p += entry.getValue();
        }
        return p/mergingCount;
    }

    public int getMergingCount() {
        return mergingCount;
    }

    public Map<Integer, Float> getPercentMap() {
        return percentMap;
    }

    public PostResendCash getPostResendCash() {
        return postResendCash;
    }

    public long getPublishId() {
        return publishId;
    }

    /**
     * Sums per-media upload fractions. An average of exactly 1 is lowered to 0.99 so the bar does not
     * show complete.
     */
    public float getUploadPercent() {
        float allPercent = 0;
        Iterator<Map.Entry<Integer, Float>> iterator = percentMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, Float> next = iterator.next();
            allPercent += next.getValue();
        }
        allPercent /= mediaSize;
        if (allPercent == 1) {
            allPercent -= 0.01f;
        }

        // The sum is averaged over mediaSize: two media at 0.5 each give 0.5.
        // With merging, upload and merge progress are weighted equally.
        if(mergingCount == 0){
            return allPercent;
        }else{
            // For example, an upload average of 0.8 with a merge of 0.4 gives 0.6. A fully
            // uploaded task is first capped at 0.99, so with a merge of 1.0 the result is 0.995.
            return (allPercent+getMergePercent())/2;
        }
    }

    public void reset() {
        // Clearing every url makes all media upload again. postResendCash must already be set, and
        // perMergeMap and mergingCount are left as they are.
        simplePercent = 0;
        percentMap.clear();
        Iterator<PublishChain.MediaChain> iterator = postResendCash.mediaChainList.iterator();
        while (iterator.hasNext()) {
            PublishChain.MediaChain next = iterator.next();
            next.url = null;
        }
    }

    public void setCashCameraPublish(CameraPublish cashCameraPublish) {
        this.cashCameraPublish = cashCameraPublish;
    }

    public void setIvPath(String ivPath) {
        this.ivPath = ivPath;
    }

    public void setMediaSize(int mediaSize) {
        this.mediaSize = mediaSize;
    }

    public void setMergingCount(int mergingCount) {
        this.mergingCount = mergingCount;
    }

    public void setPostResendCash(PostResendCash postResendCash) {
        this.postResendCash = postResendCash;
    }

    public void setPublishId(long publishId) {
        this.publishId = publishId;
    }

    public void updateMergePercent(String index,double percent){
        // Updating the same index again replaces its earlier value rather than adding to it.
        perMergeMap.put(index, percent);
    }

}
