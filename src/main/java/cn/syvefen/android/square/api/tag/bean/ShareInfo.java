/*
 * Carries the data for a share action: image, content, title, link, type, audio and an attached
 * Post. The title and content getters return a fixed default string when the field is empty. The
 * image getter picks one of six built-in URLs at random when no image is set, so repeated calls
 * can return different images. valid() checks only that a share URL is present.
 */
package cn.syvefen.android.square.api.tag.bean;

import android.text.TextUtils;

import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.square.post.bean.Post;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Random;

public class ShareInfo implements Serializable {

    private String shareImgUrl;

    private String shareContent;

    private String shareTitle;

    private String shareUrl;

    private String type;

    private String shareContentWeibo;

    private String audioUrl;

    /**
     * One Random per instance, serialized along with the object, since java.util.Random is
     * Serializable.
     */
    private Random random = new Random();

    /**
     * Fallback pool for getShareImgUrl; toString also prints it.
     */
    private String[] imgUrls = new String[]{"http://img.example/share_1.png!share", "http://img.example/share_2.png!share", "http://img.example/share_3.png!share",
            "http://img.example/share_4.png!share", "http://img.example/share_5.png!share", "http://img.example/share_6.png!share"};

    /**
     * Values for type. IMAGE's value differs from its name, so compare against the constant, not
     * the literal.
     */
    public static final String AUDIO =  "AUDIO";
    public static final String VIDEO = "VIDEO";
    public static final String IMAGE = "IMAGE_LOCAL";
    public static final String APP = "APP";

    /**
     * Starts as an empty string, not null.
     */
    public String voiceChannelCode ="";

    private Post postInfoResponse;

    public ShareInfo() {
    }
    /**
     * Sets only the link and title. The other fields stay null, so their getters use their
     * fallbacks or return null.
     */
    public ShareInfo(String shareUrl,String shareTitle) {
        this.shareTitle = shareTitle;
        this.shareUrl = shareUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public Post getPostInfoResponse() {
        return postInfoResponse;
    }

    public String getShareContent() {
        // Returns the default string when StringUtils reports shareContent empty;
        // getShareContentWeibo has no such fallback.
        return StringUtils.isEmpty(shareContent) ? "ring \u5206\u4eab" : shareContent;
    }

    public String getShareContentWeibo() {
        return shareContentWeibo;
    }

    public String getShareImgUrl() {
        // random.nextInt(6) gives 0 to 5, so any of the six pool entries can come back.
        // shareImgUrl itself is not changed, so each call without a set image may return a
        // different URL.
        return TextUtils.isEmpty(shareImgUrl) ? imgUrls[random.nextInt(imgUrls.length)] : shareImgUrl;
    }

    public String getShareTitle() {
        return StringUtils.isEmpty(shareTitle) ? "ring \u5206\u4eab" : shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getType() {
        return type;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setPostInfoResponse(Post postInfoResponse) {
        this.postInfoResponse = postInfoResponse;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareContentWeibo(String shareContentWeibo) {
        this.shareContentWeibo = shareContentWeibo;
    }

    public void setShareImgUrl(String shareImgUrl) {
        this.shareImgUrl = shareImgUrl;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints the raw fields, not the getter fallbacks, and leaves out voiceChannelCode and
        // postInfoResponse.
        return "ShareInfo{" +
                "shareImgUrl='" + shareImgUrl + '\'' +
                ", shareContent='" + shareContent + '\'' +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", type='" + type + '\'' +
                ", shareContentWeibo='" + shareContentWeibo + '\'' +
                ", audioUrl='" + audioUrl + '\'' +
                ", random=" + random +
                ", imgUrls=" + Arrays.toString(imgUrls) +
                '}';
    }

    public boolean valid() {
        // Only shareUrl is checked, because title and content always have fallbacks through their
        // getters.
        return !TextUtils.isEmpty(shareUrl);
    }
}
