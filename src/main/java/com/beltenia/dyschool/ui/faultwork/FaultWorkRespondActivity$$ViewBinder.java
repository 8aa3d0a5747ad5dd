/*
 * Binds the fault-report screen's views and click handlers onto a FaultWorkRespondActivity
 * instance and clears them again. bind looks up each view by id in the given source, casts it and
 * stores it in the matching package-visible field of the target. It then wires six clickable views
 * to the target's single onClick method. unbind nulls the same eleven fields, so the target must
 * not touch them after unbinding until bind runs again.
 */
package com.beltenia.dyschool.ui.faultwork;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beltenia.dyschool.R;

/**
 * Implements ButterKnife.ViewBinder for any FaultWorkRespondActivity subtype;
 * ButterKnife.bind(activity) reaches this class and calls bind with the activity as both target
 * and source.
 */
public class FaultWorkRespondActivity$$ViewBinder<T extends com.beltenia.dyschool.ui.faultwork.FaultWorkRespondActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, since each found view is either stored in a field or
    // given a listener before the next lookup.
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted
    // description names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_network_fault_type, "field 'tvNetworkFaultType'");
    // castView converts the found View to the field's declared type, here a TextView, and reports
    // the same description if the cast cannot be made.
    target.tvNetworkFaultType = finder.castView(view, R.id.tv_network_fault_type, "field 'tvNetworkFaultType'");
    view = finder.findRequiredView(source, R.id.tv_network_fault_shenbaoren, "field 'tvNetworkFaultShenbaoren'");
    target.tvNetworkFaultShenbaoren = finder.castView(view, R.id.tv_network_fault_shenbaoren, "field 'tvNetworkFaultShenbaoren'");
    view = finder.findRequiredView(source, R.id.et_network_fault_phone, "field 'etNetworkFaultPhone'");
    target.etNetworkFaultPhone = finder.castView(view, R.id.et_network_fault_phone, "field 'etNetworkFaultPhone'");
    view = finder.findRequiredView(source, R.id.tv_network_fault_xiaoquming, "field 'tvNetworkFaultXiaoquming'");
    target.tvNetworkFaultXiaoquming = finder.castView(view, R.id.tv_network_fault_xiaoquming, "field 'tvNetworkFaultXiaoquming'");
    view = finder.findRequiredView(source, R.id.tv_network_fault_quyuming, "field 'tvNetworkFaultQuyuming'");
    target.tvNetworkFaultQuyuming = finder.castView(view, R.id.tv_network_fault_quyuming, "field 'tvNetworkFaultQuyuming'");
    view = finder.findRequiredView(source, R.id.tv_network_fault_loudongming, "field 'tvNetworkFaultLoudongming'");
    target.tvNetworkFaultLoudongming = finder.castView(view, R.id.tv_network_fault_loudongming, "field 'tvNetworkFaultLoudongming'");
    view = finder.findRequiredView(source, R.id.et_network_fault_fangjianhao, "field 'etNetworkFaultFangjianhao'");
    target.etNetworkFaultFangjianhao = finder.castView(view, R.id.et_network_fault_fangjianhao, "field 'etNetworkFaultFangjianhao'");
    view = finder.findRequiredView(source, R.id.et_network_fault_title, "field 'etNetworkFaultTitle'");
    target.etNetworkFaultTitle = finder.castView(view, R.id.et_network_fault_title, "field 'etNetworkFaultTitle'");
    view = finder.findRequiredView(source, R.id.et_network_fault_details, "field 'etNetworkFaultDetails'");
    target.etNetworkFaultDetails = finder.castView(view, R.id.et_network_fault_details, "field 'etNetworkFaultDetails'");
    // The RecyclerView bound here is the image grid that the activity later fills with its
    // ImageChooseAdapter.
    view = finder.findRequiredView(source, R.id.rv_net_fault_work_respond, "field 'rvNetFaultWorkRespond'");
    target.rvNetFaultWorkRespond = finder.castView(view, R.id.rv_net_fault_work_respond, "field 'rvNetFaultWorkRespond'");
    view = finder.findRequiredView(source, R.id.tv_faultwork_title, "field 'tvFaultworkTitle'");
    target.tvFaultworkTitle = finder.castView(view, R.id.tv_faultwork_title, "field 'tvFaultworkTitle'");
    // From here the description says "method 'onClick'" because these views are not stored in
    // fields; they only get a click listener.
    view = finder.findRequiredView(source, R.id.back_network_fault_responding, "method 'onClick'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on a button that starts
    // a request or submits the form does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_network_fault_type, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_network_fault_campusName, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_network_fault_areaName, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_network_fault_buildingName, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit_network_faultwork_responding, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // unbind clears only the stored field references; the click listeners set in bind stay on
    // their views.
    target.tvNetworkFaultType = null;
    target.tvNetworkFaultShenbaoren = null;
    target.etNetworkFaultPhone = null;
    target.tvNetworkFaultXiaoquming = null;
    target.tvNetworkFaultQuyuming = null;
    target.tvNetworkFaultLoudongming = null;
    target.etNetworkFaultFangjianhao = null;
    target.etNetworkFaultTitle = null;
    target.etNetworkFaultDetails = null;
    target.rvNetFaultWorkRespond = null;
    target.tvFaultworkTitle = null;
  }
}
