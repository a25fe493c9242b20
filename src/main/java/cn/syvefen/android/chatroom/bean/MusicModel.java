/*
 * BaseModule subclass naming one music item, its station id and resource URL.
 */
package cn.syvefen.android.chatroom.bean;

public class MusicModel extends BaseModule {
    public String musicStationId;//电台ID
    public String name;//名称
    public String musicUrl;//资源
}
