/*
 * Lists tags related to a user, each with id, name, image and post count as number and display
 * string.
 */
package cn.syvefen.android.component.home.api.user.user.bean;

import java.io.Serializable;
import java.util.List;

public class UserRelateTagInfo implements Serializable {

    public List<RelateTagInfo> relateTagInfoList;

    public class RelateTagInfo implements Serializable {
        public int id;
        public String name;
        public String img;
        public int postCnt;
        public String postCntStr;
    }
}
