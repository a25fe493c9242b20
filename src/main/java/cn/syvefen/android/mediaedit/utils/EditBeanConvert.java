package cn.syvefen.android.mediaedit.utils;

import cn.syvefen.android.mediaedit.entity.AiFilterParams;
import cn.syvefen.android.mediaedit.entity.CameraDataProvider;
import cn.syvefen.android.mediaedit.entity.VoiceChangeParams;

/**
 * Turns the names saved in a post's materials (the AI filter's localName, the voice changer's
 * name) back into the editor's entries of CameraDataProvider; null when no entry has the name.
 */
public class EditBeanConvert {

    private final CameraDataProvider dataProvider = new CameraDataProvider();

    public AiFilterParams findAiFilterParam(String localName) {
        if (localName == null) {
            return null;
        }
        for (AiFilterParams params : dataProvider.aiFilterParams) {
            if (localName.equals(params.localName)) {
                return params;
            }
        }
        return null;
    }

    public VoiceChangeParams findVoiceChangeParam(String name) {
        if (name == null) {
            return null;
        }
        for (VoiceChangeParams params : dataProvider.changeVoiceParams) {
            if (name.equals(params.name)) {
                return params;
            }
        }
        return null;
    }
}
