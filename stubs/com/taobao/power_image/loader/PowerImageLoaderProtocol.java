// Stand-in for the power_image Flutter plugin (com.taobao.power_image), which no Maven registry
// serves: only the members the project calls. There is no Dart side here: it lets the code run.
package com.taobao.power_image.loader;

import com.taobao.power_image.request.PowerImageRequestConfig;

public interface PowerImageLoaderProtocol {
    void handleRequest(PowerImageRequestConfig request, PowerImageResponse response);

    interface PowerImageResponse {
        void onResult(PowerImageResult result);
    }
}
