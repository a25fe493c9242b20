/*
 * Wraps a native album-template renderer: the constructor loads a template file, prepare readies
 * it, render draws a frame from an Input and returns a texture id, getProfile describes the
 * template, and destroy frees it.
 */
package cn.quarolor.videoeffect.jni;

import android.text.TextUtils;

import cn.quarolor.videoeffect.model.Input;
import cn.quarolor.videoeffect.model.Profile;
import cn.syvefen.media.RingRenderEngine;

import java.io.File;

public class AlbumTemplate extends Module {

    private native boolean _create(String file);

    private native boolean _prepare();

    private native int _render(Input input);

    private native boolean _destroy();

    private native Profile _getProfile();

    static {
        // Loads libslresdk from RingRenderEngine.soDirPath when that path is set, otherwise from
        // the app's default library path.
        if (TextUtils.isEmpty(RingRenderEngine.soDirPath)) {
            System.loadLibrary("slresdk");
        } else {
            System.load(RingRenderEngine.soDirPath + File.separator + "libslresdk.so");
        }
    }

    public AlbumTemplate(String file) {
        // The result of _create is dropped, so prepare is where callers learn whether loading
        // worked.
        _create(file);
    }

    public boolean prepare() {
        return _prepare();
    }

    public int render(Input input) {
        return _render(input);
    }

    public boolean destroy() {
        return _destroy();
    }

    public Profile getProfile() {
        return _getProfile();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();

        _destroy();
    }
}
