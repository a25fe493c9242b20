/*
 * Serializable holder for one list of strings, created as an empty ArrayList so a freshly
 * constructed object holds a list rather than null.
 */
package com.syvefen.android.planet.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AnonBistroSuccessBizDTO implements Serializable {

    List<String> recBistroTopicList ;

    public AnonBistroSuccessBizDTO() {
        this.recBistroTopicList = new ArrayList<>();
    }

}
