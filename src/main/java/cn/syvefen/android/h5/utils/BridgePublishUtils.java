/*
 * Builds posts that a web page asks the app to publish, then hands them to the publish service.
 * Both generateImagePost overloads create a public post flagged as music-quick, with a publish id
 * taken from the clock. publishImagePostNoSense then changes a post like this in place. It checks
 * the text, fills the post's mention and inline-tag lists from that text, and wraps tag names in
 * markup inside the content. It also strips a leading '#' from each tag name, turns each image
 * path into a media chain, and starts PostPublishUtil's service. The post must be built before it
 * is passed in, because publishing only adds to it.
 */
package cn.syvefen.android.h5.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.h5.R;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.square.bean.PublishChain;
import cn.syvefen.android.square.bean.Tag;
import cn.syvefen.android.square.constant.PostVisibility;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.publish.bean.InnerTag;
import cn.syvefen.android.square.utils.AtUtil;
import cn.syvefen.android.square.utils.PostPublishUtil;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BridgePublishUtils {

    public static Post generateImagePost(String content, ArrayList<Tag> tags, int musicQuickSource) {
        Post post = new Post();
        post.visibility = PostVisibility.PUBLIC;
        post.type = Media.IMAGE;
        // The id is the current time in milliseconds, so two posts built in the same millisecond
        // get the same id.
        post.publishId = System.currentTimeMillis();
        post.tags = tags;
        post.content = content;
        post.isFromMusicQuick = true;
        post.musicQuickSource = musicQuickSource;
        return post;
    }

    /**
     * Same as the overload above, except that the caller picks the media type instead of getting a
     * fixed image type.
     */
    public static Post generateImagePost(Media media, String content, ArrayList<Tag> tags, int musicQuickSource) {
        Post post = new Post();
        post.visibility = PostVisibility.PUBLIC;
        post.type = media;
        post.publishId = System.currentTimeMillis();
        post.tags = tags;
        post.content = content;
        post.isFromMusicQuick = true;
        post.musicQuickSource = musicQuickSource;
        return post;
    }

    /**
     * Wraps each tag name in <innerTag>...</innerTag>, working through the tags in list order.
     * Each search begins at offset, and offset moves past the markup that was just inserted.
     * Example: str "hi #a x" with tag "#a" gives indexOf 3 and the result "hi
     * <innerTag>#a</innerTag> x", and offset becomes 3 + 23 = 26. A tag whose only occurrence lies
     * before offset is left unwrapped.
     */
    private static String handleInnerTags(String str, List<InnerTag> list) {
        if (!ListUtils.isEmpty(list) && !TextUtils.isEmpty(str)) {
            int offset = 0;
            Iterator<InnerTag> it = list.iterator();
            while (it.hasNext()) {
                InnerTag next = it.next();
                if (offset < str.length()) {
                    int indexOf = str.indexOf(next.name, offset);
                    if (indexOf != -1) {
                        int previousIndex = indexOf - 1;
                        // skip names that are already wrapped between '>' and '<'
                        if (!(indexOf > 1 && next.name.length() + indexOf < str.length() - 1
                                && str.charAt(previousIndex) == '>' && str.charAt(next.name.length() + indexOf) == '<')) {
                            StringBuilder builder = new StringBuilder(str);
                            builder.replace(indexOf, next.name.length() + indexOf, "<innerTag>" + next.name + "</innerTag>");
                            str = builder.toString();
                            // Offset only moves when a wrap happens; a skipped or missing name
                            // leaves the next search starting where this one did.
                            offset = indexOf + ("<innerTag>" + next.name + "</innerTag>").length();
                        }
                    }
                }
            }
        }
        return str;
    }

    /**
     * Checks run in order: the publish permission check, then the 500-character limit on the raw
     * text, and only then is the post filled. Both str and list must be non-null, because the code
     * reads str.length() and iterates list without checks.
     */
    public static void publishImagePostNoSense(Context context, Post post, String str, int publishSource, List<String> list) {
        if (!PostPublishUtil.canPublish()) {
            ToastUtils.show(CornerStone.getContext().getString(R.string.tip_10));
        } else if (str.length() > 500) {
            ToastUtils.show(CornerStone.getContext().getString(R.string.base_reminder2));
        } else if (!PostPublishUtil.canPublish()) {
        } else {
            post.superVIP = DataCenter.getVIP();
            // The mention and tag lists are read from the untrimmed text, while the content is
            // built from the trimmed text with its tag names wrapped.
            AtUtil.fillAtList(post.atList, str);
            AtUtil.fillTextTagListNew(post.innerTags, str);
            post.content = handleInnerTags(str.trim(), post.innerTags);
            if (!ListUtils.isEmpty(post.innerTags)) {
                // The '#' is removed only after wrapping. For "#a", the content keeps
                // "<innerTag>#a</innerTag>" while the tag's name becomes "a".
                for (InnerTag innerTag : post.innerTags) {
                    if (innerTag != null && !TextUtils.isEmpty(innerTag.name)) {
                        String tagName = innerTag.name;
                        if (tagName.startsWith("#")) {
                            innerTag.name = tagName.replaceFirst("#", "");
                        }
                    }
                }
            }
            // Each path becomes one image media chain, in the same order as the list.
            ArrayList<PublishChain.MediaChain> arrayList = new ArrayList<>();
            for (String path : list) {
                PublishChain.MediaChain mediaChain = new PublishChain.MediaChain(path);
                mediaChain.type = Media.IMAGE;
                arrayList.add(mediaChain);
            }
            PostPublishUtil.startService(context, post, arrayList, publishSource, "publish", false);
        }
    }
}
