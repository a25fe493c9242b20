/*
 * Holds a co-creation voice post: whether it is waiting or made, who may see it, author and parent
 * ids, and lyric and music settings. It is Serializable, so events can carry it whole.
 */
package cn.syvefen.lib_input.bean;

import java.io.Serializable;

public class Coauthor  implements Serializable {

    /**
     * isWaitMake compares only against TYPE_WAIT_MAKE. Any other value, including 0 from the
     * no-argument constructor, counts as not waiting.
     */
    public static final int TYPE_WAIT_MAKE = 1;
    public static final int TYPE_MAKED = 2;

    //可查看语音的人的权限，PRIV_MUTUL的人，则需要互关的才能看到
    public static final int PRIV_NONE = 1;
    public static final int PRIV_ALL = 2;
    public static final int PRIV_MUTUL = 3;
    

    public Coauthor(){}
    public Coauthor(int type){
        this.type=type;
    }
    public Coauthor(int type,int priv){
        this.type=type;
        this.priv=priv;
    }
    public int type;//1：等待共创，有共创按钮 ；2：已共创 有跳转按钮.
    /**
     * Meant to hold a PRIV_ code. Only the two-argument constructor sets it; otherwise it is 0,
     * which matches no PRIV_ constant.
     */
    public int priv;
    public long authorId;
    public int style;   //num > 100 is system music
    public String composer;
    public String title;
    public String content;      //歌词内容。生成音频的数据
    public long postId;
    public String authorIdEcpt;
    public long parentPostId;
    public long parentAuthorId;
    public String parentAuthorIdEcpt;
    public int instrument;
    public boolean isWaitMake(){
        return type==TYPE_WAIT_MAKE;
    }
    public int officialTag;//后台运营用户官方标签，1-星球官方，2-玲珑星球官方，3-AI形象音
    public int coauthorCount;//共创数量

}
