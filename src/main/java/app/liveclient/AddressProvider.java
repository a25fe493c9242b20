/*
 * Picks the server address for the live socket. A handler's address is used when one is set;
 * otherwise one DNS result is chosen by the retry count, with a fixed host and port as fallback
 * when DNS gives none.
 */
package app.liveclient;

import cn.syvefen.android.SDns;
import cn.syvefen.android.SDnsAddress;

import com.syvefen.live.connect.IpHandler;

import java.util.List;

public class AddressProvider {
    public static int retryCount;

    public static void incrementRetryCount() {
        retryCount += 1;
    }

    private static IpHandler ipHandler;

    public static SDnsAddress getAddress() {
        if (ipHandler != null && ipHandler.getAddress() != null) {
            return ipHandler.getAddress();
        }
        List<SDnsAddress> addresses = SDns.INSTANCE.getAddressesByDomain("im-live.example", 8394);
        if (addresses.size() == 0) {
            return new SDnsAddress("im-live.example", 8394);
        }
        // Each failed connect bumps retryCount, so with 3 addresses a count of 4 picks index 1.
        return addresses.get(retryCount % addresses.size());
    }

    public static void setIpHandler(IpHandler ipHandler2) {
        ipHandler = ipHandler2;
    }
}
