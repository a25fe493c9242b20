/*
 * Callback that Utility.getSynOaid invokes at once with the current OAID.
 */
package cn.quadavan.baseutility;

public interface ISyncOaid {
  void onComplete(String deviceId);
}
