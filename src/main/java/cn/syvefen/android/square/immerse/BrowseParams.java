/*
 * Bundles the posts, starting image index, source, tag name, origin view rectangles and preview
 * URLs used to open immersive image browsing, and passes them between components as a Parcelable.
 * The deprecated list constructor filters a feed down to the selected post and the media posts
 * after it. The Parcel constructor, readFromParcel and writeToParcel must keep one field order.
 */
package cn.syvefen.android.square.immerse;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.utils.SquareABUtils;

import java.util.ArrayList;

public class BrowseParams implements Parcelable {
    public ArrayList<Post> posts;
    /**
     * Set by the constructors from source equal to "RECOMMEND_SQUARE", and carried through a
     * parcel as a 1 or 0 byte.
     */
    public boolean fromRecommend;
    public String source;
    public int imageIndex;
    // 标签名称
    public String tagName;
    // 图片预览起源 view 的位置
    public ArrayList<Rect> rectList;
    public ArrayList<String> previewUrlList;


    public static final Creator<BrowseParams> CREATOR = new Creator<BrowseParams>() {
        @Override
        public BrowseParams createFromParcel(Parcel in) {
            return new BrowseParams(in);
        }

        @Override
        public BrowseParams[] newArray(int size) {
            return new BrowseParams[size];
        }
    };

    public BrowseParams(Post post, int imageIndex, String source, ArrayList<Rect> rectList, ArrayList<String> previewUrlList) {
        // tagName defaults to an empty string, not null.
        this(post,imageIndex,source,rectList,previewUrlList,"");
    }

    public BrowseParams(Post post, int imageIndex, String source, ArrayList<Rect> rectList, ArrayList<String> previewUrlList, String tagName) {
        this.posts = new ArrayList<>();
        this.posts.add(post);
        this.fromRecommend = "RECOMMEND_SQUARE".equals(source);
        this.imageIndex = imageIndex;
        this.source = source;
        this.rectList = rectList;
        this.previewUrlList = previewUrlList;
        this.tagName = tagName;
    }

    @Deprecated
    public BrowseParams(ArrayList<Post> posts, long postId, String source, ArrayList<Rect> rectList, ArrayList<String> previewUrlList, int imageIndex, String tagName) {
        this.posts = new ArrayList<>();
        this.imageIndex = imageIndex;
        // Becomes true at the post with postId and stays true, so for ids [1, 2, 3] and postId 2
        // only posts 2 and 3 can be kept, each only if its first attachment is a video or image.
        boolean feed = false;
        for (int i = 0; i < posts.size(); i++) {
            Post post = posts.get(i);
            if (post.id == postId) {
                feed = true;
            }
            if (post.getFirstAttachment() != null) {
                // Under the new UI, a post with attachments but none of type IMAGE is skipped,
                // though it has already set feed; a null or empty attachment list bypasses this
                // check.
                if (SquareABUtils.isImmerseImageNewUI()) {
                    if (post.attachments != null && post.attachments.size() > 0) {
                        // 新版沉浸式只保留含图片附件的动态
                        boolean isPost = false;
                        for (Attachment attachment : post.attachments) {
                            if (attachment != null && attachment.type == Media.IMAGE) {
                                isPost = true;
                                break;
                            }
                        }
                        if (!isPost) {
                            continue;
                        }
                    }
                }
                if (feed && (post.getFirstAttachment().type == Media.VIDEO
                        || post.getFirstAttachment().type == Media.IMAGE)) {
                    this.posts.add(post);
                }
            }
        }
        this.source = source;
        this.fromRecommend = "RECOMMEND_SQUARE".equals(source);
        this.rectList = rectList;
        this.previewUrlList = previewUrlList;
        this.tagName = tagName;
    }

    /**
     * Reads in the order writeToParcel writes, into a new posts list using Post's class loader.
     */
    protected BrowseParams(Parcel in) {
        posts = new ArrayList<>();
        in.readList(posts, Post.class.getClassLoader());
        imageIndex = in.readInt();
        fromRecommend = in.readByte() != 0;
        source = in.readString();
        tagName = in.readString();
        rectList = in.createTypedArrayList(Rect.CREATOR);
        previewUrlList = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the read order: posts, imageIndex, fromRecommend, source, tagName,
        // rectList, previewUrlList.
        dest.writeList(posts);
        dest.writeInt(imageIndex);
        dest.writeByte((byte) (fromRecommend ? 1 : 0));
        dest.writeString(source);
        dest.writeString(tagName);
        dest.writeTypedList(rectList);
        dest.writeStringList(previewUrlList);
    }

    /**
     * Replaces every field of this instance from the parcel, in the same order as the Parcel
     * constructor.
     */
    public void readFromParcel(Parcel parcel) {
        posts = new ArrayList<>();
        parcel.readList(posts, Post.class.getClassLoader());
        imageIndex = parcel.readInt();
        fromRecommend = parcel.readByte() != 0;
        source = parcel.readString();
        tagName = parcel.readString();
        rectList = parcel.createTypedArrayList(Rect.CREATOR);
        previewUrlList = parcel.createStringArrayList();
    }
}
