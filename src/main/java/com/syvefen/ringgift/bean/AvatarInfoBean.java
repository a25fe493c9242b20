package com.syvefen.ringgift.bean;

import java.io.Serializable;

/** The avatar part a face-making gift carries in its extAttributes; its callers read no field. */
public class AvatarInfoBean implements Serializable {
}
