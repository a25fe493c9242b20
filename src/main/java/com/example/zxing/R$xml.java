/*
 * Holds six named int constants whose values rise as their names sort, with one skipped value
 * after the first.
 */
package com.example.zxing;

public final class R$xml {
    public static final int network_security_config = 2132082691;
    public static final int standalone_badge = 2132082693;
    public static final int standalone_badge_gravity_bottom_end = 2132082694;
    public static final int standalone_badge_gravity_bottom_start = 2132082695;
    public static final int standalone_badge_gravity_top_start = 2132082696;
    public static final int standalone_badge_offset = 2132082697;

    /**
     * Private, so only the static constants are ever used.
     */
    private R$xml() {}
}
