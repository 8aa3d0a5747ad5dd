/*
 * Stand-in for the com.bigkoo ConvenientBanner library, which no registry serves: only the members
 * this app calls. Makes and fills the view of one banner page.
 */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    /** Makes the page's view; called once per page. */
    View createView(Context context);

    /** Shows the item at this position in the view made by createView. */
    void UpdateUI(Context context, int position, T data);
}
