// Stand-in for the Baidu location SDK's com.baidu.location.BDAbstractLocationListener (not served
// by a registry): the listener the app extends.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);

    public void onConnectHotSpotMessage(String msg, int errorCode) {
    }

    public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
    }

    public void onReceiveLocString(String locString) {
    }
}
