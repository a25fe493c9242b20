/*
 * Describes one filter preset: names in two languages, an optional FilterItem, resource ids,
 * remote URLs, format and comic-face data, and flags. The seven-argument constructor fills only
 * the names, the item, the level and two resource ids. Every other field keeps its default until
 * it is assigned directly.
 */
package cn.syvefen.android.mediaedit.entity;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.List;

public class FilterParams implements Serializable {
    public FilterParams(){};
    public String nameEN;
    public String nameENUI;

    public String nameCN;

    public FilterItem item;

    public String filterLutUrl;

    public String filterImageUrl;
    public String filterResourceUrl;

    public List<Integer> applyFormatList;
    public ComicFace comicFace;

    public int dynamic;
    public int lowEndVisibility; // 低端机展示
    public int resID;
    public int filterBmgId;
    public boolean enableQuickApply;

    /**
     * 对于人像滤镜，0.8的时候是基础滤镜（保证和0.8以上一致）
     */
    public float leavel;
    public Bitmap bitmap;

    public int id;

    /**
     * Argument order matters: leavel is fifth, resID sixth and filterBmgId seventh. For example,
     * CameraDataProvider's origin preset passes level 0, the nature icon, then 0.
     */
    public FilterParams(String nameEN, String nameENUI, String nameCN, FilterItem item, float leavel, int resID, int filterBmgId) {
        this.nameEN = nameEN;
        this.nameENUI = nameENUI;
        this.nameCN = nameCN;
        this.item = item;
        this.resID = resID;
        this.leavel = leavel;
        this.filterBmgId = filterBmgId;
    }
}
