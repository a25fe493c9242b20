package cn.syvefen.android.mediaedit.entity;

import cn.quarolor.android.lib.dynamic.resources.BaseResourcesBody;

import java.util.List;

/**
 * Description :模板的分类（远程资源 "41" 的一个 subType）
 */
public class RemoteTemplateType extends BaseResourcesBody {

    /**
     * 该分类下的模板
     */
    public List<Template> sources;

}
