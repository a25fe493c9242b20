package project.android.fastimage.filter.ring;

public enum RingRenderType$RingRenderEventState {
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

    RingRenderType$RingRenderEventState(int v) {
        this.mValue = v;
    }

    public int getValue() {
        return mValue;
    }
}
