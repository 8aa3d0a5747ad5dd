/*
 * Connects MeFragment to its inflated layout. bind looks up each id with findRequiredView, casts
 * the view with castView into the matching fragment field, and attaches click handlers that all
 * forward to the fragment's single onClick method. unbind resets the stored fields to null.
 * MeFragment calls ButterKnife.bind right after inflating and ButterKnife.unbind in onDestroyView,
 * so the fields hold views only between those two calls.
 */
package com.beltenia.dyschool.ui.main.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beltenia.dyschool.R;
import com.beltenia.dyschool.customview.CircleImageView;

public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView does not return null for a missing id; it fails, and the quoted
        // description names the field or method in that failure message.
        view = finder.findRequiredView(source, R.id.tv_personal_center_days, "field 'tvPersonalCenterDays'");
        // castView casts the found View to the declared type of the target field, here TextView.
        target.tvPersonalCenterDays = finder.castView(view, R.id.tv_personal_center_days, "field 'tvPersonalCenterDays'");
        view = finder.findRequiredView(source, R.id.personal_center_show_enable_ll, "field 'personalCenterShowEnableLl'");
        target.personalCenterShowEnableLl = finder.castView(view, R.id.personal_center_show_enable_ll, "field 'personalCenterShowEnableLl'");
        view = finder.findRequiredView(source, R.id.tv_personal_center_userName, "field 'tvPersonalCenterUserName'");
        target.tvPersonalCenterUserName = finder.castView(view, R.id.tv_personal_center_userName, "field 'tvPersonalCenterUserName'");
        view = finder.findRequiredView(source, R.id.iv_personal_center_vip, "field 'ivPersonalCenterVip'");
        target.ivPersonalCenterVip = finder.castView(view, R.id.iv_personal_center_vip, "field 'ivPersonalCenterVip'");
        // The avatar both fills a field and gets a click handler, so the one view that was found
        // is used for both the cast and the listener.
        view = finder.findRequiredView(source, R.id.iv_personal_center_avater, "field 'ivPersonalCenterAvater' and method 'onClick'");
        target.ivPersonalCenterAvater = finder.castView(view, R.id.iv_personal_center_avater, "field 'ivPersonalCenterAvater'");
        // DebouncingOnClickListener filters out clicks that come in too quickly after one it has
        // just handled before calling doClick. doClick forwards the clicked view to
        // target.onClick, which dispatches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View p0) {
                                        target.onClick(p0);
                                    }
                                }
        );
        view = finder.findRequiredView(source, R.id.tv_personal_center_faultwork_dealNum, "field 'tvPersonalCenterFaultworkDealNum'");
        target.tvPersonalCenterFaultworkDealNum = finder.castView(view, R.id.tv_personal_center_faultwork_dealNum, "field 'tvPersonalCenterFaultworkDealNum'");
        view = finder.findRequiredView(source, R.id.rl_personal_center_baozhangyewu, "field 'rlPersonalCenterBaozhangyewu' and method 'onClick'");
        target.rlPersonalCenterBaozhangyewu = finder.castView(view, R.id.rl_personal_center_baozhangyewu, "field 'rlPersonalCenterBaozhangyewu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View p0) {
                                        target.onClick(p0);
                                    }
                                }
        );
        // The RecyclerView is stored only; MeFragment gives it a layout manager in initView and an
        // adapter after the server responds.
        view = finder.findRequiredView(source, R.id.rv_me, "field 'rvMe'");
        target.rvMe = finder.castView(view, R.id.rv_me, "field 'rvMe'");
        // This row, the next three deal rows and the help and about views get listeners only and
        // no field, so unbind has nothing of theirs to clear.
        view = finder.findRequiredView(source, R.id.ll_personal_center_faultwork_deal1, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_personal_center_faultwork_deal2, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_personal_center_faultwork_deal3, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_personal_center_faultwork_deal4, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_me_help, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_me_about, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvPersonalCenterDays = null;
        target.personalCenterShowEnableLl = null;
        target.tvPersonalCenterUserName = null;
        target.ivPersonalCenterVip = null;
        target.ivPersonalCenterAvater = null;
        target.tvPersonalCenterFaultworkDealNum = null;
        target.rlPersonalCenterBaozhangyewu = null;
        target.rvMe = null;
    }
}
