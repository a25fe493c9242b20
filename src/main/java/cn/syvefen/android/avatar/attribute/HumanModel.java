/*
 * Serializable pair of an object name and a path; the no-arg constructor leaves both null.
 */
package cn.syvefen.android.avatar.attribute;

import java.io.Serializable;

public class HumanModel implements Serializable {
    public String path;
    public String objectName;

    public HumanModel() {

    }

    public HumanModel(String objectName, String path) {
        this.objectName = objectName;
        this.path = path;
    }
}
