/*
 * Serializable holder for an app-ready message: its type, app config JSON, app path, WebView id
 * and page URL.
 */
package cn.syvefen.android.miniprogram.core.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class AppReadyBean implements Serializable {
    public String type;
    public JSONObject appConfig;
    public String appPath;
    public String wvID;
    public String pageUrl;
}
