/*
 * Serializable song list id and name, with a selection flag.
 */
package cn.syvefen.cpnt_voiceparty.bean;

import java.io.Serializable;

public class SongListName implements Serializable {

    public String songListId;

    public String songListName;

    public boolean isSelected;
}
