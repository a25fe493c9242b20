/*
 * Builds a sample type-4 push ImMessage from a fixed JSON literal, for local debugging of the
 * love-bell match notification. Each call parses the same string into a fresh message.
 */
package cn.syvefen.android.client.component.middle.platform.utils.im;

import cn.syvefen.imlib.msg.ImMessage;

import com.google.gson.Gson;

public class LocalDebugLoveMsg {
    /**
     * The JSON mirrors a received push. It has sender, receiver, msgId, msgType 4 and a MSGOBJECT
     * map whose extMap carries the push fields, including offlinePush "false". trackId and
     * matchInfo are JSON strings rather than nested objects. In Java, \\\" becomes \" inside the
     * literal, which is a quote escaped within a JSON string value, so Gson reads each of those
     * two fields as one string. Editing them means keeping that double escaping, or the outer JSON
     * stops parsing.
     */
    private static final String IM_LOVE_BELL = "{\n" +
            "    \"from\": \"0\",\n" +
            "    \"isAck\": 0,\n" +
            "    \"localTime\": 0,\n" +
            "    \"maps\": {\n" +
            "        \"MSGOBJECT\": {\n" +
            "            \"extMap\": {\n" +
            "                \"orderSource\": \"SPEED_UP\",\n" +
            "                \"isBadge\": \"false\",\n" +
            "                \"loverId\": \"10000001\",\n" +
            "                \"offlinePush\": \"false\",\n" +
            "                \"trackId\": \"{\\\"pushType\\\":\\\"SYSTEM\\\",\\\"trackId\\\":\\\"16003969440004333\\\"}\",\n" +
            "                \"matchInfo\": \"{\\\"matchPoint\\\":92,\\\"targetUserInfo\\\":{\\\"ageDecadeDesc\\\":\\\"95后\\\",\\\"avatarColor\\\":\\\"HeaderColor_Default\\\",\\\"avatarName\\\":\\\"/avatar-0000000000001-00001\\\",\\\"constellation\\\":6,\\\"functionState\\\":0,\\\"positionInfo\\\":{\\\"lastReportDate\\\":1600063116134,\\\"latitude\\\":30.000,\\\"longitude\\\":120.000,\\\"userId\\\":10000001},\\\"userId\\\":10000001},\\\"userInfo\\\":{\\\"ageDecadeDesc\\\":\\\"90后\\\",\\\"avatarColor\\\":\\\"HeaderColor_Default\\\",\\\"avatarName\\\":\\\"avatar-0000000000002-00002\\\",\\\"constellation\\\":2,\\\"functionState\\\":1,\\\"positionInfo\\\":{\\\"lastReportDate\\\":1600396943935,\\\"latitude\\\":30.000,\\\"longitude\\\":120.000,\\\"userId\\\":10000002},\\\"userId\\\":10000002}}\",\n" +
            "                \"from\": \"0\",\n" +
            "                \"oid\": \"2020091810090818601345633170\",\n" +
            "                \"title\": \"你附近有个匹配度高的小哥哥，快来看看是谁吧\",\n" +
            "                \"type\": \"LOVE_BELL_MATCH_SUCCESS\",\n" +
            "                \"userId\": \"10000002\",\n" +
            "                \"content\": \"你附近有个匹配度高的小哥哥，快来看看是谁吧\"\n" +
            "            },\n" +
            "            \"text\": \"\",\n" +
            "            \"title\": \"你附近有个匹配度高的小哥哥，快来看看是谁吧\"\n" +
            "        }\n" +
            "    },\n" +
            "    \"msgId\": \"160039694401365256\",\n" +
            "    \"msgSource\": 0,\n" +
            "    \"msgStatus\": 2,\n" +
            "    \"msgType\": 4,\n" +
            "    \"serverTime\": 0,\n" +
            "    \"to\": \"10000002\"\n" +
            "}";



    public static ImMessage newLoveBellMsg() {
        // A new Gson instance is created on each call. The result is a separate ImMessage every
        // time, so changing one returned message does not affect the next one. Malformed JSON
        // would make fromJson throw to the caller.
        return new Gson().fromJson(IM_LOVE_BELL, ImMessage.class);
    }
}
