/*
 * Serializable holder whose getOs lazily creates an empty Os on first access, so callers never
 * receive null from it.
 */
package cn.syvefen.android.ad.api.bean;

import java.io.Serializable;

public class RefValue implements Serializable {
  private Os os;

  public Os getOs() {
    if (os == null) {
      os = new Os();
    }
    return os;
  }


  public static class Os implements Serializable {
    public short android;
  }

}
