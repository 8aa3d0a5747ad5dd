/*
 * Connects SimpleWebViewActivity's two view fields to their layout views: bind looks up each id in
 * source and casts it to the field's type, and unbind clears both fields.
 */
package com.beltenia.dyschool.customview;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.beltenia.dyschool.R;

public class SimpleWebViewActivity$$ViewBinder<T extends com.beltenia.dyschool.customview.SimpleWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.titleBar_webView, "field 'titleBarWebView'");
    target.titleBarWebView = finder.castView(view, R.id.titleBar_webView, "field 'titleBarWebView'");
    view = finder.findRequiredView(source, R.id.wb_webView, "field 'wbWebView'");
    target.wbWebView = finder.castView(view, R.id.wb_webView, "field 'wbWebView'");
  }

  @Override public void unbind(T target) {
    target.titleBarWebView = null;
    target.wbWebView = null;
  }
}
