/*
 * Stand-in for the com.bigkoo ConvenientBanner library, which no registry serves: only the members
 * this app calls. Gives the banner a new Holder for each page; H must implement Holder.
 */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
