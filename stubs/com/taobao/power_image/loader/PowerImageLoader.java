// Stand-in for the power_image Flutter plugin (com.taobao.power_image), which no Maven registry
// serves: only the members the project calls. There is no Dart side here: it lets the code run.
package com.taobao.power_image.loader;

import java.util.HashMap;
import java.util.Map;

public class PowerImageLoader {
    private static final PowerImageLoader INSTANCE = new PowerImageLoader();

    private final Map<String, PowerImageLoaderProtocol> imageLoaders = new HashMap<>();

    public static PowerImageLoader getInstance() {
        return INSTANCE;
    }

    public void registerImageLoader(PowerImageLoaderProtocol loader, String imageType) {
        imageLoaders.put(imageType, loader);
    }
}
