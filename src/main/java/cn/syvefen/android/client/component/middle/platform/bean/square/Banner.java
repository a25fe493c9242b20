/*
 * Serializable banner record holding an id, three image variants (plain, V2 and dark), a link, a
 * topic, a description, flags and related ids. The three constants give the topic strings tag,
 * post and url.
 */
package cn.syvefen.android.client.component.middle.platform.bean.square;

import java.io.Serializable;

public class Banner implements Serializable {
    public static final String TOPIC_TAG = "tag";
    public static final String TOPIC_POST = "post";
    public static final String TOPIC_URL = "url";

    public long id;
    public String image;
    public String url;
    public String topic;
    public String description;
    public boolean enGif;
    public String imageV2;
    public String imageDark;
    public int enMusicStory;
    public String relateStickerId;
    public String relateClockonId;

    /**
     * The explicit no-argument constructor leaves every field at its Java default of 0, false or
     * null.
     */
    public Banner() {
    }
}
