/*
 * Groups int codes for gesture handling into nested holder classes: an operation state (none,
 * drag, zoom), a finger count, and text gravity modes.
 */
package cn.syvefen.android.mediaedit.constant;

public class GestureConstant {
    /**
     *           操作状态改变
     */
    public static class GestureState{
        public static final int NONE = 0;
        public static final int DRAG = 1;//拖动状态
        public static final int ZOOM = 2;//缩放状态
    }

    /**
     * 操作手势
     */
    public static class GestureFingers{
        /**
         * Values equal the number of fingers, so SINGLE is 1 and DOUBLE is 2.
         */
        public static final int SINGLE = 1;//单指操作
        public static final int DOUBLE = 2;//双指操作
    }

    public static class TextGravity{
        public static final int FREE = 0x00000001;
        public static final int CENTER = 0x00000002;
        public static final int CENTER_HORIZONTAL = 0x00000003;
        public static final int CENTER_VERTICAL = 0x00000004;
    }
}
