/*
 * Plain tag record with an id, a name, the owning post id, and the start and end positions where
 * the tag was inserted; callers set these public fields directly.
 */
package cn.syvefen.android.square.publish.bean;

import java.io.Serializable;

/**
 * 标签实体，提供标签id,名字和添加位置
 */
public class InnerTag implements Serializable {
    public long id;
    public String name;
    public long postId;
    public int start;
    public int end;


    public InnerTag(String name) {
        this.name = name;
    }

    public InnerTag() {

    }
}
