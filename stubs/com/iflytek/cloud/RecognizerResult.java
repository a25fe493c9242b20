// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, Msc), which no registry serves and whose engine is
// native and online. Only the members the code calls.
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
