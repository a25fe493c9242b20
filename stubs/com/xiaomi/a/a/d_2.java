// Stand-in for the MiPush SDK's base client report (scrambled name com.xiaomi.a.a.d; the SDK is not served):
// only the fields that com.xiaomi.a.c.PerfStatsFile reads and writes.
package com.xiaomi.a.a;

public class d_2 {
    /** production */
    public int e;
    /** client interface id */
    public String f;
    /** report type */
    public int g;
}
