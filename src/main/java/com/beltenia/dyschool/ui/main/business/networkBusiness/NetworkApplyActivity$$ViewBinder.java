/*
 * Connects the network-apply screen's views to the fields of a NetworkApplyActivity and sends
 * clicks on seven views to its onClick. bind finds each view by id in the source through the
 * Finder, casts it to the field's type and stores it; the description strings name the field or
 * method in the error reported when a required view is missing. Each click handler forwards the
 * clicked view to target.onClick, which tells the views apart by id. unbind sets the eleven view
 * fields back to null and leaves the listeners on the views.
 */
package com.beltenia.dyschool.ui.main.business.networkBusiness;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beltenia.dyschool.R;

public class NetworkApplyActivity$$ViewBinder<T extends NetworkApplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null, so every field below holds a real view
    // once bind returns.
    view = finder.findRequiredView(source, R.id.tv_network_apply_campusName, "field 'tvNetworkApplyCampusName'");
    target.tvNetworkApplyCampusName = finder.castView(view, R.id.tv_network_apply_campusName, "field 'tvNetworkApplyCampusName'");
    view = finder.findRequiredView(source, R.id.tv_network_apply_areaName, "field 'tvNetworkApplyAreaName'");
    target.tvNetworkApplyAreaName = finder.castView(view, R.id.tv_network_apply_areaName, "field 'tvNetworkApplyAreaName'");
    view = finder.findRequiredView(source, R.id.tv_network_apply_buildingName, "field 'tvNetworkApplyBuildingName'");
    target.tvNetworkApplyBuildingName = finder.castView(view, R.id.tv_network_apply_buildingName, "field 'tvNetworkApplyBuildingName'");
    view = finder.findRequiredView(source, R.id.et_network_apply_roomName, "field 'tvNetworkApplyRoomName'");
    // castView's return type follows the receiving field, so this id's view is stored as the
    // TextView the field declares.
    target.tvNetworkApplyRoomName = finder.castView(view, R.id.et_network_apply_roomName, "field 'tvNetworkApplyRoomName'");
    // This view gets both a field and a click listener, which is why its description names the
    // field and the method.
    view = finder.findRequiredView(source, R.id.rl_network_apply_roomName, "field 'rlNetworkApplyRoomName' and method 'onClick'");
    target.rlNetworkApplyRoomName = finder.castView(view, R.id.rl_network_apply_roomName, "field 'rlNetworkApplyRoomName'");
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across its instances, so
    // after a click, further clicks on any bound view are ignored until the re-enable posted to
    // the main thread has run.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_network_apply_phone, "field 'etNetworkApplyPhone'");
    target.etNetworkApplyPhone = finder.castView(view, R.id.et_network_apply_phone, "field 'etNetworkApplyPhone'");
    view = finder.findRequiredView(source, R.id.et_network_apply_qq, "field 'etNetworkApplyQq'");
    target.etNetworkApplyQq = finder.castView(view, R.id.et_network_apply_qq, "field 'etNetworkApplyQq'");
    view = finder.findRequiredView(source, R.id.et_network_apply_email, "field 'etNetworkApplyEmail'");
    target.etNetworkApplyEmail = finder.castView(view, R.id.et_network_apply_email, "field 'etNetworkApplyEmail'");
    view = finder.findRequiredView(source, R.id.iv_upload_id_up, "field 'ivUploadIdUp'");
    target.ivUploadIdUp = finder.castView(view, R.id.iv_upload_id_up, "field 'ivUploadIdUp'");
    view = finder.findRequiredView(source, R.id.iv_upload_id_down, "field 'ivUploadIdDown'");
    target.ivUploadIdDown = finder.castView(view, R.id.iv_upload_id_down, "field 'ivUploadIdDown'");
    view = finder.findRequiredView(source, R.id.ll_upload_id, "field 'llUploadId'");
    target.llUploadId = finder.castView(view, R.id.ll_upload_id, "field 'llUploadId'");
    // The views from here on only take clicks and have no field, so the local view variable is
    // reused without storing it.
    view = finder.findRequiredView(source, R.id.rl_network_apply_campusName, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_network_apply_areaName, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_network_apply_buildingName, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.submit_network_apply, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_upload_id_up, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_upload_id_down, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the eleven fields are cleared; the views bound only for clicks need nothing here.
   */
  @Override
  public void unbind(T target) {
    target.tvNetworkApplyCampusName = null;
    target.tvNetworkApplyAreaName = null;
    target.tvNetworkApplyBuildingName = null;
    target.tvNetworkApplyRoomName = null;
    target.rlNetworkApplyRoomName = null;
    target.etNetworkApplyPhone = null;
    target.etNetworkApplyQq = null;
    target.etNetworkApplyEmail = null;
    target.ivUploadIdUp = null;
    target.ivUploadIdDown = null;
    target.llUploadId = null;
  }
}
