/*
 * Binds ArticleFragment's rv_hot RecyclerView into rvHot, failing at bind time if the layout lacks
 * it, and clears the field on unbind.
 */
package com.beltenia.dyschool.ui.main.index.article;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.beltenia.dyschool.R;

public class ArticleFragment$$ViewBinder<T extends ArticleFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_hot, "field 'rvHot'");
        target.rvHot = finder.castView(view, R.id.rv_hot, "field 'rvHot'");
    }

    @Override public void unbind(T target) {
        target.rvHot = null;
    }
}
