/*
 * Holds one share-channel row: an icon resource id, where values above zero show a static icon,
 * and the label text.
 */
package cn.syvefen.lib.sensetime.p2v;

public class MockShare {

    public int iconId;
    public String shareText;

    public MockShare(int iconId, String shareText) {
        this.iconId = iconId;
        this.shareText = shareText;
    }
}
