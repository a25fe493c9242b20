/*
 * Serializable BaseModule subclass with a name and three URL strings; toString prints id and all
 * four strings single-quoted, a null showing as 'null'.
 */
package cn.syvefen.android.chatroom.bean;

public class ClimateModel extends BaseModule {
    public String name;
    public String coverImageUrl;
    public String backgroundUrl;
    public String musicUrl;

    @Override
    public String toString() {
        return "ClimateModel{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", coverImageUrl='" + coverImageUrl + '\'' +
                ", backgroundUrl='" + backgroundUrl + '\'' +
                ", musicUrl='" + musicUrl + '\'' +
                '}';
    }
}
