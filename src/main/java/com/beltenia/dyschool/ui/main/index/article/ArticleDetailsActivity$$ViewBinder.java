/*
 * Connects ArticleDetailsActivity's layout to its fields. bind fetches and casts the three text
 * views and the web view, and makes the back arrow call target.onClick through a debouncing
 * listener. unbind nulls the four fields.
 */
package com.beltenia.dyschool.ui.main.index.article;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beltenia.dyschool.R;

public class ArticleDetailsActivity$$ViewBinder<T extends ArticleDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description if source lacks the id, so every view
        // listed here must exist in the layout.
        view = finder.findRequiredView(source, R.id.tv_notice_details_title, "field 'tvNoticeDetailsTitle'");
        target.tvNoticeDetailsTitle = finder.castView(view, R.id.tv_notice_details_title, "field 'tvNoticeDetailsTitle'");
        view = finder.findRequiredView(source, R.id.tv_notice_details_type, "field 'tvNoticeDetailsType'");
        target.tvNoticeDetailsType = finder.castView(view, R.id.tv_notice_details_type, "field 'tvNoticeDetailsType'");
        view = finder.findRequiredView(source, R.id.tv_notice_details_date, "field 'tvNoticeDetailsDate'");
        target.tvNoticeDetailsDate = finder.castView(view, R.id.tv_notice_details_date, "field 'tvNoticeDetailsDate'");
        view = finder.findRequiredView(source, R.id.notice_web, "field 'noticeWeb'");
        target.noticeWeb = finder.castView(view, R.id.notice_web, "field 'noticeWeb'");
        view = finder.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                // The clicked view is not passed on because onClick takes no arguments.
                target.onClick();
            }
        });
    }

    @Override public void unbind(T target) {
        // Only the four fields are cleared; the back-arrow listener stays on its view.
        target.tvNoticeDetailsTitle = null;
        target.tvNoticeDetailsType = null;
        target.tvNoticeDetailsDate = null;
        target.noticeWeb = null;
    }
}
