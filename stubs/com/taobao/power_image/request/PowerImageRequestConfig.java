// Stand-in for the power_image Flutter plugin (com.taobao.power_image), which no Maven registry
// serves: only the members the project calls. There is no Dart side here: it lets the code run.
package com.taobao.power_image.request;

public class PowerImageRequestConfig {
    public String src;
    public int width;
    public int height;

    public String srcString() {
        return src;
    }
}
