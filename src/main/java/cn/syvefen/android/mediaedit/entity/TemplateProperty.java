/*
 * Serializable tree describing a template layout: integer base width and height, an optional GAN
 * block and a list of sticker Property entries. Each Property gives position, size, alpha, file
 * name, rotation and two flip flags. Position and size are split into per-axis objects holding a
 * float value and a scaleRelativeToMain flag, and rotation holds a value plus an anchor point with
 * x and y.
 */
package cn.syvefen.android.mediaedit.entity;

import java.io.Serializable;
import java.util.List;

public class TemplateProperty implements Serializable {
    public int baseW;
    public int baseH;
    public GanProperty gan;
    /**
     * Stays null unless assigned; each entry lays out one sticker.
     */
    public List<Property> stickers;

    public static class GanProperty implements Serializable {
        /**
         * Names with underscores, such as model_url and file_name, are the field names themselves,
         * so renaming them changes the Java serialized form.
         */
        public String model_url;
        public String res_url;
        public String item_name;
    }

    public static class Property implements Serializable {
        public Position position;
        public Size size;
        public float alpha;
        public String file_name;
        public Rotation rotation;
        public boolean flipV; //true为上翻转
        public boolean flipH; //true为左翻转
    }

    public static class Position implements Serializable {
        public PositionProperty x;
        public PositionProperty y;
    }

    public static class PositionProperty implements Serializable {
        public float value;
        /**
         * Kept as aligin; renaming it changes the serialized field name.
         */
        public String aligin;
        public boolean scaleRelativeToMain; //缩放相对于主视频
    }

    public static class Size implements Serializable {
        public SizeProperty h;
        public SizeProperty w;
    }

    public static class SizeProperty implements Serializable {
        public float value;
        public boolean scaleRelativeToMain; //缩放相对于主视频
    }

    public static class Rotation implements Serializable {
        public float value;
        public Achor achor;
    }

    public static class Achor implements Serializable {
        public float x;
        public float y;
    }
}
