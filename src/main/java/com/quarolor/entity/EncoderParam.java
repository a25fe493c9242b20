package com.quarolor.entity;

/**
 * Output size of the animoji encoder.
 */
public class EncoderParam {
    public int width;
    public int height;
}
