/*
 * Feeds an expandable list with exactly one group, the root name, whose children are the given
 * catalogs. Each child row shows the catalog's cName and opens KnowledgeListActivity for that
 * catalog when tapped.
 */
package com.beltenia.dyschool.ui.main.index.question;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltenia.dyschool.R;
import com.beltenia.dyschool.bean.CatalogBean;

import java.util.ArrayList;
import java.util.List;

public class MyExpendListViewAdapter extends BaseExpandableListAdapter {
    LayoutInflater mInflater;
    String root;
    List<CatalogBean> child = new ArrayList<>();
    Context context;

    public MyExpendListViewAdapter(String root, List<CatalogBean> child, Context context) {
        this.root = root;
        this.child = child;
        mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        // There is always one group, so the group index i is ignored in every method below.
        return 1;
    }

    @Override
    public int getChildrenCount(int i) {
        return child.size();
    }

    @Override
    public Object getGroup(int i) {
        return root;
    }

    @Override
    public Object getChild(int i, int i1) {
        // Only the child index i1 selects the catalog.
        return child.get(i1);
    }

    @Override
    public long getGroupId(int i) {
        return 0;
    }

    @Override
    public long getChildId(int i, int i1) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int i, boolean isExpend, View view, ViewGroup viewGroup) {
        // A new row is inflated on each call and the recycled view is ignored, so the layout's
        // default icon shows when collapsed and vqmfai is set only while expanded.
        view = mInflater.inflate(R.layout.item_root, null);
        ImageView iv = (ImageView) view.findViewById(R.id.iv_root);
        TextView tv = (TextView) view.findViewById(R.id.tv_rootName);
        tv.setText(root);
        if (isExpend) {
            iv.setImageResource(R.drawable.vqmfai);
        }
        return view;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        // Like the group row, each child row is inflated fresh rather than reusing view.
        View viewChild = mInflater.inflate(R.layout.item_commom, null);
        TextView tvChildname = (TextView) viewChild.findViewById(R.id.tv_content);
        tvChildname.setText(child.get(i1).cName);
        final CatalogBean catalogBean = child.get(i1);
        // Navigation comes from this row listener, because isChildSelectable returns false and the
        // list does not treat children as selectable.
        viewChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KnowledgeListActivity.startActivity(context, catalogBean);
            }
        });
        return viewChild;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return false;
    }
}
