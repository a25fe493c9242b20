/*
 * Holds the result of one ad request as Gson parses it: the ads under key "prs", a second list
 * under "prePrs", a count under "cnt", a strategy, biddings and identifiers such as reqId. Text
 * getters return "" for null. getAdInfoList stores a new list when the field is null, whereas
 * getPreAdInfoList returns a fresh list it does not store, so additions to that list are lost.
 */
package cn.syvefen.android.ad.api.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdResponse implements Serializable {
    private Strategy strategy;
    @SerializedName("cnt")
    private int count;
    @SerializedName("prs")
    private List<AdInfo> adInfoList = new ArrayList<>();
    @SerializedName("prePrs")
    private List<AdInfo> preAdInfoList = new ArrayList<>();
    private long requestTime;
    private String reqId = "";
    private String ip = "";
    private String adid = "";
    private String mid = "";
    private String opdid = "";
    private List<AdBidding> biddings = new ArrayList<>();

    public Strategy getStrategy() {
        return strategy;
    }

    public int getCount() {
        return count;
    }

    public List<AdInfo> getAdInfoList() {
        if (adInfoList == null) {
            adInfoList = new ArrayList<>();
        }
        return adInfoList;
    }

    public long getRequestTime() {
        return requestTime;
    }

    /**
     * requestTime has no JSON key mapping of its own and can be set by callers after parsing.
     */
    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public String getReqId() {
        return reqId == null ? "" : reqId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public String getIp() {
        return ip == null ? "" : ip;
    }

    public String getAdid() {
        return adid == null ? "" : adid;
    }

    public String getMid() {
        return mid == null ? "" : mid;
    }

    public String getOpdid() {
        return opdid == null ? "" : opdid;
    }

    /**
     * Accepts null; getAdInfoList then swaps in a stored empty list.
     */
    public void setAdInfoList(List<AdInfo> adInfoList) {
        this.adInfoList = adInfoList;
    }

    public List<AdInfo> getPreAdInfoList() {
        return preAdInfoList == null ? new ArrayList<>() : preAdInfoList;
    }

    /**
     * Returns the field with no null replacement.
     */
    public List<AdBidding> getBiddings() {
        return biddings;
    }
}
