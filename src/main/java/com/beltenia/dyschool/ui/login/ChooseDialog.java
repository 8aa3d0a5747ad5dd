/*
 * List picker dialog. The constructor stores a title and the option strings, and onCreate fills
 * the dialog_choose layout with a ListView backed by an ArrayAdapter over those strings. Tapping a
 * row dismisses the dialog and then passes that row's string to the optional listener.
 */
package com.beltenia.dyschool.ui.login;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.beltenia.dyschool.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择对话框：标题和一列选项，点击选项后回调并关闭
 */
public class ChooseDialog extends Dialog {

    public interface OnItemCLickListener {
        void onItemClickListener(String item);
    }

    /**
     * Kept to build the adapter and read the text color in onCreate.
     */
    private Context context;
    private List<String> items;
    private String title;
    private OnItemCLickListener onItemCLickListener;

    public ChooseDialog(Context context, List<String> items, String title) {
        super(context, R.style.customDialog);
        this.context = context;
        // A null list is replaced with an empty one, so the adapter and items.get below work on an
        // empty list.
        this.items = items != null ? items : new ArrayList<String>();
        this.title = title;
    }

    public void setOnItemCLickListener(OnItemCLickListener onItemCLickListener) {
        this.onItemCLickListener = onItemCLickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose);
        ((TextView) findViewById(R.id.dl_dialog_choose_title)).setText(title);
        ListView listView = (ListView) findViewById(R.id.dl_dialog_choose_list);
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the simple_list_item_1 row that the adapter inflates and only recolors
                // its text with black_text.
                TextView textView = (TextView) super.getView(position, convertView, parent);
                textView.setTextColor(context.getResources().getColor(R.color.black_text));
                return textView;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog closes before the listener runs. The string comes from the same list
                // the adapter shows, at the tapped position.
                dismiss();
                if (onItemCLickListener != null) {
                    onItemCLickListener.onItemClickListener(items.get(position));
                }
            }
        });
    }
}
