/*
 * Serializable blind-box status: a wrapper whose data carries the box id, remaining count, image
 * URL and appear and disappear timestamps.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean;

import java.io.Serializable;

public class BoxStatusBean implements Serializable {

    public InnerData data;

    public static class InnerData implements Serializable {
        public String boxId;//盲盒ID
        public int surplusGiftCnt;//剩余次数
        public long boxStartTime;//盲盒出现的时间戳
        public String boxUrl;//盲盒的链接
        public long boxEndTime;//盲盒消失的时间戳
    }
}
