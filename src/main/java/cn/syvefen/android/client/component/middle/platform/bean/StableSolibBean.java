/*
 * Serializable so-library bundle: SoModel entries that each give a library name and md5, plus a
 * zip resource, the zip's md5, an alias and an experiment number.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

public class StableSolibBean implements Serializable {
    public static final String EXPERIMENT_OPENVALUE = "a";
    public String experimentNo;
    public SoModel[] solibs;
    public String zipRes;
    public String zipMd5;
    public String fileAlias;

    /**
     * Non-static, so each instance holds a reference to an enclosing StableSolibBean.
     */
    public class SoModel implements Serializable {
        public String soName;
        public String md5;
    }

}
