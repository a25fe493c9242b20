/*
 * Runs AI image effects on a template's source bitmap through the Ring render facade by
 * registering a texture loader with an image engine. Each handleGANModel overload supplies a
 * loadModel step and a loadTexture step. The loadModel step converts the bitmap to bytes, detects
 * faces, registers AI models, loads a render item and reports through detectModel whether
 * rendering will happen. The loadTexture step renders those bytes into a new texture, or for
 * filter type 4 encodes one frame into a bitmap that reaches cutBitmap on the main thread. The
 * bytes, item handle and flags are instance fields, so every loader registered by either overload
 * on one presenter shares them.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.funcs;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import cn.syvefen.android.mediaedit.entity.Template;
import cn.syvefen.android.mediaedit.entity.TemplateProperty;
import cn.syvefen.android.mediaedit.utils.BitmapUtil;
import cn.syvefen.android.mediaedit.utils.ListUtils;
import cn.syvefen.android.mediaedit.utils.PictureEncoder;
import cn.syvefen.android.svideoedit.GlUtil;
import cn.syvefen.lib.sensetime.ui.page.editfunc.BaseEditFuc;
import cn.syvefen.media.EngineDataCenter;
import cn.syvefen.media.RingRenderModelUtils;
import cn.syvefen.media.entity.NawaModelResMo;
import cn.syvefen.media.entity.RingAiModel;

import com.quarolor.slmediasdkandroid.interfaces.ISLMediaImageEngine;
import com.quarolor.utils.MediaLog;

import project.android.fastimage.filter.ring.RingRenderType;
import project.android.fastimage.filter.ring.RingRenderFacade;

class TemplateEditFuncPresenter implements BaseEditFuc.IEditFucPresenter {

    /**
     * RGBA bytes of the source bitmap, filled in loadModel; while they are null or empty,
     * loadTexture passes its input texture through unchanged.
     */
    private byte[] bytes;
    /**
     * Handle of the render item returned by addItemFromFolder, with 0 meaning none. A positive
     * handle is destroyed before a new item is loaded, and after the single cut-out render.
     */
    int items;
    /**
     * Bound to the main looper, so cut-out bitmaps reach the callback on the main thread whatever
     * thread the encoder calls back on.
     */
    private Handler uiHandler;
    /**
     * Set false on each type-4 loadModel and true after the first cut-out, so only one frame is
     * encoded per model load.
     */
    private boolean hasCut;
    /**
     * Decides whether loadTexture renders. It starts from whether face detection found at least
     * one face, and loadModel's branches adjust it.
     */
    private boolean isRender;

    public TemplateEditFuncPresenter() {
        uiHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }

    /**
     * Uses the bitmap's own width and height for detection, rendering and encoding, and registers
     * nothing when the engine is null.
     */
    public void handleGANModel(final Template template, final Bitmap resource, TemplateProperty.GanProperty ganProperty,
                               ISLMediaImageEngine engine, NewTemplateEditFunc.IIllegalGANModelDetect avatarGanModelDetect) {
        MediaLog.d("Ring-Media-Render", "apply gan model ----- " + template.getName());
        if (engine == null) {
            return;
        }
        engine.loadTexture(new ISLMediaImageEngine.ILoadTargetTexture() {
            @Override
            public void loadModel() {
                // The bytes are taken before detection, so detect2 and every later render read the
                // same buffer.
                bytes = BitmapUtil.convertBitmapToBtyeArray(resource);
                // Releases any item left by an earlier load on this presenter before a new one is
                // created.
                if (items > 0) {
                    RingRenderFacade.destroyItem2(items);
                    items = 0;
                }
                RingRenderModelUtils.check2DModelRegistered();
                RingRenderFacade.detect2(bytes, RingRenderType.RingTexFormat.RGBA, resource.getWidth(), resource.getHeight(), "faceDetect", 0, 0);
                int faceCount = RingRenderFacade.getFaceCount2();
                // With zero faces, isRender is false and loadTexture returns its input texture
                // unrendered.
                isRender = faceCount > 0;
                // type 4: segment the subject and cut it out instead of rendering a GAN model
                if (template.ext.aiFilterType == 4) {
                    hasCut = false;
                    // Only the first model listed under the segment mask entry is registered,
                    // under that fixed key.
                    RingAiModel ringAiModel = EngineDataCenter.getModelByAbilityKey("segmentMask");
                    if (ringAiModel != null && !ListUtils.isEmpty(ringAiModel.models)) {
                        RingRenderFacade.registerAIModel("segmentMask",
                                ringAiModel.models.get(0).getPath(),
                                ringAiModel.models.get(0).getModelType(),
                                ringAiModel.models.get(0).getEngineType());
                    } else {
                        // With no segment model nothing is rendered, and the callback is told so.
                        isRender = false;
                        avatarGanModelDetect.detectModel(false);
                        return;
                    }

                    // Loads the item from the template path minus its last four characters, so
                    // "a/b.zip" becomes "a/b".
                    items = RingRenderFacade.addItemFromFolder(template.filePath.subSequence(0, template.filePath.length() - 4).toString());
                    // Once the segment model is registered, detectModel reports only whether a
                    // face was found.
                    avatarGanModelDetect.detectModel(isRender);
                } else {
                    if (ganProperty != null && isRender) {
                        // The ability key comes from templateKey, looked up by template id, and
                        // each model under it is registered by its own key before the item is
                        // loaded.
                        RingAiModel ringAiModel = EngineDataCenter.getModelByAbilityKey(NewTemplateEditFunc.templateKey.get(template.getId()));
                        if (ringAiModel != null && !ListUtils.isEmpty(ringAiModel.models)) {
                            for (NawaModelResMo model : ringAiModel.models) {
                                RingRenderFacade.registerAIModel(model.getModelKey(), model.getPath(), model.getModelType(), model.getEngineType());
                            }
                            items = RingRenderFacade.addItemFromFolder(ganProperty.res_url);
                        }
                    } else {
                        // Recomputed as a GAN property being present and at least one face having
                        // been found.
                        isRender = ganProperty != null;
                        if (isRender) {
                            isRender = faceCount > 0;
                        }
                    }
                    avatarGanModelDetect.detectModel(isRender);
                }
            }

            @Override
            public int loadTexture(int inputId) {
                // Returns the engine's own texture until loadModel has produced bytes and enabled
                // rendering.
                if (bytes == null || bytes.length <= 0 || !isRender) {
                    return inputId;
                }

                // Renders the stored bytes through the current item into a new texture. The
                // single-element item array means only this one item is applied.
                int texId = RingRenderFacade.renderToNewTextureFromBytesEx(
                        bytes,
                        true,
                        RingRenderType.RingTexFormat.RGBA,
                        -1,
                        resource.getWidth(),
                        resource.getHeight(),
                        new int[1],
                        0,
                        new int[]{items},
                        1,
                        false,
                        0,
                        0,
                        0,
                        false,
                        0
                );
                // For the cut-out path, the rendered texture is read back into a bitmap once and
                // the item is released. Later frames still pass the guard but render with item
                // handle 0 and encode nothing.
                if (template.ext.aiFilterType == 4) {
                    if (!hasCut) {
                        // Encodes the whole texture with identity transforms at the bitmap's size;
                        // the result is posted to the main thread, and a null bitmap is dropped.
                        PictureEncoder.encoderPicture(texId, GlUtil.IDENTITY_MATRIX, GlUtil.IDENTITY_MATRIX, 0, 0,
                                resource.getWidth(), resource.getHeight(), resource.getWidth(), resource.getHeight(),
                                bitmap -> uiHandler.post(() -> {
                                    if (bitmap != null) {
                                        avatarGanModelDetect.cutBitmap(bitmap);
                                    }
                                }));
                        hasCut = true;
                        if (items > 0) {
                            RingRenderFacade.destroyItem2(items);
                            items = 0;
                        }
                    }
                    // Returns 0 on every type-4 frame, whether or not it was encoded, instead of
                    // the rendered texture id.
                    return 0;
                }
                return texId;
            }
        });

    }

    /**
     * Follows the same flow as the other overload but uses the caller's width and height instead
     * of the bitmap's. These values must describe the layout of the bytes converted from the
     * bitmap, because detect2 and the renderer read the buffer with them.
     */
    public void handleGANModel(final int width, final int height, final Template template, final Bitmap resource,
                               TemplateProperty.GanProperty ganProperty, ISLMediaImageEngine engine, NewTemplateEditFunc.IIllegalGANModelDetect avatarGanModelDetect) {
        MediaLog.d("Ring-Media-Render", "apply gan model ----- " + template.getName());
        if (engine == null) {
            return;
        }
        engine.loadTexture(new ISLMediaImageEngine.ILoadTargetTexture() {
            @Override
            public int loadTexture(int inputId) {
                if (bytes == null || bytes.length <= 0 || !isRender) {
                    return inputId;
                }

                int texId = RingRenderFacade.renderToNewTextureFromBytesEx(
                        bytes,
                        true,
                        RingRenderType.RingTexFormat.RGBA,
                        -1,
                        width,
                        height,
                        new int[1],
                        0,
                        new int[]{items},
                        1,
                        false,
                        0,
                        0,
                        0,
                        false,
                        0
                );
                if (template.ext.aiFilterType == 4) {
                    if (!hasCut) {
                        PictureEncoder.encoderPicture(texId, GlUtil.IDENTITY_MATRIX, GlUtil.IDENTITY_MATRIX, 0, 0,
                                width, height, width, height,
                                bitmap -> uiHandler.post(() -> {
                                    if (bitmap != null) {
                                        avatarGanModelDetect.cutBitmap(bitmap);
                                    }
                                }));
                        hasCut = true;
                        if (items > 0) {
                            RingRenderFacade.destroyItem2(items);
                            items = 0;
                        }
                    }
                    return 0;
                }
                return texId;
            }

            @Override
            public void loadModel() {
                bytes = BitmapUtil.convertBitmapToBtyeArray(resource);
                // As in the other overload, the previous item is released before detection so
                // reloading does not keep it.
                if (items > 0) {
                    RingRenderFacade.destroyItem2(items);
                    items = 0;
                }
                RingRenderModelUtils.check2DModelRegistered();
                // Detection reads the bitmap's bytes using the passed width and height.
                RingRenderFacade.detect2(bytes, RingRenderType.RingTexFormat.RGBA, width, height, "faceDetect", 0, 0);
                int faceCount = RingRenderFacade.getFaceCount2();
                isRender = faceCount > 0;
                // type 4: segment the subject and cut it out instead of rendering a GAN model
                if (template.ext.aiFilterType == 4) {
                    hasCut = false;
                    RingAiModel ringAiModel = EngineDataCenter.getModelByAbilityKey("segmentMask");
                    if (ringAiModel != null && !ListUtils.isEmpty(ringAiModel.models)) {
                        RingRenderFacade.registerAIModel("segmentMask",
                                ringAiModel.models.get(0).getPath(),
                                ringAiModel.models.get(0).getModelType(),
                                ringAiModel.models.get(0).getEngineType());
                    } else {
                        // Without a segment model nothing is rendered: detectModel gets false and
                        // loadTexture keeps passing input through.
                        isRender = false;
                        avatarGanModelDetect.detectModel(false);
                        return;
                    }

                    items = RingRenderFacade.addItemFromFolder(template.filePath.subSequence(0, template.filePath.length() - 4).toString());
                    avatarGanModelDetect.detectModel(isRender);
                } else {
                    if (ganProperty != null && isRender) {
                        RingAiModel ringAiModel = EngineDataCenter.getModelByAbilityKey(NewTemplateEditFunc.templateKey.get(template.getId()));
                        if (ringAiModel != null && !ListUtils.isEmpty(ringAiModel.models)) {
                            for (NawaModelResMo model : ringAiModel.models) {
                                RingRenderFacade.registerAIModel(model.getModelKey(), model.getPath(), model.getModelType(), model.getEngineType());
                            }
                            // Loads the GAN item from the property's resource location after all
                            // of its models are registered.
                            items = RingRenderFacade.addItemFromFolder(ganProperty.res_url);
                        }
                    } else {
                        isRender = ganProperty != null;
                        if (isRender) {
                            isRender = faceCount > 0;
                        }
                    }
                    avatarGanModelDetect.detectModel(isRender);
                }
            }
        });

    }
}
