/*
 * Serializable pair binding a keyword text to a url; both are set in the constructor and stay
 * public afterward.
 */
package cn.syvefen.android.lib.common.bean;

import java.io.Serializable;

public class KeyWordUrl implements Serializable {

    public String keyWord;
    public String url;

    public KeyWordUrl(String keyWord,String url){
        this.keyWord = keyWord;
        this.url = url;
    }
}
