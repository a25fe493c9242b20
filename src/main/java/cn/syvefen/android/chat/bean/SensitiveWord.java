/*
 * Serializable response: CDN URL, encrypted sensitive-word payload and word version.
 */
package cn.syvefen.android.chat.bean;

import java.io.Serializable;

public class SensitiveWord implements Serializable {
    public String cdnUrl;
    public String sensitiveEncrypt;
    public String wordVersion;

}
