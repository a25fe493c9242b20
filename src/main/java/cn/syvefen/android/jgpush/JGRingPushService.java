/*
 * Empty JCommonService subclass; all of its behaviour comes from the base class.
 */
package cn.syvefen.android.jgpush;

import cn.jpush.android.service.JCommonService;

public class JGRingPushService extends JCommonService {

}
