/*
 * Push notification payload whose title, text and extra map are all set by the constructor;
 * toString prints the three fields.
 */
package cn.syvefen.imlib.msg.push;

import java.io.Serializable;
import java.util.Map;

public class PushMsg implements Serializable {
    public String title;
    public String text;
    public Map<String, String> extMap;

    public PushMsg(String title, String text, Map<String, String> ext) {
        this.title = title;
        this.text = text;
        this.extMap = ext;
    }

    @Override
    public String toString() {
        return "PushMsg{" +
                "title='" + title + '\'' +
                ", text='" + text + '\'' +
                ", extMap=" + extMap +
                '}';
    }

    /**
     * Returns "" when extMap is null or has no value for key, otherwise the stored string; e.g.
     * with {"id":"7"}, key "id" gives "7" and key "x" gives "".
     */
    public String getExt(String key) {
        return extMap == null ? "" : String.valueOf(extMap.get(key) == null ? "" : extMap.get(key));
    }
}
