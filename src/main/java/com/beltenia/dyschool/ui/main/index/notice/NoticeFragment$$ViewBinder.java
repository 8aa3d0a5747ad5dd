/*
 * Binds NoticeFragment's single RecyclerView field to rv_simple in the fragment's inflated view
 * and clears it on unbind; findRequiredView fails when the id is absent.
 */
package com.beltenia.dyschool.ui.main.index.notice;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.beltenia.dyschool.R;

public class NoticeFragment$$ViewBinder<T extends NoticeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_simple, "field 'rvSimple'");
    target.rvSimple = finder.castView(view, R.id.rv_simple, "field 'rvSimple'");
  }

  @Override
  public void unbind(T target) {
    target.rvSimple = null;
  }
}
