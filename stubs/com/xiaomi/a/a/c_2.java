// Stand-in for the MiPush SDK's performance report (scrambled name com.xiaomi.a.a.c; the SDK is not served):
// only the members that com.xiaomi.a.c.PerfStatsFile uses.
package com.xiaomi.a.a;

import org.json.JSONException;
import org.json.JSONObject;

public class c_2 extends d_2 {
    /** code */
    public int a;
    /** count */
    public long b;
    /** latency */
    public long c;

    /** The report as a JSON string; "" when it can't be built. */
    public String b() {
        try {
            JSONObject json = new JSONObject();
            json.put("production", e);
            json.put("clientInterfaceId", f);
            json.put("reportType", g);
            json.put("code", a);
            json.put("perfCounts", b);
            json.put("perfLatencies", c);
            return json.toString();
        } catch (JSONException ex) {
            return "";
        }
    }
}
