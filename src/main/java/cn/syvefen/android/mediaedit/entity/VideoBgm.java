/*
 * Serializable type with no fields or methods.
 */
package cn.syvefen.android.mediaedit.entity;

import java.io.Serializable;

public class VideoBgm implements Serializable {
}
