/*
 * Serializable holder for a single url string, with no behavior of its own.
 */
package cn.syvefen.android.square.bean.api;

import java.io.Serializable;

public class ComplainUrlBean implements Serializable {
    public String url;
}
