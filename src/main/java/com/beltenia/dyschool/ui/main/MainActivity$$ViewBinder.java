/*
 * Butter Knife binder for MainActivity. bind looks up each required view by id in source, casts it
 * and stores it in the matching field of the activity. It then gives the four tab containers
 * debouncing click listeners that all forward to target.onClick, which picks the tab from the
 * clicked view's id. unbind only nulls the eight icon and label fields; the click listeners stay
 * on their views. bind must run after the layout is set, because every lookup is required.
 */
package com.beltenia.dyschool.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beltenia.dyschool.R;

// Generated code from Butter Knife. Do not modify!
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws if the id is absent from source, using the quoted field or
   * method description in the message. castView then converts the view to the field's declared
   * type, ImageView or TextView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_index_index, "field 'ivIndexIndex'");
    target.ivIndexIndex = finder.castView(view, R.id.iv_index_index, "field 'ivIndexIndex'");
    view = finder.findRequiredView(source, R.id.tv_index_index, "field 'tvIndexIndex'");
    target.tvIndexIndex = finder.castView(view, R.id.tv_index_index, "field 'tvIndexIndex'");
    view = finder.findRequiredView(source, R.id.iv_index_business, "field 'ivIndexBusiness'");
    target.ivIndexBusiness = finder.castView(view, R.id.iv_index_business, "field 'ivIndexBusiness'");
    view = finder.findRequiredView(source, R.id.tv_index_business, "field 'tvIndexBusiness'");
    target.tvIndexBusiness = finder.castView(view, R.id.tv_index_business, "field 'tvIndexBusiness'");
    view = finder.findRequiredView(source, R.id.iv_index_information_search, "field 'ivIndexInformationSearch'");
    target.ivIndexInformationSearch = finder.castView(view, R.id.iv_index_information_search, "field 'ivIndexInformationSearch'");
    view = finder.findRequiredView(source, R.id.tv_index_information_search, "field 'tvIndexInformationSearch'");
    target.tvIndexInformationSearch = finder.castView(view, R.id.tv_index_information_search, "field 'tvIndexInformationSearch'");
    view = finder.findRequiredView(source, R.id.iv_index_personal_center, "field 'ivIndexPersonalCenter'");
    target.ivIndexPersonalCenter = finder.castView(view, R.id.iv_index_personal_center, "field 'ivIndexPersonalCenter'");
    view = finder.findRequiredView(source, R.id.tv_index_personal_center, "field 'tvIndexPersonalCenter'");
    target.tvIndexPersonalCenter = finder.castView(view, R.id.tv_index_personal_center, "field 'tvIndexPersonalCenter'");
    // The four container ids are looked up only to attach listeners, so no field keeps them. A
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on a tab switches
    // fragments once.
    view = finder.findRequiredView(source, R.id.ll_index_index, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_index_business, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_index_information_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_index_personal_center, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clearing the references lets the activity stop holding its views. The listeners set in bind
   * are not removed here.
   */
  @Override public void unbind(T target) {
    target.ivIndexIndex = null;
    target.tvIndexIndex = null;
    target.ivIndexBusiness = null;
    target.tvIndexBusiness = null;
    target.ivIndexInformationSearch = null;
    target.tvIndexInformationSearch = null;
    target.ivIndexPersonalCenter = null;
    target.tvIndexPersonalCenter = null;
  }
}
