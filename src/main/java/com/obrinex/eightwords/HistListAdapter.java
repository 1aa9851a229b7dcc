/*
 * Binds each HistItem of a shared list to one layout_histitem row, filling five text views and
 * choosing the row background from the sex field. The list is held by reference, so changes its
 * owner makes appear after notifyDataSetChanged. getItemId returns the position itself, and
 * HistListActivity's context menu uses it to index the same list.
 */
package com.obrinex.eightwords;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class HistListAdapter extends BaseAdapter {

    private ArrayList<HistItem> histItems;
    private Context context;

    public HistListAdapter(Context context, ArrayList<HistItem> objects) {
        this.context = context;
        histItems = objects;
    }

    @Override
    public int getCount() {
        return histItems.size();
    }

    @Override
    public Object getItem(int position) {
        return histItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are positions, so the first row has id 0. A row's id shifts when rows above it
        // are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, and only a missing row is inflated. Every field is
        // overwritten below, so no old values remain.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.layout_histitem, null);
        }

        TextView tv_id = (TextView) convertView.findViewById(R.id.histID);
        TextView tv_name = (TextView) convertView.findViewById(R.id.histName);
        TextView tv_sex = (TextView) convertView.findViewById(R.id.histSex);
        TextView tv_bdate = (TextView) convertView.findViewById(R.id.histBDate);
        TextView tv_btime = (TextView) convertView.findViewById(R.id.histBTime);

        tv_id.setText(histItems.get(position).getHistID());
        tv_name.setText(histItems.get(position).getHistName());
        tv_sex.setText(histItems.get(position).getHistSex());
        tv_bdate.setText(histItems.get(position).getHistBDate());
        tv_btime.setText(histItems.get(position).getHistBTime());

        LinearLayout ll = (LinearLayout) convertView.findViewById(R.id.llBg);
        // Only "男" or "Male" selects histitem_bg. "女", "Female" and any other value get
        // histitem_bg_2.
        if (histItems.get(position).getHistSex().contentEquals("男") || histItems.get(position).getHistSex().contentEquals("Male"))
            ll.setBackgroundResource(R.drawable.histitem_bg);
        else
            ll.setBackgroundResource(R.drawable.histitem_bg_2);
        return convertView;
    }

}
