/*
 * Maps a month (1 to 12) and a day of that month to the name of a zodiac sign written in Chinese,
 * comparing the day with a cutoff that differs per month; the day itself is not range-checked, so
 * any day value picks one of that month's two names.
 */
package cn.syvefen.android.lib.common.utils;

public class PlanetUtils {
    public static String getPlanetName(int month, int day) {
        switch (month) {
            case 1:
                // Days before the cutoff get the earlier sign, e.g. month 1 day 20 returns the
                // first name and day 21 returns the second.
                return day < 21 ? "摩羯座" : "水瓶座";
            case 2:
                return day < 20 ? "水瓶座" : "双鱼座";
            case 3:
                return day < 21 ? "双鱼座" : "白羊座";
            case 4:
                return day < 21 ? "白羊座" : "金牛座";
            case 5:
                return day < 22 ? "金牛座" : "双子座";
            case 6:
                return day < 22 ? "双子座" : "巨蟹座";
            case 7:
                return day < 23 ? "巨蟹座" : "狮子座";
            case 8:
                return day < 24 ? "狮子座" : "处女座";
            case 9:
                return day < 24 ? "处女座" : "天秤座";
            case 10:
                return day < 24 ? "天秤座" : "天蝎座";
            case 11:
                return day < 23 ? "天蝎座" : "射手座";
            case 12:
                return day < 22 ? "射手座" : "摩羯座";
        }
        // Reached only when the month is outside 1 to 12.
        return "";
    }
}
