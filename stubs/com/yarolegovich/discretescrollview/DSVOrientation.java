/*
 * Stand-in for DiscreteScrollView (com.yarolegovich:discrete-scrollview), written from the calls this
 * project makes, because no registry here serves that library. The short method names are the
 * ones the project calls.
 */
package com.yarolegovich.discretescrollview;

public enum DSVOrientation {
    HORIZONTAL,
    VERTICAL
}
