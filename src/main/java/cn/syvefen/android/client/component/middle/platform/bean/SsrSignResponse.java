/*
 * Serializable reply pairing an int result code with a text message for the user.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

public class SsrSignResponse implements Serializable {
    //0为成功 8为权限不足 10为重复注册 20为操作错误（非语音）
    public int resultCode;
    //对应的是前后端不同步的问题--这个是提示语，直接进行弹窗提示就可以
    public String resultDesc;
}
