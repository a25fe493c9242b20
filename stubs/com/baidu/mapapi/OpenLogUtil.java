// Stand-in for the Baidu map SDK's com.baidu.mapapi.OpenLogUtil (not served by a registry).
package com.baidu.mapapi;

public class OpenLogUtil {
    public static void setNativeLogAnalysisEnable(boolean enable) {
    }
}
