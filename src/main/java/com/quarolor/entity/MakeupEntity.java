package com.quarolor.entity;

/**
 * A makeup selection handed to the effect manager; the callers pass it on without reading it.
 */
public class MakeupEntity {
}
