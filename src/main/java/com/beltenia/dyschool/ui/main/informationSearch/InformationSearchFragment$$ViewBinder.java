/*
 * Binds the views of InformationSearchFragment's layout into its fields and wires the weather
 * area's click to the fragment's onClick. bind runs each time the fragment inflates its layout: it
 * looks up each id in source through the finder, casts the view to the field's type and assigns
 * it. unbind then clears the same ten fields so the fragment stops holding the destroyed view
 * tree. The fragment reaches both through ButterKnife.bind and ButterKnife.unbind.
 */
package com.beltenia.dyschool.ui.main.informationSearch;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.beltenia.dyschool.R;

public class InformationSearchFragment$$ViewBinder<T extends InformationSearchFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing from source; the quoted text names the
        // field in that error.
        view = finder.findRequiredView(source, R.id.tv_information_search_degree, "field 'tvInformationSearchDegree'");
        // castView throws if the found view is not of the field's declared type.
        target.tvInformationSearchDegree = finder.castView(view, R.id.tv_information_search_degree, "field 'tvInformationSearchDegree'");
        view = finder.findRequiredView(source, R.id.tv_information_search_day, "field 'tvInformationSearchDay'");
        target.tvInformationSearchDay = finder.castView(view, R.id.tv_information_search_day, "field 'tvInformationSearchDay'");
        view = finder.findRequiredView(source, R.id.tv_information_search_date, "field 'tvInformationSearchDate'");
        target.tvInformationSearchDate = finder.castView(view, R.id.tv_information_search_date, "field 'tvInformationSearchDate'");
        view = finder.findRequiredView(source, R.id.iv_information_search_weather, "field 'ivInformationSearchWeather'");
        target.ivInformationSearchWeather = finder.castView(view, R.id.iv_information_search_weather, "field 'ivInformationSearchWeather'");
        view = finder.findRequiredView(source, R.id.tv_information_search_weather, "field 'tvInformationSearchWeather'");
        target.tvInformationSearchWeather = finder.castView(view, R.id.tv_information_search_weather, "field 'tvInformationSearchWeather'");
        view = finder.findRequiredView(source, R.id.rl_information_search_weather, "field 'rlInformationSearchWeather'");
        target.rlInformationSearchWeather = finder.castView(view, R.id.rl_information_search_weather, "field 'rlInformationSearchWeather'");
        view = finder.findRequiredView(source, R.id.rv_information_searrch, "field 'rvInformationSearrch'");
        target.rvInformationSearrch = finder.castView(view, R.id.rv_information_searrch, "field 'rvInformationSearrch'");
        view = finder.findRequiredView(source, R.id.tv_information_search_location, "field 'tvInformationSearchLocation'");
        target.tvInformationSearchLocation = finder.castView(view, R.id.tv_information_search_location, "field 'tvInformationSearchLocation'");
        view = finder.findRequiredView(source, R.id.pb_information_search_weather, "field 'pbInformationSearchWeather'");
        target.pbInformationSearchWeather = finder.castView(view, R.id.pb_information_search_weather, "field 'pbInformationSearchWeather'");
        // informationView is declared as a plain View, so no cast is needed.
        view = finder.findRequiredView(source, R.id.informationView, "field 'informationView'");
        target.informationView = view;
        // This view is used only for its click listener and is kept in no field, so unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.ll_information_search_weather, "method 'onClick'");
        // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap calls
        // target.onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields releases the views; the fragment's location and weather callbacks
        // check getView before writing to them.
        target.tvInformationSearchDegree = null;
        target.tvInformationSearchDay = null;
        target.tvInformationSearchDate = null;
        target.ivInformationSearchWeather = null;
        target.tvInformationSearchWeather = null;
        target.rlInformationSearchWeather = null;
        target.rvInformationSearrch = null;
        target.tvInformationSearchLocation = null;
        target.pbInformationSearchWeather = null;
        target.informationView = null;
    }
}
