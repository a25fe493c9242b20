package cn.syvefen.cpnt_voiceparty.ringhouse.ktv.bean

import java.io.Serializable
import java.util.ArrayList

/**
 * Full Name: cn.syvefen.cpnt_voiceparty.ringhouse.ktv.bean
 * Description: My KTV派对装扮 实体
 */
class MyDressUpProduceDataBean : Serializable {

    /**
     * Null and empty are different states, so check both.
     */
    var userDecorationAssets:ArrayList<MyKtvDressUpProductBean>? = null

}
