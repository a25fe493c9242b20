/*
 * Empty JPushMessageReceiver subclass; all of its behaviour comes from the base class.
 */
package cn.syvefen.android.jgpush;

import cn.jpush.android.service.JPushMessageReceiver;

public class JGRingPushReceiver extends JPushMessageReceiver {
}
