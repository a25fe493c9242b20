/*
 * Plain bean describing one animation bundle: its URL, unique id, an MD5 string, a local path and
 * an isRing flag. Because the fields are private, they are read and written only through the
 * getters and setters.
 */
package cn.syvefen.lib.sensetime.ui.base;

public class BundleInfos {

    // 动画的url
    private String bundleUrl;
    // 动画的唯一id
    private long bundleID;
    /**
     * Stored as given; nothing in this class computes it or checks it against the bundle.
     */
    private String bundleMd5;
    private String bundlePath;
    private boolean isRing;

    public long getBundleID() {
        return bundleID;
    }

    public String getBundleMd5() {
        return bundleMd5;
    }

    public String getBundlePath() {
        return bundlePath;
    }

    public String getBundleUrl() {
        return bundleUrl;
    }

    public boolean getIsRing() {
        return isRing;
    }

    public void setBundleID(long bundleID) {
        this.bundleID = bundleID;
    }

    public void setBundleMd5(String bundleMd5) {
        this.bundleMd5 = bundleMd5;
    }

    public void setBundlePath(String bundlePath) {
        this.bundlePath = bundlePath;
    }

    public void setBundleUrl(String bundleUrl) {
        this.bundleUrl = bundleUrl;
    }

    public void setIsRing(boolean isRing) {
        this.isRing = isRing;
    }
}
