/*
 * Callback contract with one hook for a successful outcome and one for a failed one.
 */
package com.quarolor.utils;

interface FunctionCallback {
    void success();
    void fail();
}
