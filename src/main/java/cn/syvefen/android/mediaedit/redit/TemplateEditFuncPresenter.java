/*
 * Applies a template's AI effect to a still bitmap through the image engine. handleGANModel gives
 * the engine a callback object with two steps that share fields across calls. loadModel turns the
 * bitmap into bytes, releases any previous effect item, and runs face detection. It then registers
 * the needed models, loads an item and reports through modelDetect whether rendering will happen.
 * loadTexture renders the bytes with that item. For aiFilterType 4 it encodes the result once into
 * a bitmap for cutBitmap and returns 0; otherwise it returns the rendered texture, or the input
 * texture when there is nothing to render.
 */
package cn.syvefen.android.mediaedit.redit;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import cn.syvefen.android.mediaedit.entity.Template;
import cn.syvefen.android.mediaedit.entity.TemplateProperty;
import cn.syvefen.android.mediaedit.utils.BitmapUtil;
import cn.syvefen.android.mediaedit.utils.ListUtils;
import cn.syvefen.android.mediaedit.utils.PictureEncoder;
import cn.syvefen.android.svideoedit.GlUtil;
import cn.syvefen.media.EngineDataCenter;
import cn.syvefen.media.RingRenderModelUtils;
import cn.syvefen.media.entity.NawaModelResMo;
import cn.syvefen.media.entity.RingAiModel;

import com.quarolor.utils.MediaLog;
import com.quarolor.slmediasdkandroid.interfaces.ISLMediaImageEngine;

import project.android.fastimage.filter.ring.RingRenderType.RingTexFormat;
import project.android.fastimage.filter.ring.RingRenderFacade;

class TemplateEditFuncPresenter implements AbsEditFuc.IEditFucPresenter {

    /**
     * Handle of the loaded effect item; 0 means none. Any earlier item is destroyed before a new
     * one is loaded.
     */
    int items;
    /**
     * Makes sure the segmentation result is encoded only once after each loadModel.
     */
    private boolean hasCut;
    /**
     * Bound to the main looper; used to deliver the cut bitmap on the UI thread.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Bitmap pixels that face detection and rendering read as RGBA; set in loadModel.
     */
    private byte[] bytes;
    /**
     * Decides whether loadTexture renders or passes the input texture through.
     */
    private boolean isRender;

    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }

    /**
     * Does nothing when engine is null; otherwise the engine drives the two callbacks below.
     */
    public void handleGANModel(Template template, Bitmap bitmap, TemplateProperty.GanProperty gan, ISLMediaImageEngine engine, TemplateEditFunc.IIllegalGANModelDetect modelDetect) {
        MediaLog.d("Ring-Media-Render", "apply gan model ----- " + template.getName());
        if (engine == null) {
            return;
        }
        engine.loadTexture(new ISLMediaImageEngine.ILoadTargetTexture() {
            @Override
            public void loadModel() {
                bytes = BitmapUtil.convertBitmapToBtyeArray(bitmap);
                // Releases the item left from a previous call, so an old effect is not rendered
                // with the new bitmap.
                if (items > 0) {
                    RingRenderFacade.destroyItem2(items);
                    items = 0;
                }
                RingRenderModelUtils.check2DModelRegistered();
                // Face detection over the whole bitmap; at least one face sets isRender.
                RingRenderFacade.detect2(bytes, RingTexFormat.RGBA, bitmap.getWidth(), bitmap.getHeight(), "faceDetect", 0, 0);
                int faceCount = RingRenderFacade.getFaceCount2();
                isRender = faceCount > 0;
                // Type 4 is the segmentation path: it needs the "segmentMask" model, resets hasCut
                // and keeps the face-based isRender. modelDetect is called only when that model is
                // found.
                if (template.ext.aiFilterType == 4) {
                    hasCut = false;
                    RingAiModel ringAiModel = EngineDataCenter.getModelByAbilityKey("segmentMask");
                    // Example for the item folder: a filePath of "/x/tpl.zip" gives "/x/tpl".
                    if (ringAiModel != null && !ListUtils.isEmpty(ringAiModel.models)) {
                        // Only the first model entry is registered.
                        RingRenderFacade.registerAIModel("segmentMask", ringAiModel.models.get(0).getPath()
                                , ringAiModel.models.get(0).getModelType(), ringAiModel.models.get(0).getEngineType());
                        // The item folder is the template file path without its 4-character extension
                        items = RingRenderFacade.addItemFromFolder(template.filePath.subSequence(0, template.filePath.length() - 4).toString());
                        modelDetect.detectModel(isRender);
                    }
                } else {
                    // Other types need a gan property and a face. Every model entry is registered
                    // under its own key, and the item comes from gan.res_url.
                    if (gan != null && isRender) {
                        RingAiModel ringAiModel = EngineDataCenter.getModelByAbilityKey(TemplateEditFunc.templateKey.get(template.getId()));
                        if (ringAiModel != null && !ListUtils.isEmpty(ringAiModel.models)) {
                            for (NawaModelResMo mo : ringAiModel.models) {
                                RingRenderFacade.registerAIModel(mo.getModelKey(), mo.getPath(), mo.getModelType(), mo.getEngineType());
                            }
                            items = RingRenderFacade.addItemFromFolder(gan.res_url);
                        }
                    } else {
                        // Reaching here means gan is null or no face was found, so these steps
                        // leave isRender false.
                        isRender = gan != null;
                        if (isRender) {
                            isRender = faceCount > 0;
                        }
                    }
                    // Reports the outcome; when the models were found here, the report is true.
                    modelDetect.detectModel(isRender);
                }
            }

            @Override
            public int loadTexture(int inputTexture) {
                if (bytes != null && bytes.length > 0 && isRender) {
                    // Renders the bytes into a new texture with the single current item.
                    int outputTexture = RingRenderFacade.renderToNewTextureFromBytesEx(bytes, true, RingTexFormat.RGBA,
                            -1, bitmap.getWidth(), bitmap.getHeight(), new int[1], 0, new int[]{items}, 1, false, 0, 0, 0, false, 0);
                    if (template.ext.aiFilterType == 4) {
                        // The first render after loadModel encodes the output into a bitmap; later
                        // renders skip this, and type 4 returns 0 either way.
                        if (!hasCut) {
                            float textureVertices[] = GlUtil.IDENTITY_MATRIX;
                            PictureEncoder.encoderPicture(outputTexture, textureVertices, textureVertices, 0, 0, bitmap.getWidth(), bitmap.getHeight(), bitmap.getWidth(), bitmap.getHeight(), new PictureEncoder.OnEncoderPictureListener() {
                                @Override
                                public void onEncoderPictureListener(Bitmap resultBitmap) {
                                    // Delivered on the main thread; a null result is dropped.
                                    uiHandler.post(() -> {
                                        if (resultBitmap != null) {
                                            modelDetect.cutBitmap(resultBitmap);
                                        }
                                    });
                                }
                            });
                            hasCut = true;
                            // Frees the item after the cut, so any later render for this load runs
                            // with items set to 0.
                            if (items > 0) {
                                RingRenderFacade.destroyItem2(items);
                                items = 0;
                            }
                        }
                        return 0;
                    } else {
                        return outputTexture;
                    }
                } else {
                    return inputTexture;
                }

            }
        });
    }
}
