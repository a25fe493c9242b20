package project.android.fastimage.filter.ring;

public enum RingRenderType$RingRenderEvent {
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

    RingRenderType$RingRenderEvent(int v) {
        this.mValue = v;
    }

    public int getValue() {
        return mValue;
    }
}
