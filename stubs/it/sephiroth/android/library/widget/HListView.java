// Stand-in for a horizontal list library (not served here): one row holding a view of every
// adapter item; a tap on an item calls onItemClick with that item's view and position.
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

public class HListView extends AdapterView<ListAdapter> {
    private final LinearLayout row;

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    public void setAdapter(final ListAdapter adapter) {
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View item = adapter.getView(i, null, row);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    performItemClick(item, position, adapter.getItemId(position));
                }
            });
            row.addView(item);
        }
    }
}
