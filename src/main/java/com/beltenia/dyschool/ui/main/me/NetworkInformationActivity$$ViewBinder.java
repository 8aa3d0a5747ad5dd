/*
 * Connects NetworkInformationActivity's annotated fields and click handler to the views of its
 * content view, and runs when the activity calls ButterKnife.bind after setContentView. bind looks
 * up each required view by id and casts it into the matching field. Both the back button and the
 * save button are routed to the single onClick method, which tells them apart by view id. unbind
 * clears the eight view fields but leaves the click listeners on the views.
 */
package com.beltenia.dyschool.ui.main.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beltenia.dyschool.R;

public class NetworkInformationActivity$$ViewBinder<T extends com.beltenia.dyschool.ui.main.me.NetworkInformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the layout lacks the id, so every id
    // here must exist in activity_me_netowrk_information.
    view = finder.findRequiredView(source, R.id.tv_networkInformation_campusName, "field 'tvNetworkInformationCampusName'");
    target.tvNetworkInformationCampusName = finder.castView(view, R.id.tv_networkInformation_campusName, "field 'tvNetworkInformationCampusName'");
    view = finder.findRequiredView(source, R.id.tv_networkInformation_areaName, "field 'tvNetworkInformationAreaName'");
    target.tvNetworkInformationAreaName = finder.castView(view, R.id.tv_networkInformation_areaName, "field 'tvNetworkInformationAreaName'");
    view = finder.findRequiredView(source, R.id.tv_networkInformation_buildingName, "field 'tvNetworkInformationBuildingName'");
    target.tvNetworkInformationBuildingName = finder.castView(view, R.id.tv_networkInformation_buildingName, "field 'tvNetworkInformationBuildingName'");
    view = finder.findRequiredView(source, R.id.tv_networkInformation_roomName, "field 'tvNetworkInformationRoomName'");
    target.tvNetworkInformationRoomName = finder.castView(view, R.id.tv_networkInformation_roomName, "field 'tvNetworkInformationRoomName'");
    view = finder.findRequiredView(source, R.id.tv_me_information_state, "field 'tvMeInformationState'");
    target.tvMeInformationState = finder.castView(view, R.id.tv_me_information_state, "field 'tvMeInformationState'");
    view = finder.findRequiredView(source, R.id.et_networkInformation_phone, "field 'etNetworkInformationPhone'");
    target.etNetworkInformationPhone = finder.castView(view, R.id.et_networkInformation_phone, "field 'etNetworkInformationPhone'");
    view = finder.findRequiredView(source, R.id.et_networkInformation_qq, "field 'etNetworkInformationQq'");
    target.etNetworkInformationQq = finder.castView(view, R.id.et_networkInformation_qq, "field 'etNetworkInformationQq'");
    view = finder.findRequiredView(source, R.id.et_networkInformation_email, "field 'etNetworkInformationEmail'");
    target.etNetworkInformationEmail = finder.castView(view, R.id.et_networkInformation_email, "field 'etNetworkInformationEmail'");
    view = finder.findRequiredView(source, R.id.back_networkInformation, "method 'onClick'");
    // DebouncingOnClickListener ignores a further click that arrives before the main thread
    // handles its next message, so a quick double tap on save normally sends only one edit
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This uses the same onClick target as the back button; the activity's switch on view id
    // decides what happens.
    view = finder.findRequiredView(source, R.id.tv_save_networkInformation, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners set in bind stay attached and still point at the
   * target.
   */
  @Override public void unbind(T target) {
    target.tvNetworkInformationCampusName = null;
    target.tvNetworkInformationAreaName = null;
    target.tvNetworkInformationBuildingName = null;
    target.tvNetworkInformationRoomName = null;
    target.tvMeInformationState = null;
    target.etNetworkInformationPhone = null;
    target.etNetworkInformationQq = null;
    target.etNetworkInformationEmail = null;
  }
}
