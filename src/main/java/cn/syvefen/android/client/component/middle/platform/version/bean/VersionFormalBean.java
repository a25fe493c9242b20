/*
 * Serializable data holder for a formal release: version code and name, status, download url and
 * toast text.
 */
package cn.syvefen.android.client.component.middle.platform.version.bean;

import java.io.Serializable;

/**
 * Description：正式版内容
 **/
public class VersionFormalBean implements Serializable {

    public int versionCode;

    public String version;

    public String status;

    public String url;

    public String toast;
}
