/*
 * Bean for one component that groups its colors, type codes and title with lists of its
 * face-shaping and animation data.
 */
package cn.syvefen.lib.sensetime.ui.base;

import java.util.List;

public class Data {
    private List<Colors> colors;

    //component 类型
    //0—背景  !=0—同屏元素
    private int componentType;

    //0—无特效  1—有捏脸  2—有动画  3—捏脸和动画同时特效         tips：捏脸可能没有动画
    private int dataType;

    //标题
    private String title;

    //捏脸数据
    private List<FacepupInfos> facepupInfos;

    //动画数据
    private List<BundleInfos> bundleInfos;

    public List<Colors> getColors() {
        return colors;
    }

    public int getComponentType() {
        return componentType;
    }

    public int getDataType() {
        return dataType;
    }

    public String getTitle() {
        return title;
    }


    public void setColors(List<Colors> colors) {
        this.colors = colors;
    }

    public void setComponentType(int componentType) {
        this.componentType = componentType;
    }

    /**
     * Stored unchecked, so values outside the 0 to 3 codes listed above are accepted.
     */
    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setTitle(String title) {
        this.title = title;
    }



}
