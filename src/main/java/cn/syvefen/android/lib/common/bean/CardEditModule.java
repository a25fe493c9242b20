/*
 * Serializable state of one editable card: day text, card type, background, position, scale,
 * rotation, sticker url, source and the chosen calendar item. toString turns this state into a
 * multi-line, brace-delimited text dump.
 */
package cn.syvefen.android.lib.common.bean;

import cn.syvefen.android.lib.common.commonbean.ClockInConfigDataItem;
import cn.syvefen.android.lib.common.types.CardType;

import java.io.Serializable;

public class CardEditModule implements Serializable {

    public String day; //发送第几天
    private float rotation;
    public String content;
    public CardType cardType;

    public int bgType;
    public String bgPath;

    public int posX;
    public int posY;

    public float scale;

    public int index;

    public String pasterUrl;

    public int source;//1 默认第一张图片 2用户选择

    //id，图标，标题
    public ClockInConfigDataItem item;//总的选择日历


    /**
     * Built by plain concatenation with one field per line. When item is present, it expands into
     * its id, title and icon through its getters, so those getters are reached only after the null
     * check. The private rotation field is printed here too.
     */
    @Override
    public String toString() {
        // Prints item as null when no calendar item has been selected yet.
        return "{" +
                "\nday" + " : " + day +
                ",\ncardType" + " : " + cardType +
                ",\ncontent" + " : " + content +

                ",\nposX" + " : " + posX +
                ",\nposY" + " : " + posY +
                ",\nscale" + " : " + scale +
                ",\nrotation" + " : " + rotation +
                ",\npasterUrl" + " : " + pasterUrl +
                ",\nbgType" + " : " + bgType +
                ",\nbgPath" + " : " + bgPath +
                ",\nindex" + " : " + index +
                ",\nsource" + " : " + source +
                ",\nitem" + " : " + (item == null ? "null" : "{" +
                " \nid" + " : " + item.getId() +
                ",\nclockonTitle" + " : " + item.getClockonTitle() +
                ",\nclockonIcon" + " : " + item.getClockonIcon() +
                "\n}") +
                "\n} ";
    }
}
