/*
 * Serializable location of a post: country, province and city names.
 */
package cn.syvefen.android.square.post.bean;

import java.io.Serializable;

public class PostLocationInfoDto implements Serializable {
    public String countryName;//	国名
    public String provinceName;//	省名
    public String cityName;//	市级名称
}
