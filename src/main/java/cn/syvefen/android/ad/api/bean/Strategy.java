/*
 * Serializable bean of ad request settings and slot entries. getRingSlot builds on isValid to find
 * one special slot in ads. getAds and getTrack hand back empty values in place of null, while
 * getGroups returns its field as is.
 */
package cn.syvefen.android.ad.api.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Strategy implements Serializable {
  private int reqMode;
  private int reshowGap; //重新播放间隔
  private int timeout; //AD请求超时
  private List<PlSlotInfo> ads = new ArrayList<>();
  private List<Group> groups = new ArrayList<>();
  private int adCount;
  private String track = "";

  public int getAdCount() {
    return adCount;
  }

  public List<PlSlotInfo> getAds() {
    // setAds can store null, so the getter puts a fresh empty list in the field and returns that
    // same list on later calls.
    if (ads == null) {
      ads = new ArrayList<>();
    }
    return ads;
  }

  public List<Group> getGroups() {
    return groups;
  }

  public int getReqMode() {
    return reqMode;
  }

  public int getReshowGap() {
    return reshowGap;
  }

  /**
   * Scans ads in list order and returns the first non-null entry whose getCId is 999; later
   * matches are ignored. Returns null when ads is null, empty, or has no such entry.
   */
  public PlSlotInfo getRingSlot() {
    if (isValid()) {
      for (int i = 0; i < ads.size(); i++) {
        PlSlotInfo slotInfo = ads.get(i);
        // first slot with cId 999
        if (slotInfo != null && slotInfo.getCId() == 999) {
          return slotInfo;
        }
      }
    }
    return null;
  }

  public int getTimeout() {
    return timeout;
  }

  public String getTrack() {
    // A null passed to setTrack comes back as an empty string here.
    String track = this.track;
    return track == null ? "" : track;
  }

  /**
   * True only for a non-null list with at least one entry, even if that entry is null.
   */
  public boolean isValid() {
    return ads != null && ads.size() > 0;
  }

  public void setAdCount(int adCount) {
    this.adCount = adCount;
  }

  public void setAds(List<PlSlotInfo> ads) {
    this.ads = ads;
  }

  public void setReqMode(int reqMode) {
    this.reqMode = reqMode;
  }

  public void setReshowGap(int reshowGap) {
    this.reshowGap = reshowGap;
  }

  public void setTimeout(int timeout) {
    this.timeout = timeout;
  }

  public void setTrack(String track) {
    this.track = track;
  }
}
