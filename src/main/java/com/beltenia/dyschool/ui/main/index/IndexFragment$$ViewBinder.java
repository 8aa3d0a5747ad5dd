/*
 * Wires IndexFragment's layout to its fields and click handler. bind looks up each required id in
 * source, casts it into the matching field, and routes clicks from five layout rows to the one
 * target.onClick, which tells them apart by view id. unbind nulls the six fields so the fragment
 * keeps no views after its view is gone.
 */
package com.beltenia.dyschool.ui.main.index;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.beltenia.dyschool.R;

public class IndexFragment$$ViewBinder<T extends IndexFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description, such as "field 'cvIndex'", when
        // source lacks the id, so a layout missing any of these views fails at bind time instead
        // of leaving a null field.
        view = finder.findRequiredView(source, R.id.cv_index, "field 'cvIndex'");
        target.cvIndex = finder.castView(view, R.id.cv_index, "field 'cvIndex'");
        view = finder.findRequiredView(source, R.id.iv_notice_tab, "field 'ivNoticeTab'");
        target.ivNoticeTab = finder.castView(view, R.id.iv_notice_tab, "field 'ivNoticeTab'");
        view = finder.findRequiredView(source, R.id.iv_hot_essence_tab, "field 'ivHotEssenceTab'");
        target.ivHotEssenceTab = finder.castView(view, R.id.iv_hot_essence_tab, "field 'ivHotEssenceTab'");
        view = finder.findRequiredView(source, R.id.iv_package_tab, "field 'ivPackageTab'");
        target.ivPackageTab = finder.castView(view, R.id.iv_package_tab, "field 'ivPackageTab'");
        view = finder.findRequiredView(source, R.id.iv_question_tab, "field 'ivQuestionTab'");
        target.ivQuestionTab = finder.castView(view, R.id.iv_question_tab, "field 'ivQuestionTab'");
        view = finder.findRequiredView(source, R.id.indexView, "field 'indexView'");
        // indexView is held as a plain View, so it needs no cast step.
        target.indexView = view;
        view = finder.findRequiredView(source, R.id.ll_index_search, "method 'onClick'");
        // Each of the five rows gets its own debouncing listener, but all call the same
        // target.onClick with the clicked view, whose id picks the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_notice_announcement, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_hot_essence, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_pacage_information, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_commom_problem, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        // Only the six fields are cleared; the click listeners set in bind stay on their views.
        target.cvIndex = null;
        target.ivNoticeTab = null;
        target.ivHotEssenceTab = null;
        target.ivPackageTab = null;
        target.ivQuestionTab = null;
        target.indexView = null;
    }
}
