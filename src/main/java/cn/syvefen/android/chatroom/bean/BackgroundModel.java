/*
 * Serializable BaseModule subclass with a name and two URL strings; its toString prints id, name
 * and backgroundUrl but leaves out coverImageUrl.
 */
package cn.syvefen.android.chatroom.bean;

public class BackgroundModel extends BaseModule {
    public String name;
    public String backgroundUrl;
    public String coverImageUrl;

    @Override
    public String toString() {
        return "BackgroundModel{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", backgroundUrl='" + backgroundUrl + '\'' +
                '}';
    }
}
