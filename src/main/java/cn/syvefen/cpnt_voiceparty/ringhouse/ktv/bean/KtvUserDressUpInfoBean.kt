/*
 * Groups the user's three KTV decorations: background, lighting and stage.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.ktv.bean

import java.io.Serializable

class KtvUserDressUpInfoBean : Serializable{
    //环境背景装饰
    var ambientBgDecoration:KtvDressUpBean? = null;
    //灯光装饰
    var ambientLightingDecoration:KtvDressUpBean? = null;
    //舞台装扮
    var songStageDecoration:KtvDressUpBean? = null;

}
