/*
 * String names of two publish-page tracking events: an exposure on submit success and a click on
 * the publish button.
 */
package cn.syvefen.android.square.publish.event;

public class PublishBizUBTEvents {
    /**
     * 曝光：进入PostPublish_SubmitSuccess
     */
    public static final String EXPOSURE_POSTPUBLISH_SUBMITSUCCESS = "PostPublish_SubmitSuccess";

    /**
     * 点击：从PostPublish 点击Publish
     */
    public static final String CLICK_POSTPUBLISH_SUBMIT = "PostPublish_Submit";
}
