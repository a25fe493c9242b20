/*
 * Serializable menu entry of icon, title and route, compared by value: two entries are equal, and
 * hash alike, when all three strings match, with null matching null.
 */
package cn.syvefen.android.miniprogram.core.bean;

import java.io.Serializable;
import java.util.Objects;

public class MenuBean implements Serializable {
    public String icon;
    public String title;
    public String route;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        MenuBean menuBean = (MenuBean) o;
        return Objects.equals(icon, menuBean.icon) && Objects.equals(title, menuBean.title) && Objects.equals(route, menuBean.route);
    }

    @Override
    public int hashCode() {
        return Objects.hash(icon, title, route);
    }
}
