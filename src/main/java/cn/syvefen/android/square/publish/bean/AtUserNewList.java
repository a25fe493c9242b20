/*
 * Serializable wrapper that lets a list of mentioned users, as AtInfo entries, travel as one
 * object; the constructor stores the list reference it is given.
 */
package cn.syvefen.android.square.publish.bean;

import com.quarolor.component.componentlib.service.square.bean.post.AtInfo;

import java.io.Serializable;
import java.util.List;

public class AtUserNewList implements Serializable {
    public List<AtInfo> atUserNews;

    public AtUserNewList(List<AtInfo> atUserNews) {
        this.atUserNews = atUserNews;
    }
}
