/*
 * Keeps the flag passed to setCanPublish in a static field shared by all instances.
 */
package cn.syvefen.android.square.publish.publishservice;

public class DPublishService extends CommonPublishService{

    public static boolean canPublish = true;

    @Override
    protected void setCanPublish(boolean can) {
        canPublish = can;
    }
}
