/*
 * Writes debug lines under the "LoginAnalysis" tag, each prefixed with the current isMain flag.
 * With isStack true, the line is logged as the stack trace of a new Throwable so the calling path
 * appears. resolveMine flattens a Mine into one string for these logs.
 */
package cn.syvefen.android.client.component.middle.platform.utils.user;

import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class LoginTrace {
    public static boolean  isMain=true;

    public static void record(String content, boolean isStack) {
        content = isMain + " " + content;
        if (isStack) {
            Throwable throwable = new Throwable(content);
            String stackTrace = ExceptionUtils.getStackTrace(throwable);
            SLogKt.SLogApi.d("LoginAnalysis", stackTrace);
        } else {
            SLogKt.SLogApi.d("LoginAnalysis", content);
        }
    }

    public static String resolveMine(Mine mine) {
        if (mine == null) {
            return "null";
        }
        // Fields are joined with no separators, and the token is part of the output.
        return mine.signature + mine.userId + mine.userIdEcpt + mine.birthday + mine.gender + mine.avatarName+mine.token;
    }
}
