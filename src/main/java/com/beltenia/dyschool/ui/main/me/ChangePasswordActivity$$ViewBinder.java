/*
 * Wires ChangePasswordActivity for ButterKnife. The three password inputs are looked up as
 * required views and stored in the target, and the back and save ids get debouncing listeners that
 * forward to target.onClick, which tells them apart by id. unbind nulls the three input fields;
 * the click-only views hold no field, so there is nothing to clear for them.
 */
package com.beltenia.dyschool.ui.main.me;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beltenia.dyschool.R;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each required id must be present in the inflated layout, or findRequiredView throws with
        // a message naming the field.
        view = finder.findRequiredView(source, R.id.et_oldPassword_changePassword, "field 'etOldPasswordChangePassword'");
        target.etOldPasswordChangePassword = (EditText) finder.castView(view, R.id.et_oldPassword_changePassword, "field 'etOldPasswordChangePassword'");
        view = finder.findRequiredView(source, R.id.et_newPassword_changePassword, "field 'etNewPasswordChangePassword'");
        target.etNewPasswordChangePassword = (EditText) finder.castView(view, R.id.et_newPassword_changePassword, "field 'etNewPasswordChangePassword'");
        view = finder.findRequiredView(source, R.id.et_confirmPassword_changePassword, "field 'etConfirmPasswordChangePassword'");
        target.etConfirmPasswordChangePassword = (EditText) finder.castView(view, R.id.et_confirmPassword_changePassword, "field 'etConfirmPasswordChangePassword'");
        view = finder.findRequiredView(source, R.id.back_changePassword, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Debouncing keeps a quick double tap on save from sending two change requests.
        view = finder.findRequiredView(source, R.id.save_changePassword, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }
    @Override
    public void unbind(final T target) {
        target.etOldPasswordChangePassword = null;
        target.etNewPasswordChangePassword = null;
        target.etConfirmPasswordChangePassword = null;
    }
}
