/*
 * Binds BaseInformationActivity's views and clicks for ButterKnife. bind looks up each required
 * view by id in source, casts it into the matching target field, and gives every clickable view a
 * DebouncingOnClickListener that forwards to target.onClick, which tells the views apart by id.
 * unbind clears the fields again so the activity no longer holds the views.
 */
package com.beltenia.dyschool.ui.main.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beltenia.dyschool.R;

/**
 * The type parameter lets this binder serve the activity or any subclass of it.
 */
public class BaseInformationActivity$$ViewBinder<T extends BaseInformationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the given description when the id is missing from the
        // inflated layout, so every id bound here must exist in it.
        view = finder.findRequiredView(source, R.id.tv_save_baseInformation, "field 'tvSaveBaseInformation' and method 'onClick'");
        target.tvSaveBaseInformation = (TextView) finder.castView(view, R.id.tv_save_baseInformation, "field 'tvSaveBaseInformation'");
        // The debouncing listener ignores rapid repeat clicks, so a quick double tap on Save does
        // not start two saves.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The avatar image is both a field and a click target: its click opens the preview, while
        // the surrounding row opens the picker.
        view = finder.findRequiredView(source, R.id.iv_baseInformation_avater, "field 'ivBaseInformationAvater' and method 'onClick'");
        target.ivBaseInformationAvater = (ImageView) finder.castView(view, R.id.iv_baseInformation_avater, "field 'ivBaseInformationAvater'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These views are display only, bound as fields with no listener.
        view = finder.findRequiredView(source, R.id.tv_baseInformation_userName, "field 'tvBaseInformationUserName'");
        target.tvBaseInformationUserName = (TextView) finder.castView(view, R.id.tv_baseInformation_userName, "field 'tvBaseInformationUserName'");
        view = finder.findRequiredView(source, R.id.tv_baseInformation_userIdNum, "field 'tvBaseInformationUserIdNum'");
        target.tvBaseInformationUserIdNum = (TextView) finder.castView(view, R.id.tv_baseInformation_userIdNum, "field 'tvBaseInformationUserIdNum'");
        view = finder.findRequiredView(source, R.id.tv_baseInformation_department, "field 'tvBaseInformationDepartment'");
        target.tvBaseInformationDepartment = (TextView) finder.castView(view, R.id.tv_baseInformation_department, "field 'tvBaseInformationDepartment'");
        view = finder.findRequiredView(source, R.id.et_baseInformation_phone, "field 'etBaseInformationPhone'");
        target.etBaseInformationPhone = (EditText) finder.castView(view, R.id.et_baseInformation_phone, "field 'etBaseInformationPhone'");
        view = finder.findRequiredView(source, R.id.et_baseInformation_qq, "field 'etBaseInformationQq'");
        target.etBaseInformationQq = (EditText) finder.castView(view, R.id.et_baseInformation_qq, "field 'etBaseInformationQq'");
        view = finder.findRequiredView(source, R.id.et_baseInformation_email, "field 'etBaseInformationEmail'");
        target.etBaseInformationEmail = (EditText) finder.castView(view, R.id.et_baseInformation_email, "field 'etBaseInformationEmail'");
        view = finder.findRequiredView(source, R.id.tv_me_information_state, "field 'tvMeInformationState'");
        target.tvMeInformationState = (TextView) finder.castView(view, R.id.tv_me_information_state, "field 'tvMeInformationState'");
        // Views that are used only for clicks get no field, so unbind has nothing to clear for
        // them.
        view = finder.findRequiredView(source, R.id.back_baseInformation, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_baseInformation_avater, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_baseInformation_logout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }
    @Override
    public void unbind(final T target) {
        // Nulls each field that bind set, releasing the activity's references to the views.
        target.tvSaveBaseInformation = null;
        target.ivBaseInformationAvater = null;
        target.tvBaseInformationUserName = null;
        target.tvBaseInformationUserIdNum = null;
        target.tvBaseInformationDepartment = null;
        target.etBaseInformationPhone = null;
        target.etBaseInformationQq = null;
        target.etBaseInformationEmail = null;
        target.tvMeInformationState = null;
    }
}
