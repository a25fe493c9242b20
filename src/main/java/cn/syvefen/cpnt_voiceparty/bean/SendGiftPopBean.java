/*
 * API bean for an optional popup: a title, content lines, and whether it should be shown.
 */
package cn.syvefen.cpnt_voiceparty.bean;

import cn.syvefen.android.client.component.middle.platform.model.api.BaseApiBean;

import java.util.List;

public class SendGiftPopBean extends BaseApiBean {

    //弹窗内容列表
    public List<String> contentList;
    //弹窗标题
    public String title;
    //标志是否需要展示弹窗
    public boolean showPopup;


}
