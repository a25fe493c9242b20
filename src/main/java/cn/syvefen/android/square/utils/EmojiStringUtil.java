/*
 * Shortens text to a word budget in which each closed [..] span counts emojiMaxWord and every
 * other character counts one. It returns the text unchanged if it fits, or a cut prefix plus an
 * ellipsis.
 */
package cn.syvefen.android.square.utils;

public class EmojiStringUtil {
    /**
     * 计算出总共有多少个字，每个emoji算emojiMaxWord个字
     * @param content
     * @param maxWord
     * @return
     */
    public static String calcEmoji(String content, int maxWord, float emojiMaxWord) {
        char[] chars = content.toCharArray();
        float wordCount = 0;
        int i = 0;
        int emojiFirstIndex = -1;
        while (i < chars.length) {
            char c = chars[i];
            // Characters inside an open span are not counted until it closes; a second '[' first
            // charges the previous unclosed span as plain characters.
            if (c=='[' || c==']' || emojiFirstIndex!=-1){
                if (c=='['){
                    if (emojiFirstIndex!=-1){
                        wordCount = wordCount + (i - emojiFirstIndex);
                    }
                    emojiFirstIndex = i;
                }
                if (c==']'){
                    if (emojiFirstIndex!=-1){
                        wordCount = wordCount + emojiMaxWord;
                        emojiFirstIndex = -1;
                    } else{
                        wordCount = wordCount + 1;

                    }
                }
            }else {
                wordCount++;
            }
            // E.g. "ab[smile]cd" with maxWord 4 and emojiMaxWord 2: the ']' at index 8 brings the
            // count to 4, so "ab[smile]…" is returned.
            if (wordCount >=maxWord ){
                if (i == chars.length-1){
                    return content;
                }
                if (emojiFirstIndex!=-1){//如果最后一个没有完整的emoji就不截取emoji
                    return content.substring(0,i)+"…";
                }
                return content.substring(0,i+1)+"…";
            }
            i++;
        }
        if (emojiFirstIndex != -1) {
            // An unclosed '[' to the end counts its characters as plain ones.
            int end = emojiFirstIndex + (int) Math.ceil(maxWord - wordCount) - 1;
            // E.g. "ab[xyz" with maxWord 4 and emojiMaxWord 2 leaves 2 units, so end is 3 and
            // "ab[x…" is returned.
            if (end < chars.length - 1) {
                return content.substring(0, end + 1) + "…";
            }
        }
        return content;
    }
}
