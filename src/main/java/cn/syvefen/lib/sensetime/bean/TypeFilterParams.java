/*
 * Serializable list of FilterParams grouped under one integer type.
 */
package cn.syvefen.lib.sensetime.bean;

import java.io.Serializable;
import java.util.List;

public class TypeFilterParams implements Serializable {
    public int type;
    public List<FilterParams> cameraFilterDtoList;
}
