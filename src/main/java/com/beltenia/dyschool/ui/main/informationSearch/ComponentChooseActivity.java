/*
 * Grid for choosing which of six information components to show. onCreate builds beans with ids 1
 * to 6, marks those whose ids came in the intent, and hands the same list to the grid adapter.
 * Confirm collects the marked beans and appends an id-0 bean. It then posts them on the default
 * EventBus under REFRESH_INFORMATION_COMPONENT and closes the screen.
 */
package com.beltenia.dyschool.ui.main.informationSearch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beltenia.dyschool.R;
import com.beltenia.dyschool.base.BaseActivity;
import com.beltenia.dyschool.base.EventBusBean;
import com.beltenia.dyschool.constant.key.EventBusKeys;
import com.beltenia.dyschool.constant.key.IntentKeys;
import com.beltenia.dyschool.customview.TitleBar;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息查询 -> 更多：六个组件，已选的标出，点击切换，确定后刷新信息查询的组件
 */
public class ComponentChooseActivity extends BaseActivity {
    /**
     * Components 1 to 6, in grid order; bean i-1 holds id i.
     */
    private List<ComponentBean> componentBeanList;

    /**
     * @param ids the ids shown now; the trailing 0 of the "more" tile is ignored
     */
    public static final void startActivity(Context context, int[] ids) {
        Intent intent = new Intent(context, ComponentChooseActivity.class);
        intent.putExtra(IntentKeys.COMPONENT_IDS, ids);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_component_choose);
        ((TitleBar) findViewById(R.id.tb_component_choose)).setTitle("更多");

        componentBeanList = new ArrayList<>();
        for (int i = 1; i <= 6; i++) {
            componentBeanList.add(new ComponentBean(i));
        }
        // A null array leaves all six beans unmarked.
        int[] ids = getIntent().getIntArrayExtra(IntentKeys.COMPONENT_IDS);
        if (ids != null) {
            for (int id : ids) {
                // Ids outside 1 to 6 are skipped, which drops the 0 of the more tile. For example,
                // {2, 5, 0} marks the beans at indexes 1 and 4, and a repeated id just marks the
                // same bean again.
                if (id >= 1 && id <= componentBeanList.size()) {
                    componentBeanList.get(id - 1).isChosen = true;
                }
            }
        }
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv_component_choose);
        // Three columns, so the six components fill two rows.
        rv.setLayoutManager(new GridLayoutManager(mActivity, 3));
        // The adapter flips isChosen on these same beans when a tile is tapped.
        rv.setAdapter(new InformationComponentChooseMoreAdapter(componentBeanList));

        findViewById(R.id.tv_component_choose_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chosen beans in grid order, then the id-0 "more" tile the fragment's grid ends with.
                List<ComponentBean> chosenList = new ArrayList<>();
                for (ComponentBean bean : componentBeanList) {
                    if (bean.isChosen) {
                        chosenList.add(bean);
                    }
                }
                chosenList.add(new ComponentBean());
                // This is posted from the click on the main thread, so ThreadMode.MAIN subscribers
                // such as the base classes' eventBusEvent get it before finish() runs.
                EventBus.getDefault().post(new EventBusBean(EventBusKeys.REFRESH_INFORMATION_COMPONENT, chosenList));
                finish();
            }
        });
    }
}
