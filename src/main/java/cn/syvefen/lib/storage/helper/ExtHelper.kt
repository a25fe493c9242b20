/*
 * Parses a nullable string into Int or Long, returning 0 for null, blank, unparsable or
 * overflowing text such as "12a".
 */
package cn.syvefen.lib.storage.helper

/**
 * 不抛出异常的String转Int
 */
fun String?.safeParse2Int() : Int {
    if(this.isNullOrBlank()){
        return 0
    }
    return try {
        this.toInt()
    }catch (e: NumberFormatException){
        0
    }
}
/**
 * 不抛出异常的String转Long
 */
fun String?.safeParse2Long() : Long {
    if(this.isNullOrBlank()) {
        return 0
    }
    return try {
        this.toLong()
    }catch (e: NumberFormatException){
        0
    }
}
