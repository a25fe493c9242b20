package cn.syvefen.android.mediaedit.entity;

import cn.quarolor.android.lib.dynamic.resources.BaseResourcesBody;

import java.util.List;

/**
 * Description :远程音乐资源（资源 "17"），按分类给出
 */
public class RemoteBgm extends BaseResourcesBody {

    /**
     * Bgm的分类
     */
    public List<BgmType> subTypes;

}
