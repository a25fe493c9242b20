/*
 * Serializable wrapper around a list of PatternExt templates received as a response.
 */
package cn.syvefen.lib.sensetime.bean;

import cn.syvefen.android.mediaedit.entity.PatternExt;

import java.io.Serializable;
import java.util.List;

public class PatternRespBean implements Serializable {

    public List<PatternExt> templates;
}
