/*
 * Marks the region a DataBus belongs to; since equals is not overridden, two define calls with the
 * same name give distinct locations.
 */
package cn.quarolor.android.base.block_frame.databus

/**
 * DataBus局域，每个DataBus拥有一个location，Key通过location沿parent层级链路找到存放数据的DataBus。
 * DataBus通过parent层级链路查找数据
 */
class DataBusLocation private constructor( val name:String) {
    companion object{
        @JvmStatic
        fun define(name:String): DataBusLocation {
            return DataBusLocation(name)
        }
    }

    override fun toString(): String {
        return "DataBusLocation#$name@${hashCode()}"
    }
}
