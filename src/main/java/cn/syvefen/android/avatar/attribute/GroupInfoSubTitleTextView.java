/*
 * TextView variant whose only setter stores the value passed to setSubTitle under the
 * "text.0.content" key of its string map.
 */
package cn.syvefen.android.avatar.attribute;

//显示分组name信息控件
public class GroupInfoSubTitleTextView extends TextView {
    public GroupInfoSubTitleTextView(String objectName, String itemName, String path) {
        super(objectName, itemName, path);
    }

    public GroupInfoSubTitleTextView() {

    }

    public void setSubTitle(String mainTitle) {
        stringMap.put("text.0.content", mainTitle);
    }
}
