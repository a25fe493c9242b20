/*
 * Serializable post model that groups text, attachments, tags, media type, scene type and
 * visibility with the extension, jump and mini-program models defined alongside it.
 */
package cn.syvefen.android.miniprogram.core.bean;

import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.square.constant.PostVisibility;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SMPPost implements Serializable {
    public long id;
    public String content;
    public String title;
    public List<SMPAttachment> attachments;
    public ArrayList<SMPTag> tags;
    public Media type;
    public int sceneType;
    public SMPPostExtModel postExtModel;
    public SMPPostJumpModel postJumpModel;
    public SMPSmpModel smpModel;
    public PostVisibility visibility;
}
