/*
 * Stand-in for the com.bigkoo ConvenientBanner library, which no registry serves: only the members
 * this app calls. Told the position of a banner page that was clicked.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
