/*
 * Configures and starts the SmAntiFraud device-identification SDK. It sets organization, channel,
 * app id and public key on the options. It also passes the SDK a set of data categories it is told
 * not to collect. The server id callback is registered before the SDK is created. The create call
 * is wrapped so that any Throwable it raises is caught and never reaches the caller of init.
 */
package cn.syvefen.android.sm;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;

import com.ishumei.smantifraud.SmAntiFraud;

import java.util.HashSet;

public class SmHelper {
    public static void init() {
        SmAntiFraud.SmOption smOption = new SmAntiFraud.SmOption();
        smOption.setOrganization("YOUR_SHUMEI_ORGANIZATION");
        // The channel comes from DataCenter, so each distribution channel reports its own value to
        // the SDK.
        smOption.setChannel(DataCenter.getChannel());
        smOption.setAppId("default");
        smOption.setPublicKey("MIIDLzCCAhegAwIBAgIBMDANBgkqhkiG9w0BAQUFADAyMQswCQYDVQQGEwJDTjELMAkGA1UECwwCU00xFjAUBgNVBAMMDWUuaXNodW1laS5jb20wHhcNMjMxMDExMDkzMDA3WhcNNDMxMDA2MDkzMDA3WjAyMQswCQYDVQQGEwJDTjELMAkGA1UECwwCU00xFjAUBgNVBAMMDWUuaXNodW1laS5jb20wggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQCFTFVlvVAUv6MuPpGLXKMyX624VMCLnY1dHttQkNxba8kslChbH3r+zmOiK+TZDNwGUx23ofYE6ubY0DFgNyYKsGGV4XZAzDuzZkTtmaLhYwTHx+u8TQWW4NXnGGq2oDo2Z95rJcRdpSjqcPaK5JHaAPZal/zb9ECmIkVNYsO2z+WEBCrJ/A29j0yJSxGEAiax4VvQqCQzB10f7KDjQr49yBLep6kSJKugc7o07xOUbKeGCw918d58Yi3sF36BDj7lmhvmChCOgkDkZ0HFSx/vUT8N9GUujOgZmVgBBPA0hGYvwnitaTZED57l03i8iwwLgCMH/j+X+8iX6qQwVRNJAgMBAAGjUDBOMB0GA1UdDgQWBBQXS85d6z7wVSA2e2yiD0EZHhlWMDAfBgNVHSMEGDAWgBQXS85d6z7wVSA2e2yiD0EZHhlWMDAMBgNVHRMEBTADAQH/MA0GCSqGSIb3DQEBBQUAA4IBAQAOSsBieWhbbSy3HVYen3a1ghwBg4aA+lH8yIF/4CTOMi++gS4GmndNB3491ud41COlzsTViCxnM96oYAhl0biLAhA+x6MjKkHAIgiWaRAZ/SuZm5rjT/j+l3cigMdVf1NPdaOSMpxP8/IHEfwCSIK/S5kVSDiXd3WJ5GFF6ONtqkQVdCoE4ZfZ7JcVxlofdFteOugv0X7M/8GWZeHhUqiLyV7+IGy8OxcukLAaP7JWojrHhbFSo6FKOe83tkXrNNX+JdPg1Ny9c8yKYOKoh2HsBPAd0dwAmo82NVsSj53cVbE8MyKMrnu51NZlIR9STpqoVBxh2cQF+eg2bWOAvKnR");
        // Each string added here names a category passed to setNotCollect. Adding or removing an
        // entry changes what the SDK is told to skip.
        HashSet<String> hashSet = new HashSet<>();
        hashSet.add("imei");
        hashSet.add("imsi");
        hashSet.add("apps");
        hashSet.add("abtmac");
        hashSet.add("mac");
        hashSet.add("net");
        hashSet.add("wifiip");
        hashSet.add("aps");
        hashSet.add("bssid");
        hashSet.add("ssid");
        smOption.setNotCollect(hashSet);
        // The callback receives either an error code or the device id issued by the server.
        // Neither handler stores the value anywhere.
        SmAntiFraud.registerServerIdCallback(new SmAntiFraud.IServerSmidCallback() {
            @Override
            public void onError(int code) {
                new StringBuilder().append("onError : ").append(code);
            }

            @Override
            public void onSuccess(String deviceId) {
                new StringBuilder().append("sDeviceId : ").append(deviceId);
            }
        });
        // Catching Throwable means even Errors from SDK creation stop here. The caller has no way
        // to tell whether create succeeded.
        try {
            SmAntiFraud.create(CornerStone.getContext(), smOption);
        } catch (Throwable e) {
            new StringBuilder().append("onError : ").append(e.toString());
        }
    }
}
