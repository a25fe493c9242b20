/*
 * Holds one downloaded GIF file between decoding steps; the file is fixed at construction.
 */
package com.quarolor.ringglide.wrapper;

import java.io.File;

/**
 * 解码链中间结果：下载到临时目录的 GIF 文件
 */
public class FileBridge {

    private final File file;

    public FileBridge(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
