/*
 * Serializable result saying whether a song exists, with toast title and content text.
 */
package cn.syvefen.android.square.bean;

import java.io.Serializable;

public class SongExistModel implements Serializable {
    public boolean exist;
    public String toastTitle;
    public String toastContent;
}
