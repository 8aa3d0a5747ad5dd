/*
 * Connects FaultWorkEvaluateActivity to its layout for ButterKnife: bind looks up each annotated
 * view by id through the Finder, casts it into the matching field, and gives the back, submit and
 * view-order buttons click listeners that all call the activity's single onClick, which then
 * switches on the view id. unbind only clears the view fields and leaves the listeners on the
 * views.
 */
package com.beltenia.dyschool.ui.faultwork;

import android.view.View;

import butterknife.ButterKnife;

import com.beltenia.dyschool.R;

public class FaultWorkEvaluateActivity$$ViewBinder<T extends com.beltenia.dyschool.ui.faultwork.FaultWorkEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reused local holds each view just found, before it is cast or given a listener.
    View view;
    // findRequiredView fails with an error that includes the description string when the id is
    // absent, so every one of these ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_faultWork_evaluate_stateName, "field 'tvFaultWorkEvaluateStateName'");
    target.tvFaultWorkEvaluateStateName = finder.castView(view, R.id.tv_faultWork_evaluate_stateName, "field 'tvFaultWorkEvaluateStateName'");
    view = finder.findRequiredView(source, R.id.tv_faultWork_evaluate_title, "field 'tvFaultWorkEvaluateTitle'");
    target.tvFaultWorkEvaluateTitle = finder.castView(view, R.id.tv_faultWork_evaluate_title, "field 'tvFaultWorkEvaluateTitle'");
    view = finder.findRequiredView(source, R.id.tv_faultWork_evaluate_details, "field 'tvFaultWorkEvaluateDetails'");
    target.tvFaultWorkEvaluateDetails = finder.castView(view, R.id.tv_faultWork_evaluate_details, "field 'tvFaultWorkEvaluateDetails'");
    view = finder.findRequiredView(source, R.id.tv_faultWork_evaluate_shenqingren, "field 'tvFaultWorkEvaluateShenqingren'");
    target.tvFaultWorkEvaluateShenqingren = finder.castView(view, R.id.tv_faultWork_evaluate_shenqingren, "field 'tvFaultWorkEvaluateShenqingren'");
    view = finder.findRequiredView(source, R.id.tv_faultWork_evaluate_date, "field 'tvFaultWorkEvaluateDate'");
    target.tvFaultWorkEvaluateDate = finder.castView(view, R.id.tv_faultWork_evaluate_date, "field 'tvFaultWorkEvaluateDate'");
    view = finder.findRequiredView(source, R.id.rv_faultWork_checkevaluate, "field 'rvFaultWorkCheckevaluate'");
    target.rvFaultWorkCheckevaluate = finder.castView(view, R.id.rv_faultWork_checkevaluate, "field 'rvFaultWorkCheckevaluate'");
    view = finder.findRequiredView(source, R.id.et_evaluate, "field 'etEvaluate'");
    target.etEvaluate = finder.castView(view, R.id.et_evaluate, "field 'etEvaluate'");
    view = finder.findRequiredView(source, R.id.back_faultWork_evaluate, "method 'onClick'");
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, which limits double taps on these buttons.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_submit_evaluate, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_faultWork_evaluate_checkFaultWork, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Sets each bound view field back to null so the activity keeps no view references; the click
   * listeners are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.tvFaultWorkEvaluateStateName = null;
    target.tvFaultWorkEvaluateTitle = null;
    target.tvFaultWorkEvaluateDetails = null;
    target.tvFaultWorkEvaluateShenqingren = null;
    target.tvFaultWorkEvaluateDate = null;
    target.rvFaultWorkCheckevaluate = null;
    target.etEvaluate = null;
  }
}
