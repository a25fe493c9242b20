/*
 * Serializable request with a search key, the id of a last post, and an integer type.
 */
package cn.syvefen.android.square.bean;

import java.io.Serializable;

public class VoiceLibRequest implements Serializable {

    public String searchkey;
    public long lastPostId;
    public int type;
}
