/*
 * Serializable filter description that Gson also maps, turning id into resID and concentration
 * into leavel. It carries names, strength, type, preview and LUT image addresses, a resource
 * address, flags and an optional face entry. FilterConvert builds it from remote data and converts
 * it back. The constructor sets only the names, item, strength, id and an image id; every other
 * field is assigned afterwards and keeps its default until then.
 */
package cn.syvefen.lib.sensetime.bean;

import cn.syvefen.lib.sensetime.view.FilterItem;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FilterParams implements Serializable {

    public static final int TYPE_NORMAL = 1;

    @SerializedName(value = "id")
    public int resID;
    public String nameEN;
    public String nameCN;

    @SerializedName(value = "concentration")
    public float leavel;

    public int filterType;

    //滤镜预览图
    public String filterImageUrl;

    //滤镜LUT图
    public String filterLutUrl;

    /**
     * UI英文名称
     */
    public String nameENUI;

    public FilterItem item;

    public List<Integer> applyFormatList;
    public String filterResourceUrl;
    public int filterBmgId;
    public boolean enableQuickApply;
    public int lowEndVisibility;

    // 是否是动漫滤镜
    public int dynamic;
    public CameraFaceBean comicFace;

    /**
     * The argument order differs from the field order: leavel comes before resID, so passing the
     * two swapped still compiles.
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

    //在父类子项中的顺序
    public int parentIndex;

    /**
     * The text leaves out the resource address, applyFormatList, the flags, dynamic, comicFace and
     * parentIndex.
     */
    @Override
    public String toString() {
        return "FilterParams{" +
                "resID=" + resID +
                ", nameEN='" + nameEN + '\'' +
                ", nameCN='" + nameCN + '\'' +
                ", leavel=" + leavel +
                ", filterType=" + filterType +
                ", filterImageUrl='" + filterImageUrl + '\'' +
                ", filterLutUrl='" + filterLutUrl + '\'' +
                ", nameENUI='" + nameENUI + '\'' +
                ", item=" + item +
                ", filterBmgId=" + filterBmgId +
                '}';
    }
}
