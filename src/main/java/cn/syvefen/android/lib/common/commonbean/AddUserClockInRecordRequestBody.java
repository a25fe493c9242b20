/*
 * Request body for reporting one clock-in record. It names the clock-in, the chosen sticker and
 * template, a day count, and an optional post id. stencilType uses the same 1/2 coding as
 * ClockInTemplateItem.
 */
package cn.syvefen.android.lib.common.commonbean;

import java.io.Serializable;

/**
 *
 * @Description:上报用户打卡记录请求
 *
 */
public class AddUserClockInRecordRequestBody implements Serializable{
    private long clockonId;//打卡id
    private int dayVar;// 打卡天数
    private String postId;//覆盖打卡传
    private long stencilId;// template id
    private int stencilType;//1 站内 2 站外
    private long stickerId; //贴纸id

    public long getClockonId() {
        return clockonId;
    }

    public int getDayVar() {
        return dayVar;
    }

    public String getPostId() {
        return postId;
    }

    public long getStencilId() {
        return stencilId;
    }

    public int getStencilType() {
        return stencilType;
    }

    public long getStickerId() {
        return stickerId;
    }

    /**
     * Takes the day count as text and parses it. "7" stores 7. Any parse failure, such as null,
     * "abc" or " 7", falls back to 1.
     */
    public void setDayVar(String dayVar) {
        try {
            this.dayVar = Integer.parseInt(dayVar);
        }catch (Exception e){
            this.dayVar = 1;
        }
    }

     public void setStickerId(long stickerId) {
        this.stickerId = stickerId;
    }

    public void setStencilType(int stencilType) {
        this.stencilType = stencilType;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setStencilId(long stencilId) {
        this.stencilId = stencilId;
    }

    public void setClockonId(long clockonId) {
        this.clockonId = clockonId;
    }
}
