/*
 * Connects SearchActivity's annotated fields and click handler to the views of its layout when the
 * activity calls ButterKnife.bind. bind casts each required view into its field, and both the back
 * button and the search button go to the single onClick method, which tells them apart by id.
 * unbind nulls the three fields.
 */
package com.beltenia.dyschool.ui.main.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beltenia.dyschool.R;

public class SearchActivity$$ViewBinder<T extends com.beltenia.dyschool.ui.main.me.SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the field, if activity_search lacks this id.
    view = finder.findRequiredView(source, R.id.et_search_search, "field 'etSearchSearch'");
    target.etSearchSearch = finder.castView(view, R.id.et_search_search, "field 'etSearchSearch'");
    view = finder.findRequiredView(source, R.id.lv_search_consequence, "field 'lvSearchConsequence'");
    target.lvSearchConsequence = finder.castView(view, R.id.lv_search_consequence, "field 'lvSearchConsequence'");
    view = finder.findRequiredView(source, R.id.tv_search_jieguo, "field 'tvSearchJieguo'");
    target.tvSearchJieguo = finder.castView(view, R.id.tv_search_jieguo, "field 'tvSearchJieguo'");
    view = finder.findRequiredView(source, R.id.back_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_serch_search, "method 'onClick'");
    // Debouncing drops a click that repeats before the main thread's next message, which keeps a
    // quick double tap from starting two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Listeners stay attached after unbind; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.etSearchSearch = null;
    target.lvSearchConsequence = null;
    target.tvSearchJieguo = null;
  }
}
