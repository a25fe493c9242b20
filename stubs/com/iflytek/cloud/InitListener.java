// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, Msc), which no registry serves and whose engine is
// native and online. Only the members the code calls.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
