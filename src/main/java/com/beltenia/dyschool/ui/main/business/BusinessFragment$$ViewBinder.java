/*
 * Butter Knife binder for BusinessFragment. bind takes the fragment's inflated view as source,
 * finds the two lists, the menu line and the tint spacer by id, and stores each in its field.
 * unbind clears the fields, and the fragment calls it from onDestroyView.
 */
package com.beltenia.dyschool.ui.main.business;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.beltenia.dyschool.R;

// Generated code from Butter Knife. Do not modify!
public class BusinessFragment$$ViewBinder<T extends BusinessFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_business, "field 'rvBusiness'");
    target.rvBusiness = finder.castView(view, R.id.rv_business, "field 'rvBusiness'");
    view = finder.findRequiredView(source, R.id.ll_menu_line, "field 'llMenuLine'");
    target.llMenuLine = finder.castView(view, R.id.ll_menu_line, "field 'llMenuLine'");
    view = finder.findRequiredView(source, R.id.rv_business_details, "field 'rvBusinessDetails'");
    target.rvBusinessDetails = finder.castView(view, R.id.rv_business_details, "field 'rvBusinessDetails'");
    view = finder.findRequiredView(source, R.id.meBusinessView, "field 'meBusinessView'");
    // The field is a plain View, so the found view is assigned directly without castView.
    target.meBusinessView = view;
  }

  @Override public void unbind(T target) {
    target.rvBusiness = null;
    target.llMenuLine = null;
    target.rvBusinessDetails = null;
    target.meBusinessView = null;
  }
}
