/*
 * Connects PackageFragment to its layout. bind fills two RecyclerView fields and two TextView
 * fields by id, and sends taps on the apply and change buttons to the one onClick(View), which
 * tells them apart by the tapped view's id. unbind nulls the four fields.
 */
package com.beltenia.dyschool.ui.main.index.pkg;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beltenia.dyschool.R;

public class PackageFragment$$ViewBinder<T extends PackageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_dx, "field 'rvDx'");
    target.rvDx = finder.castView(view, R.id.rv_dx, "field 'rvDx'");
    view = finder.findRequiredView(source, R.id.rv_xyw, "field 'rvXyw'");
    target.rvXyw = finder.castView(view, R.id.rv_xyw, "field 'rvXyw'");
    view = finder.findRequiredView(source, R.id.tv_package_name, "field 'tvPackageName'");
    target.tvPackageName = finder.castView(view, R.id.tv_package_name, "field 'tvPackageName'");
    view = finder.findRequiredView(source, R.id.tv_package_details, "field 'tvPackageDetails'");
    target.tvPackageDetails = finder.castView(view, R.id.tv_package_details, "field 'tvPackageDetails'");
    // The same local variable is reused for each lookup. Each button gets its own debouncing
    // listener, which passes the tapped view on so onClick can switch on its id.
    view = finder.findRequiredView(source, R.id.tv_package_apply, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_package_change, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The click listeners on the two buttons stay attached after unbind.
    target.rvDx = null;
    target.rvXyw = null;
    target.tvPackageName = null;
    target.tvPackageDetails = null;
  }
}
