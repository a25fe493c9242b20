/*
 * Stand-in for ConvenientBanner (com.bigkoo:convenientbanner), written from the calls this project
 * makes, because no registry here serves that library. The short method names are the ones the
 * project calls.
 */
package com.bigkoo.convenientbanner.holder;

/** Makes a new Holder for each banner page. */
public interface CBViewHolderCreator {
    Holder createHolder();
}
