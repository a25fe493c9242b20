/*
 * Marked @ClassExposed; carries content text, a list of url strings, an email and a Media type
 * value.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

import cn.quarolor.android.component.annotation.ClassExposed;
import cn.syvefen.android.lib.common.log.Media;

import java.io.Serializable;
import java.util.List;

/**
 * Des:意见反馈要素
 */
@ClassExposed
public class Feedback implements Serializable {

    public String content;
    public List<String> url;
    public String email;
    public Media type;
}
