package project.android.fastimage.filter.ring;

/**
 * The native setPhonePerformance receives getValue(), not the ordinal.
 */
public enum RingRenderType$RingPhonePerformance {
    /// 高性能机型
    HighEnd(0),

    /// 中频机型
    MediumEnd(1),

    /// 低频机型
    LowEnd(2),
    ;

    private final int value;

    RingRenderType$RingPhonePerformance(int value) {this.value = value;}

    public int getValue() {
        return value;
    }
}
