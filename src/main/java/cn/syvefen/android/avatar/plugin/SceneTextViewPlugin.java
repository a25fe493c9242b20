/*
 * Drives text items in a RingRender scene through one shared TextViewParamBuilder that turns
 * object, item and parameter names into key strings. install records the scene handle and sets the
 * default and emoji font paths; the other methods use that stored handle, so install has to run
 * first. addTextView adds an item from a TextView's path and then applies its string and
 * float-array parameters, and removeTextView removes it by the same object-and-item key. setText,
 * setTextColor and setTextVisible each write a single parameter by key.
 */
package cn.syvefen.android.avatar.plugin;

import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.syvefen.android.avatar.attribute.TextView;
import cn.syvefen.android.avatar.builder.BuilderFactory;
import cn.syvefen.android.avatar.builder.TextViewParamBuilder;
import cn.syvefen.media.EngineDataCenter;

import com.quarolor.utils.MediaLog;

import java.util.Arrays;

import project.android.fastimage.filter.ring.RingRenderFacade;

public class SceneTextViewPlugin implements IPlugin{

    private static final String TAG = "SceneTextViewPlugin";

    /**
     * One builder instance serves every key in this class, so each call sets the object and item
     * names on it again before generateLink.
     */
    private final TextViewParamBuilder builder = (TextViewParamBuilder) BuilderFactory.getBuilder("TextView");

    private int sceneHandle;

    @Override
    public void install(int sceneHandle) {
        this.sceneHandle = sceneHandle;
        // Both font paths come from EngineDataCenter and go to object "Default", item
        // "FontTypePath", under different parameter names.
        RingRenderFacade.itemSetParamS2(sceneHandle,builder.setObjectName("Default").setItemName("FontTypePath").setParamName("FontType_Default").generateLink(),EngineDataCenter.getRingDefaultFontPath());
        RingRenderFacade.itemSetParamS2(sceneHandle,builder.setObjectName("Default").setItemName("FontTypePath").setParamName("FontType_EmojiDefault").generateLink(),EngineDataCenter.getRingEmojiFontPath());
    }

    @Override
    public void uninstall() {

    }

    private void innerAddTextView(TextView textView){
        // The item key uses only object and item names; the parameter keys below add a parameter
        // name on top of them.
        String key = builder.setObjectName(textView.objectName).setItemName(textView.itemName).generateLink();
        MediaLog.d(TAG,"addTextView key = " + key + ",path = " + textView.path);
        // The item is added before any parameter is set, so the parameter writes target an item
        // that already exists.
        RingRenderFacade.addItem2(this.sceneHandle, key,textView.path);
        if (!textView.stringMap.isEmpty()){
            for(String paramKey:textView.stringMap.keySet()){
                String value = textView.stringMap.get(paramKey);
                // Null or empty string values are skipped rather than sent.
                if (!TextUtils.isEmpty(value)){
                    key = builder.setObjectName(textView.objectName).setItemName(textView.itemName).setParamName(paramKey).generateLink();
                    MediaLog.d(TAG,"setTextViewParam key = " + key + ",value = " + value);
                    RingRenderFacade.itemSetParamS2(sceneHandle, key,value);
                }
            }
        }
        if (!textView.floatArrayMap.isEmpty()){
            for(String key1:textView.floatArrayMap.keySet()){
                float[] values = textView.floatArrayMap.get(key1);
                // Null arrays are skipped; otherwise the array's length is passed as the value
                // count.
                if (values != null){
                    key = builder.setObjectName(textView.objectName).setItemName(textView.itemName).setParamName(key1).generateLink();
                    MediaLog.d(TAG,"setTextViewParam key = " + key + ",value = " + Arrays.toString(values));
                    RingRenderFacade.itemSetParamfv2(sceneHandle, key,values,values.length);
                }
            }
        }
    }

    private void innerRemoveTextView(TextView textView){
        String key = builder.setObjectName(textView.objectName).setItemName(textView.itemName).generateLink();
        MediaLog.d(TAG,"removeTextView key = " + key + ",path = " + textView.path);
        RingRenderFacade.removeItem2(sceneHandle, key);
    }

    public void setText(String objectName,String itemName,String text){
        // The text goes to the "text0.content" parameter of the named object and item.
        RingRenderFacade.itemSetParamS2(sceneHandle, builder.setObjectName(objectName).setItemName(itemName).setParamName("text0.content").generateLink(), text);
    }

    public void setTextImage(String objectName,String itemName,Bitmap image){

    }

    public void setTextColor(String objectName,String itemName,float[] colors){
        String key = builder.setObjectName(objectName).setItemName(itemName).setParamName("text0.color").generateLink();
        // colors must not be null, because its length is read here and a null array throws
        // NullPointerException.
        RingRenderFacade.itemSetParamfv2(sceneHandle, key,colors,colors.length);
    }

    public void setTextVisible(TextView textView,boolean visible){
        String key = builder.setObjectName(textView.objectName).setItemName(textView.itemName).setParamName("enable").generateLink();
        MediaLog.d(TAG,"setTextVisible key = " + key + ",visible = " + visible);
        // Visibility goes to "enable" as a one-element float array: 1.0 when visible, 0.0 when
        // hidden.
        if (visible){
            RingRenderFacade.itemSetParamfv2(sceneHandle, key,new float[]{1.0f},1);
        }else{
            RingRenderFacade.itemSetParamfv2(sceneHandle, key,new float[]{0.0f},1);
        }
    }

    public void setTextLayout(){

    }

    public void addTextView(TextView textView){
        innerAddTextView(textView);
    }

    public void removeTextView(TextView textView){
        innerRemoveTextView(textView);
    }

}
