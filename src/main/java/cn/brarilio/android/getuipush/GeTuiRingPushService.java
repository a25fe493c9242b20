/*
 * Subclass of the push SDK's PushService that adds no behavior of its own.
 */
package cn.brarilio.android.getuipush;

import com.igexin.sdk.PushService;

public class GeTuiRingPushService extends PushService {

}
