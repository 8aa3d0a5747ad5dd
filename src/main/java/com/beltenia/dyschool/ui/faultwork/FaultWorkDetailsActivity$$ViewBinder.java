/*
 * Connects FaultWorkDetailsActivity's annotated fields to views in its inflated layout, and routes
 * taps on the back control to onClick. ButterKnife.bind(this) in the activity's onCreate reaches
 * bind, and unbind clears the fields again. Each view is found by id with findRequiredView, which
 * fails with the quoted field or method name when the id is absent. castView then converts the
 * view to the field's declared type.
 */
package com.beltenia.dyschool.ui.faultwork;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beltenia.dyschool.R;

/**
 * The bound on T lets this binder serve FaultWorkDetailsActivity and any subclass. The activity's
 * fields are package-private so that this class can assign them directly.
 */
public class FaultWorkDetailsActivity$$ViewBinder<T extends FaultWorkDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, since each view is cast and stored in its field
    // straight away.
    View view;
    view = finder.findRequiredView(source, R.id.tv_faultwork_details_stateName, "field 'tvFaultworkDetailsStateName'");
    // If the widget behind this id is not a TextView, the cast fails here with the field name in
    // the message rather than later in initView.
    target.tvFaultworkDetailsStateName = finder.castView(view, R.id.tv_faultwork_details_stateName, "field 'tvFaultworkDetailsStateName'");
    view = finder.findRequiredView(source, R.id.tv_faultwork_details_shenbaoren, "field 'tvFaultworkDetailsShenbaoren'");
    target.tvFaultworkDetailsShenbaoren = finder.castView(view, R.id.tv_faultwork_details_shenbaoren, "field 'tvFaultworkDetailsShenbaoren'");
    view = finder.findRequiredView(source, R.id.tv_faultwork_details_title, "field 'tvFaultworkDetailsTitle'");
    target.tvFaultworkDetailsTitle = finder.castView(view, R.id.tv_faultwork_details_title, "field 'tvFaultworkDetailsTitle'");
    view = finder.findRequiredView(source, R.id.tv_faultwork_details_building, "field 'tvFaultworkDetailsBuilding'");
    target.tvFaultworkDetailsBuilding = finder.castView(view, R.id.tv_faultwork_details_building, "field 'tvFaultworkDetailsBuilding'");
    view = finder.findRequiredView(source, R.id.tv_faultwork_details_address, "field 'tvFaultworkDetailsAddress'");
    target.tvFaultworkDetailsAddress = finder.castView(view, R.id.tv_faultwork_details_address, "field 'tvFaultworkDetailsAddress'");
    view = finder.findRequiredView(source, R.id.tv_faultwork_details_description, "field 'tvFaultworkDetailsDescription'");
    target.tvFaultworkDetailsDescription = finder.castView(view, R.id.tv_faultwork_details_description, "field 'tvFaultworkDetailsDescription'");
    view = finder.findRequiredView(source, R.id.rv_faultWork_details, "field 'rvFaultWorkDetails'");
    target.rvFaultWorkDetails = finder.castView(view, R.id.rv_faultWork_details, "field 'rvFaultWorkDetails'");
    view = finder.findRequiredView(source, R.id.ll_faultWork_score, "field 'llFaultWorkScore'");
    target.llFaultWorkScore = finder.castView(view, R.id.ll_faultWork_score, "field 'llFaultWorkScore'");
    view = finder.findRequiredView(source, R.id.evaluate_score, "field 'evaluateScore'");
    target.evaluateScore = finder.castView(view, R.id.evaluate_score, "field 'evaluateScore'");
    view = finder.findRequiredView(source, R.id.evaluate_result, "field 'evaluateResult'");
    target.evaluateResult = finder.castView(view, R.id.evaluate_result, "field 'evaluateResult'");
    view = finder.findRequiredView(source, R.id.tv_evaluate_date, "field 'tvEvaluateDate'");
    target.tvEvaluateDate = finder.castView(view, R.id.tv_evaluate_date, "field 'tvEvaluateDate'");
    view = finder.findRequiredView(source, R.id.tv_faultwork_details_backreason_details, "field 'tvFaultWorkDetailsBackReasonDetails'");
    target.tvFaultWorkDetailsBackReasonDetails = finder.castView(view, R.id.tv_faultwork_details_backreason_details, "field 'tvFaultWorkDetailsBackReasonDetails'");
    view = finder.findRequiredView(source, R.id.tv_faultwalk_details_backreason_date, "field 'tvFaultWalkDetailsBackReasonDate'");
    target.tvFaultWalkDetailsBackReasonDate = finder.castView(view, R.id.tv_faultwalk_details_backreason_date, "field 'tvFaultWalkDetailsBackReasonDate'");
    view = finder.findRequiredView(source, R.id.ll_faultwork_detials_backreason, "field 'llFaultWorkDetailsBackReason'");
    target.llFaultWorkDetailsBackReason = finder.castView(view, R.id.ll_faultwork_detials_backreason, "field 'llFaultWorkDetailsBackReason'");
    // The lookups follow no particular order, since each one only assigns its own field.
    view = finder.findRequiredView(source, R.id.ll_faultWork_details_solution, "field 'llFaultWorkDetailsSolution'");
    target.llFaultWorkDetailsSolution = finder.castView(view, R.id.ll_faultWork_details_solution, "field 'llFaultWorkDetailsSolution'");
    view = finder.findRequiredView(source, R.id.tv_faultWork_details_solution, "field 'tvFaultWorkDetailsSolution'");
    target.tvFaultWorkDetailsSolution = finder.castView(view, R.id.tv_faultWork_details_solution, "field 'tvFaultWorkDetailsSolution'");
    // The back view is not kept in any field; only the listener below holds a path to the activity
    // through target.
    view = finder.findRequiredView(source, R.id.back_faultwork_details, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // Forwards to the activity's @OnClick method. The view argument is dropped because
          // onClick takes no parameters.
          target.onClick();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // All sixteen bound fields are set back to null, so the activity stops holding references to
    // its views. The listener set on the back view is not removed here.
    target.tvFaultworkDetailsStateName = null;
    target.tvFaultworkDetailsShenbaoren = null;
    target.tvFaultworkDetailsTitle = null;
    target.tvFaultworkDetailsBuilding = null;
    target.tvFaultworkDetailsAddress = null;
    target.tvFaultworkDetailsDescription = null;
    target.rvFaultWorkDetails = null;
    target.llFaultWorkScore = null;
    target.evaluateScore = null;
    target.evaluateResult = null;
    target.tvEvaluateDate = null;
    target.tvFaultWorkDetailsBackReasonDetails = null;
    target.tvFaultWalkDetailsBackReasonDate = null;
    target.llFaultWorkDetailsBackReason = null;
    target.llFaultWorkDetailsSolution = null;
    target.tvFaultWorkDetailsSolution = null;
  }
}
