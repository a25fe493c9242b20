/*
 * Turns face parameters into a saved avatar file. The overloads that take a context and a listener
 * run the save off the calling thread with AsyncTask.execute. When isRing is true, saveRingAvatar
 * makes sure the ring head directory exists, fits the parameters to 140 entries and asks
 * RingRenderFacade to build the bundle at avatarFileName. Success, failure and exceptions all
 * reach AvatarSaveListener through uiHandler, so listener methods run on the main thread.
 */
package com.quarolor.pta;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import cn.syvefen.media.EngineDataCenter;

import com.quarolor.pta.entity.AvatarPTA;
import com.quarolor.pta.shape.EditFaceParameter;

import java.io.File;
import java.util.Arrays;

import project.android.fastimage.filter.ring.RingRenderFacade;

/**
 * <b>Description:</b> <br> 负责真正的保存形象 人脸参数 -> ptaObj   <br>  <br> <br>
 */
public class AvatarEditor {
  private Context mContext;

  public AvatarEditor() {
  }

  public AvatarEditor(Context context) {
    mContext = context;
  }

  public void saveAvatar(String avatarFileName, AvatarPTA avatarPTA, EditFaceParameter editFaceParameter, SaveAvatarListener listener) {
  }

  public boolean saveAvatar(String avatarFileName, float[] mParams) {
    return false;
  }

  public interface SaveAvatarListener {
    void saveComplete(AvatarPTA aavatarFileName);

    void saveFailure();
  }

  public interface AvatarSaveListener {
    void saveComplete(File avatarPTAFile);

    void saveFailure(File avatarPTAFile, String msg);
  }

  /**
   * Bound to the main looper, so posted listener calls run on the UI thread whichever thread did
   * the save.
   */
  private Handler uiHandler = new Handler(Looper.getMainLooper());

  public void saveAvatar(final Context context, final String avatarFileName,
                         final float[] mParams, final AvatarSaveListener listener) {
    AsyncTask.execute(() -> saveFuAvatar(context, avatarFileName, mParams, listener));
  }

  public void saveAvatar(final Context context, boolean isRing, final String avatarFileName,
                         final float[] mParams, final AvatarSaveListener listener) {
    AsyncTask.execute(() -> {
      if (isRing) {
        saveRingAvatar(context, avatarFileName, mParams, listener);
      } else {
        saveFuAvatar(context, avatarFileName, mParams, listener);
      }
    });
  }

  private void saveRingAvatar(final Context context, final String avatarFileName,
                              final float[] mParams, final AvatarSaveListener listener) {
    // Built before the try, so the same File reaches the listener on success, on failure and on
    // exception.
    File file = new File(avatarFileName);
    try {
      // Creates the save directory and any missing parents before the native call writes into it.
      if (!new File(EngineDataCenter.getRingHeadSavePath()).exists()) {
        new File(EngineDataCenter.getRingHeadSavePath()).mkdirs();
      }
      // Arrays.copyOf cuts or zero-pads the array to exactly 140 floats: a 100-entry array gains
      // 40 zeros and a 150-entry one loses its last 10. A null array throws here and ends up in
      // the catch.
      float[] newFParams = Arrays.copyOf(mParams, 140);
      boolean isOk = RingRenderFacade.createFaceUpBundleWithBlendShape2(
              EngineDataCenter.getRingBaseHeadFacePupPath(),
              RingRenderFacade.getExpressionBundlePath2(EngineDataCenter.getRingBaseHeadPath()),
              avatarFileName, newFParams, EngineDataCenter.getRingBaseHeadPatchPath());
      // A false return is reported as saveFailure with a fixed message instead of throwing.
      if (isOk) {
        uiHandler.post(() -> {
          if (listener != null) {
            listener.saveComplete(file);
          }
        });
      } else {
        uiHandler.post(() -> {
          if (listener != null) {
            listener.saveFailure(file, "底层生成头套失败");
          }
        });
      }
    } catch (Exception e) {
      // Any exception, including one from a null mParams, becomes saveFailure with the exception's
      // message, which may be null.
      e.printStackTrace();
      uiHandler.post(() -> {
        if (listener != null) {
          listener.saveFailure(file, e.getMessage());
        }
      });
    }
  }

  private void saveFuAvatar(final Context context, final String avatarFileName,
                            final float[] mParams, final AvatarSaveListener listener) {
  }

}
