// Stand-in for the JPush core SDK's cn.jiguang.api.JCoreInterface (not served): only the members the
// project calls. Plain: the test modes only switch a flag that nothing else reads.
package cn.jiguang.api;

import android.content.Context;

public class JCoreInterface {

    public static void testThirdMode(Context context, boolean enable) {
    }

    public static void testFourMode(Context context, boolean enable) {
    }
}
