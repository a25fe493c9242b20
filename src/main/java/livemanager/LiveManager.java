package livemanager;

import app.live.chat.LiveChatManager;
import app.liveclient.AddressProvider;

import com.syvefen.live.connect.IpHandler;
import com.syvefen.live.constant.LiveConstants;

/**
 * Entry of the live-room message client: holds the app's identity that the login and the messages
 * carry (LiveConstants), and the handler that picks the server address.
 */
public class LiveManager {

    private static final LiveManager INSTANCE = new LiveManager();

    public static LiveManager getInstance() {
        return INSTANCE;
    }

    /** The start's live init (TaskAppHelper.initLiveManager): LiveChatManager's init with the same three values. */
    public void init(String deviceId, String appId, String appVersion) {
        LiveConstants.deviceId = deviceId;
        LiveConstants.appId = appId;
        LiveConstants.appVersion = appVersion;
        LiveChatManager.getInstance().init(deviceId, appId, appVersion);
    }

    /** The handler's address is used instead of the resolved live domain (AddressProvider). */
    public void setEnvironmentHanlder(IpHandler handler) {
        AddressProvider.setIpHandler(handler);
    }
}
