/*
 * Callback that Utility invokes with the device ID once its sync is done.
 */
package cn.quadavan.baseutility;

public interface ISync {
  void onComplete(String deviceId);
}
