package com.quarolor.entity;

/**
 * One sticker handed to the effect manager: its bundle file and its type (0 none, 1 sticker,
 * 8 avatar bundle).
 */
public class Sticker {
    public int id;
    public String filePath;
    public String name;
    public int type;

    public Sticker(int id, String filePath, String name, int type) {
        this.id = id;
        this.filePath = filePath;
        this.name = name;
        this.type = type;
    }

    public String getFilePath() {
        return filePath;
    }
}
