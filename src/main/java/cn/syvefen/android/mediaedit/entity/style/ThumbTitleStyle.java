/*
 * Serializable title style: font path, colour hex strings, shadow radius and stroke width,
 * separate font sizes for single-line and multi-line text, an icon path and side, padding through
 * TitleEdge and shadow offset through TitleShadowOffset. deepClone copies the whole object graph
 * by writing it to an in-memory object stream and reading it back, so the nested TitleEdge and
 * TitleShadowOffset in the copy are new instances.
 */
package cn.syvefen.android.mediaedit.entity.style;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;

public class ThumbTitleStyle implements Serializable {

    public String fontPath;        // 字体路径
    public String textColorHex;        // 字体颜色，android端颜色
    public String textShadowColorHex;        // 字体阴影颜色
    public String textStrokeColorHex;        // 字体描边颜色
    public String bgImagePathAndroid;        // 背景名称
    public int textShadowBlurRadius;    //阴影半径
    public int textStrokeWidth;            // 描边宽度
    public int onlyOneLineFontSize;        // 单行时字体大小
    public int moreThanOneLineFontSize;    // 多行时字体大小

    public String iconPath;        // 图标路径，Android端路径

    public int iconLocation;    //1-上边   2-左边  3-右边  4-下边
    public TitleEdge titleEdgeInsets;    //padding属性

    public TitleShadowOffset textShadowOffset;    //阴影偏移

    /**
     * Every object reachable from this one must be Serializable, or writeObject throws
     * NotSerializableException, which is an IOException. The result is typed Object and must be
     * cast back to ThumbTitleStyle.
     */
    public Object deepClone() throws IOException, OptionalDataException, ClassNotFoundException {
        // 将对象写到流里
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ObjectOutputStream oo = new ObjectOutputStream(bo);
        oo.writeObject(this);
        // 从流里读出来
        ByteArrayInputStream bi = new ByteArrayInputStream(bo.toByteArray());
        ObjectInputStream oi = new ObjectInputStream(bi);
        return (oi.readObject());
    }
}
