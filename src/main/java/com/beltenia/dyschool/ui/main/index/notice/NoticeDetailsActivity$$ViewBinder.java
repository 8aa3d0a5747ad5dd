/*
 * Wires NoticeDetailsActivity to its layout: bind looks up the three text views and the web view
 * by id, casts them into the activity's fields and sends taps on the back icon to onClick; unbind
 * clears the same four fields.
 */
package com.beltenia.dyschool.ui.main.index.notice;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beltenia.dyschool.R;

public class NoticeDetailsActivity$$ViewBinder<T extends NoticeDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field when the layout lacks the id, so
    // every field is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.tv_notice_details_title, "field 'tvNoticeDetailsTitle'");
    target.tvNoticeDetailsTitle = finder.castView(view, R.id.tv_notice_details_title, "field 'tvNoticeDetailsTitle'");
    view = finder.findRequiredView(source, R.id.tv_notice_details_type, "field 'tvNoticeDetailsType'");
    target.tvNoticeDetailsType = finder.castView(view, R.id.tv_notice_details_type, "field 'tvNoticeDetailsType'");
    view = finder.findRequiredView(source, R.id.tv_notice_details_date, "field 'tvNoticeDetailsDate'");
    target.tvNoticeDetailsDate = finder.castView(view, R.id.tv_notice_details_date, "field 'tvNoticeDetailsDate'");
    view = finder.findRequiredView(source, R.id.notice_web, "field 'noticeWeb'");
    target.noticeWeb = finder.castView(view, R.id.notice_web, "field 'noticeWeb'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
    // The debouncing listener ignores a repeat tap that arrives before the previous one has been
    // handled, so a quick double tap on back calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are dropped; the back icon keeps its click listener.
    target.tvNoticeDetailsTitle = null;
    target.tvNoticeDetailsType = null;
    target.tvNoticeDetailsDate = null;
    target.noticeWeb = null;
  }
}
