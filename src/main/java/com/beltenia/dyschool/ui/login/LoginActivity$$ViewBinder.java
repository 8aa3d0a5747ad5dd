/*
 * Connects the login screen's layout to its activity. bind looks up each required view in the
 * source by resource id and stores three input and label views in the activity's package-visible
 * fields. It also attaches click listeners to four other views, and every one of them forwards to
 * the single onClick method, which branches on the clicked view's id. unbind clears only the three
 * stored fields; the listeners stay on their views.
 */
package com.beltenia.dyschool.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beltenia.dyschool.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so every one of
    // these ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.et_login_loginName, "field 'etLoginLoginName'");
    target.etLoginLoginName = finder.castView(view, R.id.et_login_loginName, "field 'etLoginLoginName'");
    view = finder.findRequiredView(source, R.id.et_login_pwd, "field 'etLoginPwd'");
    target.etLoginPwd = finder.castView(view, R.id.et_login_pwd, "field 'etLoginPwd'");
    view = finder.findRequiredView(source, R.id.tv_choose_org, "field 'tvChooseOrg'");
    target.tvChooseOrg = finder.castView(view, R.id.tv_choose_org, "field 'tvChooseOrg'");
    view = finder.findRequiredView(source, R.id.ll_choose_org, "method 'onClick'");
    // Each listener is a ButterKnife DebouncingOnClickListener, so quick repeated taps are
    // filtered before they reach onClick.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_login_explain, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_login_login, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.etLoginLoginName = null;
    target.etLoginPwd = null;
    target.tvChooseOrg = null;
  }
}
