/*
 * Serializable data holder for one recommended item shown to the user. It carries display fields
 * such as title, content, images and play count, and a jump type with its target. It also carries
 * the camera resources tied to the item (an avatar in two model forms, a filter and a sticker),
 * plus resource packages and a list of buttons. It has no behaviour of its own; other code fills
 * and reads the public fields.
 */
package cn.syvefen.lib.sensetime.bean;

import cn.melvono.lib.ring_entity.BizObtainParam;
import cn.quarolor.android.nawa.model.NawaAvatarMo;

import java.io.Serializable;
import java.util.List;

public class AdviceSceneParam implements Serializable {

    /** 播放数 */
    public int playCount;
    /** id  */
    public long id;

    /**
     * 标题
     */
    public String title;
    /**
     * 内容
     */
    public String content;
    /**
     * 视频地址
     */
    public String showImage;

    /** 封面 */
    public String subImage;
    /**
     * 创建加时间
     */
    public long createTime;

    /**
     * 跳转列表：0-外链；1-分类列表
     */
    public int jumpType;
    /**
     * 跳转对象id
     */
    public String jumpObject;
    /**
     * 跳转链接
     */
    public String jumpUrl;

    public String positionDetailCode;
    public String positionCode;

    /**
     * 虚拟形象
     */
    public VideoChatAvatarBean cameraOfficialFace;
    public NawaAvatarMo cameraOfficialFace2;

    /**
     * 关联的滤镜和贴纸
     */
    public FilterParams cameraFilterResource;
    public StickerParams cameraStickerResource;

    /**
     * 资源包
     */
    public List<BizObtainParam> bizObtainParams;

    /**
     * 按钮
     */
    public List<AdviceSceneButton> buttonList;


}
