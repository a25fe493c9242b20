package cn.syvefen.android.mediaedit.entity;

import cn.quarolor.android.lib.dynamic.resources.BaseResourcesBody;

import java.util.List;

/**
 * Description :Bgm的分类
 */
public class BgmType extends BaseResourcesBody {

    /**
     * 资源
     */
    public List<Bgm> sources;

    /**
     * 分类在本地的排序位置
     */
    public int localSortIndex;

}
