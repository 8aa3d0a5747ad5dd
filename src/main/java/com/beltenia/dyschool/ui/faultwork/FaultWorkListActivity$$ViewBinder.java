/*
 * Connects FaultWorkListActivity's @Bind fields and its @OnClick handler to the views of its
 * layout. bind looks up each id through the Finder, casts the view to the field's type and stores
 * it on the target. The five tab labels and the back button also get a listener that forwards to
 * target.onClick, where the view id decides the action. unbind clears the view fields.
 */
package com.beltenia.dyschool.ui.faultwork;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beltenia.dyschool.R;

public class FaultWorkListActivity$$ViewBinder<T extends FaultWorkListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is missing, so the layout must
    // contain every id used here.
    view = finder.findRequiredView(source, R.id.tv_faultWorkList_total, "field 'tvFaultWorkListTotal' and method 'onClick'");
    target.tvFaultWorkListTotal = (TextView) finder.castView(view, R.id.tv_faultWorkList_total, "field 'tvFaultWorkListTotal'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap starts only one refreshView fetch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_faultWorkList_uncheck, "field 'tvFaultWorkListUncheck' and method 'onClick'");
    target.tvFaultWorkListUncheck = (TextView) finder.castView(view, R.id.tv_faultWorkList_uncheck, "field 'tvFaultWorkListUncheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_faultWorkList_returned, "field 'tvFaultWorkListReturned' and method 'onClick'");
    target.tvFaultWorkListReturned = (TextView) finder.castView(view, R.id.tv_faultWorkList_returned, "field 'tvFaultWorkListReturned'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_faultWorkList_handing, "field 'tvFaultWorkListHanding' and method 'onClick'");
    target.tvFaultWorkListHanding = (TextView) finder.castView(view, R.id.tv_faultWorkList_handing, "field 'tvFaultWorkListHanding'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_faultWorkList_unevluate, "field 'tvFaultWorkListUnevluate' and method 'onClick'");
    target.tvFaultWorkListUnevluate = (TextView) finder.castView(view, R.id.tv_faultWorkList_unevluate, "field 'tvFaultWorkListUnevluate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The indicator, list and refresh layout are bound only as fields and get no click listener.
    view = finder.findRequiredView(source, R.id.iv_faultWorkList_tab, "field 'ivFaultWorkListTab'");
    target.ivFaultWorkListTab = (ImageView) finder.castView(view, R.id.iv_faultWorkList_tab, "field 'ivFaultWorkListTab'");
    view = finder.findRequiredView(source, R.id.rv_faultWorkList, "field 'rvFaultWorkList'");
    target.rvFaultWorkList = (RecyclerView) finder.castView(view, R.id.rv_faultWorkList, "field 'rvFaultWorkList'");
    view = finder.findRequiredView(source, R.id.srl_faultWorkList, "field 'srlFaultWorkList'");
    target.srlFaultWorkList = (SwipeRefreshLayout) finder.castView(view, R.id.srl_faultWorkList, "field 'srlFaultWorkList'");
    // The back button has no field; only its click is wired, and onClick's back case finishes the
    // activity.
    view = finder.findRequiredView(source, R.id.back_faultWorkList, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields stops the activity from holding the views; the click listeners stay on
    // the views, and the back button has no field to clear.
    target.tvFaultWorkListTotal = null;
    target.tvFaultWorkListUncheck = null;
    target.tvFaultWorkListReturned = null;
    target.tvFaultWorkListHanding = null;
    target.tvFaultWorkListUnevluate = null;
    target.ivFaultWorkListTab = null;
    target.rvFaultWorkList = null;
    target.srlFaultWorkList = null;
  }
}
