package cn.syvefen.android.mediaedit.entity;

import java.io.Serializable;
import java.util.List;

/**
 * desc   : 二级分类信息
 */
public class AiDrawBg implements Serializable {
    /**
     * 该分类下背景列表
     */
    public List<String> data;
    /**
     * 分类名
     */
    public String name;
}
