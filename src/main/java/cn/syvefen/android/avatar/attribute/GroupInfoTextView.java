/*
 * TextView variant that writes main title and subtitle text under the "0.content" and "2.content"
 * keys; the boolean overload puts an empty "1.image" entry.
 */
package cn.syvefen.android.avatar.attribute;

//显示分组name信息控件
public class GroupInfoTextView extends TextView {
    public GroupInfoTextView(String objectName, String itemName, String path) {
        super(objectName, itemName, path);
    }

    public GroupInfoTextView() {

    }

    public void setMainTitle(String mainTitle) {
        stringMap.put("0.content", mainTitle);
    }

    public void setSubTitle(boolean visible) {
        stringMap.put("1.image", "");
    }

    public void setSubTitle(String subTitle) {
        stringMap.put("2.content", subTitle);
    }
}
