// Stand-in for com.alibaba.android.patronus.Patrons (Alibaba's 32-bit virtual-address tuner, native,
// not served): init reports that nothing was changed.
package com.alibaba.android.patronus;

import android.content.Context;

public final class Patrons {

    public static class PatronsConfig {
    }

    private Patrons() {
    }

    /** Returns a non-zero code: the native tuner is not present. */
    public static int init(Context context, PatronsConfig config) {
        return -1;
    }
}
