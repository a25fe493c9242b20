/*
 * Serializable data holder reporting a plan id, version code, version name and user id.
 */
package cn.syvefen.android.client.component.middle.platform.version.bean;

import java.io.Serializable;

/**
 * Description：上报真实数据
 **/
public class VersionReportBean implements Serializable {

    public long planId;

    public int versionCode;

    public String version;

    public String uid;
}
