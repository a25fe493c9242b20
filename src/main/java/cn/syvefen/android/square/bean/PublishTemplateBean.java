/*
 * Serializable template record with an id, a list of titled content entries, and index and count
 * fields, where the count defaults to one.
 */
package cn.syvefen.android.square.bean;

import java.io.Serializable;
import java.util.List;

public class PublishTemplateBean implements Serializable {
    public long id;
    public List<TempModel> content;
    public int templateIndex;
    public int templateCount = 1;


    /**
     * A non-static inner class: each instance is bound to an enclosing PublishTemplateBean, and
     * serializing it also writes that enclosing object.
     */
    public class TempModel implements Serializable{
        public String title;
        public String example;
        public String content;
    }


}
