/*
 * Carries one status string; the two constants give the verify success and failure values.
 */
package cn.syvefen.android.lib.common.event;

public class ImPushEvent {
    public final static String Verify_SUC = "Verify_SUC";
    public final static String Verify_Fail = "Verify_Fail";

    public String status;
    public ImPushEvent(String status){
        this.status = status;
    }
}
