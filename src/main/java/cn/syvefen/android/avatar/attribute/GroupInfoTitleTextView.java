/*
 * TextView variant whose setTitle stores the title under "text.0.content", the same key the
 * subtitle variant uses.
 */
package cn.syvefen.android.avatar.attribute;

//显示分组name信息控件
public class GroupInfoTitleTextView extends TextView {
    public GroupInfoTitleTextView(String objectName, String itemName, String path) {
        super(objectName, itemName, path);
    }

    public GroupInfoTitleTextView() {

    }

    public void setTitle(String title) {
        stringMap.put("text.0.content", title);
    }
}
