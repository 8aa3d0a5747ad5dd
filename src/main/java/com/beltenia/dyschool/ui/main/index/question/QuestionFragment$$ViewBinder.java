/*
 * Binds and clears QuestionFragment's single list field: bind finds elv_common_problem in the
 * inflated view and casts it to CustomExpendListView, and unbind sets the field back to null.
 */
package com.beltenia.dyschool.ui.main.index.question;

import android.view.View;

import butterknife.ButterKnife;

import com.beltenia.dyschool.R;
import com.beltenia.dyschool.customview.CustomExpendListView;

public class QuestionFragment$$ViewBinder<T extends QuestionFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.elv_common_problem, "field 'elvCommonProblem'");
        target.elvCommonProblem = finder.castView(view, R.id.elv_common_problem, "field 'elvCommonProblem'");
    }

    @Override
    public void unbind(T target) {
        target.elvCommonProblem = null;
    }
}
