/*
 * Detects, counts, strips and truncates around characters flagged by isEmojiChar, one UTF-16 Char
 * at a time. isEmojiChar flags every Char outside the ranges it lists. In practice these are
 * surrogate halves, control characters other than tab, newline and carriage return, and
 * U+FFFE/U+FFFF. Because a supplementary character is stored as two surrogate Chars, each such
 * character is flagged twice.
 */
package cn.syvefen.lib.utils.util

import android.text.TextUtils
import kotlin.jvm.JvmStatic

/**
 * 判断表情
 */
object MateEmoji {

    /**
     * 获取表情个数
     */
    @JvmStatic
    fun getEmojiCharCount(value: String):Int{
        var emojiCharCount =0
        // Counts flagged Chars, so one emoji stored as a surrogate pair adds 2, e.g. "a😀" gives 2.
        value.toCharArray().forEach {
            if (isEmojiChar(it)){
                emojiCharCount++
            }
        }
        return emojiCharCount
    }


    /**
     * 截取到 endIndex 为止的内容，表情字符与其后一个字符一起保留
     */
    @JvmStatic
    fun substring(str:String, endIndex:Int):String{
        // endIndex is inclusive, and a flagged Char at the limit pulls in the Char after it, so
        // the result can hold endIndex + 2 Chars.
        if (endIndex>= str.length){
            return str
        }
         return StringBuilder().apply {
            val chars = str.toCharArray()
            var index = 0
            // Example: "a😀b" with endIndex 1. Index 0 appends 'a'. Index 1 is the high surrogate,
            // so both halves are appended and index jumps to 3. The result is "a😀", and the pair
            // is never split.
            while (index < chars.size && index <= endIndex) {
                val c = chars[index]
               if (isEmojiChar(c)){
                   if (chars.size>index+1){
                       append(String(charArrayOf(chars[index],chars[index+1])))
                       // 跳过已追加的后一个字符
                       index++
                   }else{
                       append(c)
                   }
               }else{
                   append(c)
               }
                index++
            }
         }.toString()
    }

    @JvmStatic
    fun String.substringWithEmoji(endIndex: Int):String{
        return substring(this,endIndex)
    }



    /**
     * 是否包含表情
     */
    @JvmStatic
    fun containsEmoji(str:String):Boolean{
        for (char in str){
            if (isEmojiChar(char)){
                return true
            }
        }
        return false
    }

    /**
     * 过滤表情
     */
    @JvmStatic
    fun filterEmoji(str: String):String{
        if (TextUtils.isEmpty(str)){
            return str
        }
        val text= StringBuilder()
        for (char in str.toCharArray()){
            if (!isEmojiChar(char)){
                text.append(char)
            }
        }
        return text.toString()
    }
    /**
     * 是否表情
     */
    @JvmStatic
    fun isEmojiChar(codePoint:Char): Boolean = !(codePoint == 0x0.toChar() ||
            codePoint == 0x9.toChar() ||
            codePoint == 0xA.toChar() ||
            codePoint == 0xD.toChar() ||
            codePoint in 0x20.toChar()..0xD7FF.toChar() ||
            codePoint in 0xE000.toChar()..0xFFFD.toChar() ||
            codePoint.code in 0x10000..0x10FFFF)


    fun isCombinationEmoji(str: String?): Boolean {
        // The shortest match is a surrogate pair, ZWJ, and another pair, which is 5 units, so this
        // 5-unit minimum accepts a bare 5-unit sequence.
        if (str == null || str.length < 5) {
            return false
        }

        //检测是否有组合emoji，组合emoji必定含有\u200d字符
        for (i in 2 until str.length - 2) {
            if (str[i] == '\u200d') {
                //前面两个字符是否为代理对
                val preHex = Character.isSurrogatePair(str[i - 2], str[i - 1])
                //后面两个字符是否为代理对
                if (preHex && Character.isSurrogatePair(str[i + 1], str[i + 2])) {
                    return true
                }
            }
        }
        return false
    }



}
