package project.android.fastimage.filter.ring;

/**
 * Types of the ring renderer: texture formats, phone performance levels, render events and their
 * states, and the callbacks passed to the renderer.
 */
public final class RingRenderType {

    private RingRenderType() {
    }

    public static enum RingTexFormat {
        /**
         * The values are not consecutive: 7, 100 and 101. Pass getValue() to native code, not the
         * ordinal.
         */
        RGBA(7),
        AndroidOES(100),
        NV21(101),
        ;

        private final int value;

        RingTexFormat(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

    }

    /**
     * The native setPhonePerformance receives getValue(), not the ordinal.
     */
    public static enum RingPhonePerformance {
        /// 高性能机型
        HighEnd(0),

        /// 中频机型
        MediumEnd(1),

        /// 低频机型
        LowEnd(2),
        ;

        private final int value;

        RingPhonePerformance(int value) {this.value = value;}

        public int getValue() {
            return value;
        }
    }

    public static enum RingRenderEvent {
        /**
         * Codes fall into ranges: 1–10 for 2D gestures, 100–107 for frame, photo and video events, and
         * 200–299 for expression events.
         */
        RingRenderEvent_TOUCH_BEGIN(1),  //2D Gesture
        RingRenderEvent_TOUCH_MOVE(2),
        RingRenderEvent_TOUCH_END(3),
        RingRenderEvent_TOUCH_CANCEL(4),
        RingRenderEvent_TAP(5),
        RingRenderEvent_LONG_PRESS(6),
        RingRenderEvent_SWIPE(7),
        RingRenderEvent_PAN(8),
        RingRenderEvent_PINCH(9),
        RingRenderEvent_ROTATION(10),

        RingRenderEvent_NEW_FRAME(100),     // 3D Gesture
        RingRenderEvent_TAKE_PHOTO_BEGIN(101),    //Begin Take Photo Pan Down
        RingRenderEvent_TAKE_PHOTO_BEGIN_FINISH(102),//To Take Photo
        RingRenderEvent_TAKE_PHOTO_END(103),    //End Take Photo
        RingRenderEvent_TAKE_PHOTO_DIMISS(104),    //Dimiss Take Photo Pan Up
        RingRenderEvent_VIDEO_RECORD_BEGIN(105),//Start Video Recording
        RingRenderEvent_VIDEO_RECORD_END(106),//End Video Recording
        RingRenderEvent_VIDEO_RECORD_DIMISS(107),//Dimiss Video Recording

        RingRenderEvent_FACE_DETECT(200),       // 表情识别
        RingRenderEvent_EYE_CLOSELEFTEYE(201),
        RingRenderEvent_EYE_CLOSERIGHTEYE(202),
        RingRenderEvent_EYE_RAISELEFTEYEBROW(203),
        RingRenderEvent_EYE_RAISERIGHTEYEBROW(204),
        RingRenderEvent_MOUTHOPEN(205),
        RingRenderEvent_POUT(206),
        RingRenderEvent_FACE_SMILE(207),
        RingRenderEvent_FACE_SAD(208),
        /**
         * 299 marks the upper end of the expression range, not a single expression.
         */
        RingRenderEvent_EXPRESSION_MAX(299),


        ;

        /**
         * This field is package-private and not final, so code in the same package can change a
         * constant's value.
         */
        int mValue;

        RingRenderEvent(int v) {
            this.mValue = v;
        }

        public int getValue() {
            return mValue;
        }
    }

    public static enum RingRenderEventState {
        /**
         * getValue returns these codes, and they match the ordinals, 0 to 5.
         */
        POSSIBLE(0),
        BEGAN(1),
        CHANGED(2),
        END(3),
        CANCEL(4),
        FAIL(5),

        ;

        int mValue;

        RingRenderEventState(int v) {
            this.mValue = v;
        }

        public int getValue() {
            return mValue;
        }
    }

    /**
     * 带一个泛型参数的回调接口
     */
    public interface ITypedCallback<T> {
        /**
         * 执行回调方法
         */
        void execute(T result);
    }

    /**
     * 带一个暴露的 execute 方法的 Void 回调接口
     */
    public interface IVoidCallback {
        /**
         * 执行回调方法
         */
        void execute(); // 这个 execute 方法是暴露出来的
    }
}
