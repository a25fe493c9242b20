/*
 * Holds one pending bridge callback for a game invite and answers it once with the chosen user
 * ids. handleGameInvite wraps the list as JSON under "userIds" and clears the callback after a
 * successful send. A later call with no new callback stored does nothing.
 */
package cn.syvefen.android.h5.module.helper;

import cn.syvefen.imlib.utils.GsonUtils;

import com.talnodor.jsbridge.IDispatchCallBack;
import com.talnodor.jsbridge.factory.JSCallData;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GameModuleHelper {
    /**
     * Set elsewhere before an invite result arrives. It stays null, and results are dropped, until
     * then.
     */
    public static IDispatchCallBack gameInviteCallback;


    public static void handleGameInvite(List<String> data) {
        if (gameInviteCallback != null) {
            JSONObject result = new JSONObject();
            try {
                result.put("userIds", GsonUtils.entityArrayToJson(data));
                gameInviteCallback.onCallBack(new JSCallData(0, "success", result.toString()));
                // Cleared only after onCallBack returns. If building the JSON throws, the callback
                // is kept for the next result.
                gameInviteCallback = null;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
