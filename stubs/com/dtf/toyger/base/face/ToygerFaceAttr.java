/*
 * Stand-in for the face-verification SDK's (Toyger) com.dtf.toyger.base.face.ToygerFaceAttr, the
 * per-frame face attributes; the SDK is served by no registry.
 */
package com.dtf.toyger.base.face;

import com.dtf.toyger.base.algorithm.TGFaceAttr;

public class ToygerFaceAttr extends TGFaceAttr {
}
