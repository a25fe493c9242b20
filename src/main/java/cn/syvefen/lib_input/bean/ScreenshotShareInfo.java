/*
 * API response bean for sharing a screenshot: a title, body text, a QR code URL and whether the QR
 * code is shown. The accessors do no checks, so unset strings read as null and showQRCode reads as
 * false.
 */
package cn.syvefen.lib_input.bean;

import cn.syvefen.android.client.component.middle.platform.model.api.BaseApiBean;

public class ScreenshotShareInfo extends BaseApiBean {
    private String QRUrl;
    private String title;
    private String content;
    private boolean showQRCode;

    public String getContent() {
        return content;
    }

    public String getQRUrl() {
        return QRUrl;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowQRCode() {
        return showQRCode;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setQRUrl(String QRUrl) {
        this.QRUrl = QRUrl;
    }

    public void setShowQRCode(boolean showQRCode) {
        this.showQRCode = showQRCode;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
