package project.android.fastimage.filter.ring;

public enum RingRenderType$RingTexFormat {
    /**
     * The values are not consecutive: 7, 100 and 101. Pass getValue() to native code, not the
     * ordinal.
     */
    RGBA(7),
    AndroidOES(100),
    NV21(101),
    ;

    private final int value;

    RingRenderType$RingTexFormat(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
