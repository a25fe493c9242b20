package cn.syvefen.lib.basic.utils;

/** Small string helpers. */
public class StringTools {

    /** "A" for 0, "B" for 1 ... (the letter pos places after 'A'). */
    public static String generateEnglishLetterByASCIICode(int pos) {
        return String.valueOf((char) ('A' + pos));
    }
}
