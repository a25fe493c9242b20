/*
 * Stand-in for ConvenientBanner (com.bigkoo:convenientbanner), written from the calls this project
 * makes, because no registry here serves that library. The short method names are the ones the
 * project calls.
 */
package com.bigkoo.convenientbanner.listener;

/** Told the position (in the data) of a clicked banner page. */
public interface OnItemClickListener {
    void onItemClick(int position);
}
