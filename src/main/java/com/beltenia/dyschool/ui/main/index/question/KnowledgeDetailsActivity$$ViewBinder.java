/*
 * Connects KnowledgeDetailsActivity's @Bind fields to views: bind looks up each id in the source,
 * casts it to the field's type and assigns it, and unbind clears the same six fields.
 * ButterKnife.bind(this) in the activity reaches bind, so the ids here must match the activity's
 * layout.
 */
package com.beltenia.dyschool.ui.main.index.question;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beltenia.dyschool.R;
import com.beltenia.dyschool.customview.TitleBar;

public class KnowledgeDetailsActivity$$ViewBinder<T extends KnowledgeDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails, naming the given field description, when the id is missing from
        // the layout, so every bound view must exist.
        view = finder.findRequiredView(source, R.id.tb_knowledge_details, "field 'tbKnowledgeDetails'");
        // castView checks the found view against the field's type and reports the id and field
        // name if they do not match.
        target.tbKnowledgeDetails = finder.castView(view, R.id.tb_knowledge_details, "field 'tbKnowledgeDetails'");
        view = finder.findRequiredView(source, R.id.tv_knowledge_details_title, "field 'tvKnowledgeDetailsTitle'");
        target.tvKnowledgeDetailsTitle = finder.castView(view, R.id.tv_knowledge_details_title, "field 'tvKnowledgeDetailsTitle'");
        view = finder.findRequiredView(source, R.id.tv_knowledge_details_keywords, "field 'tvKnowledgeDetailsKeywords'");
        target.tvKnowledgeDetailsKeywords = finder.castView(view, R.id.tv_knowledge_details_keywords, "field 'tvKnowledgeDetailsKeywords'");
        view = finder.findRequiredView(source, R.id.tv_knowledge_details_questionDescribe, "field 'tvKnowledgeDetailsQuestionDescribe'");
        target.tvKnowledgeDetailsQuestionDescribe = finder.castView(view, R.id.tv_knowledge_details_questionDescribe, "field 'tvKnowledgeDetailsQuestionDescribe'");
        view = finder.findRequiredView(source, R.id.tv_knowledge_details_rootCause, "field 'tvKnowledgeDetailsRootCause'");
        target.tvKnowledgeDetailsRootCause = finder.castView(view, R.id.tv_knowledge_details_rootCause, "field 'tvKnowledgeDetailsRootCause'");
        view = finder.findRequiredView(source, R.id.wv_knowledge_details, "field 'wvKnowledgeDetails'");
        target.wvKnowledgeDetails = finder.castView(view, R.id.wv_knowledge_details, "field 'wvKnowledgeDetails'");
    }

    @Override
    public void unbind(T target) {
        // Setting the fields to null releases the views, and the activity must not touch them
        // after this call.
        target.tbKnowledgeDetails = null;
        target.tvKnowledgeDetailsTitle = null;
        target.tvKnowledgeDetailsKeywords = null;
        target.tvKnowledgeDetailsQuestionDescribe = null;
        target.tvKnowledgeDetailsRootCause = null;
        target.wvKnowledgeDetails = null;
    }
}
