/*
 * Copies the three views of NetworkApplyGuideActivity onto its fields by resource id and clears
 * them again on unbind. The activity triggers bind through ButterKnife.bind(this) in onCreate,
 * before its initView reads these fields.
 */
package com.beltenia.dyschool.ui.main.business.networkBusiness;

import android.view.View;

import butterknife.ButterKnife;

import com.beltenia.dyschool.R;

public class NetworkApplyGuideActivity$$ViewBinder<T extends NetworkApplyGuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout lacks the id, and the quoted field name in the
    // message identifies which binding broke.
    view = finder.findRequiredView(source, R.id.wv_network_apply_protcol, "field 'wvNetworkApplyProtocol'");
    target.wvNetworkApplyProtocol = finder.castView(view, R.id.wv_network_apply_protcol, "field 'wvNetworkApplyProtocol'");
    view = finder.findRequiredView(source, R.id.cb_apply_network_protcol_agree, "field 'cbApplyNetworkProtocolAgree'");
    target.cbApplyNetworkProtocolAgree = finder.castView(view, R.id.cb_apply_network_protcol_agree, "field 'cbApplyNetworkProtocolAgree'");
    view = finder.findRequiredView(source, R.id.tv_apply_network_protcol_next, "field 'tvApplyNetworkProtocolNext'");
    target.tvApplyNetworkProtocolNext = finder.castView(view, R.id.tv_apply_network_protcol_next, "field 'tvApplyNetworkProtocolNext'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views once it no longer uses them.
    target.wvNetworkApplyProtocol = null;
    target.cbApplyNetworkProtocolAgree = null;
    target.tvApplyNetworkProtocolNext = null;
  }
}
