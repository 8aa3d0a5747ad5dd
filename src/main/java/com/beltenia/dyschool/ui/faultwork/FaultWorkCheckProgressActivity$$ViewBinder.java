/*
 * Connects FaultWorkCheckProgressActivity to its layout. bind looks up each required view by id,
 * casts it into the matching field and attaches debounced click listeners that forward to onClick,
 * and unbind clears the fields. bind must run after setContentView, which is why the activity
 * calls ButterKnife.bind right after setting its layout.
 */
package com.beltenia.dyschool.ui.faultwork;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beltenia.dyschool.R;

/**
 * T lets the binder serve the activity or a subclass of it, writing its package-visible fields
 * directly.
 */
public class FaultWorkCheckProgressActivity$$ViewBinder<T extends FaultWorkCheckProgressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the quoted text names the
    // field in that failure; castView then checks the view's type against the field.
    view = (View) finder.findRequiredView(source, R.id.tv_faultWork_progress_stateName, "field 'tvFaultWorkProgressStateName'");
    target.tvFaultWorkProgressStateName = (TextView) finder.castView(view, R.id.tv_faultWork_progress_stateName, "field 'tvFaultWorkProgressStateName'");
    view = (View) finder.findRequiredView(source, R.id.tv_faultWork_progress_title, "field 'tvFaultWorkProgressTitle'");
    target.tvFaultWorkProgressTitle = (TextView) finder.castView(view, R.id.tv_faultWork_progress_title, "field 'tvFaultWorkProgressTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_faultWork_progress_details, "field 'tvFaultWorkProgressDetails'");
    target.tvFaultWorkProgressDetails = (TextView) finder.castView(view, R.id.tv_faultWork_progress_details, "field 'tvFaultWorkProgressDetails'");
    view = (View) finder.findRequiredView(source, R.id.tv_faultWork_progress_shenqingren, "field 'tvFaultWorkProgressShenqingren'");
    target.tvFaultWorkProgressShenqingren = (TextView) finder.castView(view, R.id.tv_faultWork_progress_shenqingren, "field 'tvFaultWorkProgressShenqingren'");
    view = (View) finder.findRequiredView(source, R.id.tv_faultWork_progress_date, "field 'tvFaultWorkProgressDate'");
    target.tvFaultWorkProgressDate = (TextView) finder.castView(view, R.id.tv_faultWork_progress_date, "field 'tvFaultWorkProgressDate'");
    view = (View) finder.findRequiredView(source, R.id.rv_faultWork_checkProgress, "field 'rvFaultWorkCheckProgress'");
    target.rvFaultWorkCheckProgress = (RecyclerView) finder.castView(view, R.id.rv_faultWork_checkProgress, "field 'rvFaultWorkCheckProgress'");
    view = (View) finder.findRequiredView(source, R.id.sv_faultWork_progress_checkfaultWork, "field 'svFaultWorkProgressCheckfaultWork'");
    target.svFaultWorkProgressCheckfaultWork = (ScrollView) finder.castView(view, R.id.sv_faultWork_progress_checkfaultWork, "field 'svFaultWorkProgressCheckfaultWork'");
    // Both click targets share target.onClick; DebouncingOnClickListener drops rapid repeat taps,
    // so a quick double tap does not open two screens or finish twice.
    view = (View) finder.findRequiredView(source, R.id.back_faultWork_progress, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.tv_faultWork_progress_checkFaultWork, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
  }

  /**
   * Only the view fields are cleared; the click listeners stay on the views and still refer to the
   * target.
   */
  @Override
  public void unbind(T target) {
    target.tvFaultWorkProgressStateName = null;
    target.tvFaultWorkProgressTitle = null;
    target.tvFaultWorkProgressDetails = null;
    target.tvFaultWorkProgressShenqingren = null;
    target.tvFaultWorkProgressDate = null;
    target.rvFaultWorkCheckProgress = null;
    target.svFaultWorkProgressCheckfaultWork = null;
  }
}
