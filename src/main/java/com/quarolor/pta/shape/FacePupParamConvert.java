/*
 * Translates text parameter keys into numeric parameter index strings, and pairs each left-side
 * index with its right-side one. getRingFacePupKey maps the plain keys "1" to "28" to one less
 * than themselves, then gives each "_L"/"_R" split key two consecutive indices, so the offset
 * between key and index changes along the table and covers indices 0 to 73. getEyePupKey works on
 * those indices: passing the index of an "_L" key to it returns the index of the matching "_R"
 * key. Both methods are stateless and need no call order.
 */
package com.quarolor.pta.shape;

public class FacePupParamConvert {
    /**
     * 将参数名转换为对应的捏脸参数序号，未知参数返回空字符串
     */
    public static String getRingFacePupKey(String key) {
        // Calling equals on the literal means a null key matches nothing and ends in the
        // empty-string branch instead of throwing.
        if ("1".equals(key)) {
            return "0";
        } else if ("2".equals(key)) {
            return "1";
        } else if ("3".equals(key)) {
            return "2";
        } else if ("4".equals(key)) {
            return "3";
        } else if ("5".equals(key)) {
            return "4";
        } else if ("6".equals(key)) {
            return "5";
        } else if ("7".equals(key)) {
            return "6";
        } else if ("8".equals(key)) {
            return "7";
        } else if ("9".equals(key)) {
            return "8";
        } else if ("10".equals(key)) {
            return "9";
        } else if ("11".equals(key)) {
            return "10";
        } else if ("12".equals(key)) {
            return "11";
        } else if ("13".equals(key)) {
            return "12";
        } else if ("14".equals(key)) {
            return "13";
        } else if ("15".equals(key)) {
            return "14";
        } else if ("16".equals(key)) {
            return "15";
        } else if ("17".equals(key)) {
            return "16";
        } else if ("18".equals(key)) {
            return "17";
        } else if ("19".equals(key)) {
            return "18";
        } else if ("20".equals(key)) {
            return "19";
        } else if ("21".equals(key)) {
            return "20";
        } else if ("22".equals(key)) {
            return "21";
        } else if ("23".equals(key)) {
            return "22";
        } else if ("24".equals(key)) {
            return "23";
        } else if ("25".equals(key)) {
            return "24";
        } else if ("26".equals(key)) {
            return "25";
        } else if ("27".equals(key)) {
            return "26";
        } else if ("28".equals(key)) {
            return "27";
        } else if ("29_L".equals(key)) {
            return "28";
        } else if ("29_R".equals(key)) {
            return "29";
        } else if ("30".equals(key)) {
            return "30";
        } else if ("31_L".equals(key)) {
            return "31";
        } else if ("31_R".equals(key)) {
            return "32";
        } else if ("32_L".equals(key)) {
            return "33";
        } else if ("32_R".equals(key)) {
            return "34";
        } else if ("33_L".equals(key)) {
            return "35";
        } else if ("33_R".equals(key)) {
            return "36";
        } else if ("34_L".equals(key)) {
            return "37";
        } else if ("34_R".equals(key)) {
            return "38";
        } else if ("35_L".equals(key)) {
            return "39";
        } else if ("35_R".equals(key)) {
            return "40";
        } else if ("36".equals(key)) {
            return "41";
        } else if ("37".equals(key)) {
            return "42";
        } else if ("38".equals(key)) {
            return "43";
        } else if ("39".equals(key)) {
            return "44";
        } else if ("40".equals(key)) {
            return "45";
        } else if ("41".equals(key)) {
            return "46";
        } else if ("42".equals(key)) {
            return "47";
        } else if ("43".equals(key)) {
            return "48";
        } else if ("44".equals(key)) {
            return "49";
        } else if ("45".equals(key)) {
            return "50";
        } else if ("46".equals(key)) {
            return "51";
        } else if ("47".equals(key)) {
            return "52";
        } else if ("48".equals(key)) {
            return "53";
        } else if ("49".equals(key)) {
            return "54";
        } else if ("50".equals(key)) {
            return "55";
        } else if ("51_L".equals(key)) {
            return "56";
        } else if ("51_R".equals(key)) {
            return "57";
        } else if ("52_L".equals(key)) {
            return "58";
        } else if ("52_R".equals(key)) {
            return "59";
        } else if ("53_L".equals(key)) {
            return "60";
        } else if ("53_R".equals(key)) {
            return "61";
        } else if ("54_L".equals(key)) {
            return "62";
        } else if ("54_R".equals(key)) {
            return "63";
        } else if ("55".equals(key)) {
            return "64";
        } else if ("56".equals(key)) {
            return "65";
        } else if ("57".equals(key)) {
            return "66";
        } else if ("58".equals(key)) {
            return "67";
        } else if ("59".equals(key)) {
            return "68";
        } else if ("60".equals(key)) {
            return "69";
        } else if ("61".equals(key)) {
            return "70";
        } else if ("62".equals(key)) {
            return "71";
        } else if ("63".equals(key)) {
            return "72";
        } else if ("64".equals(key)) {
            return "73";
        } else {
            return "";
        }
    }

    /**
     * 将左侧参数序号映射为对应的右侧序号，其他序号原样返回
     */
    public static String getEyePupKey(String key) {
        // The ten matched indices are exactly the "_L" outputs of getRingFacePupKey; each returns
        // the next index, which belongs to the paired "_R" key.
        if ("28".equals(key)) {
            return "29";
        } else if ("31".equals(key)) {
            return "32";
        } else if ("33".equals(key)) {
            return "34";
        } else if ("35".equals(key)) {
            return "36";
        } else if ("37".equals(key)) {
            return "38";
        } else if ("39".equals(key)) {
            return "40";
        } else if ("56".equals(key)) {
            return "57";
        } else if ("58".equals(key)) {
            return "59";
        } else if ("60".equals(key)) {
            return "61";
        } else if ("62".equals(key)) {
            return "63";
        }
        // Right-side, unpaired and unknown indices, and null, come back unchanged.
        return key;
    }
}
