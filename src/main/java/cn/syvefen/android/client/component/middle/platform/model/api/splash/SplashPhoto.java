/*
 * Holds one splash-screen entry (image, link target, id, display time, ad and logo flags, topic
 * and text) as public fields with no behaviour.
 */
package cn.syvefen.android.client.component.middle.platform.model.api.splash;

import java.io.Serializable;

public class SplashPhoto implements Serializable {
    public Object type;
    /**
     * 图片Url
     */
    public String image;
    /**
     * 跳转地址，支持HTML地址
     */
    public String url;
    public int id;
    public long showTime;
    /**
     * 是否是广告
     */
    public boolean isAD;
    public boolean showLogo;
    // 主题
    public String topic;
    // 文案内容
    public String content;
}
