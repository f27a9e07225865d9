// Stand-in for SwipeMenuListView: a ListView whose rows show the creator's menu on a long press (in place of a swipe).
package com.baoyz.swipemenulistview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A long press on a data row (not a header or footer) asks the creator for that row's menu and
 * shows its items as a list dialog; choosing item index calls
 * onMenuItemClick(row, menu, index), with row counted among the adapter's data rows from 0.
 */
public class SwipeMenuListView extends ListView {

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listenForLongPress();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private void listenForLongPress() {
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                int row = position - getHeaderViewsCount();
                int rows = getCount() - getHeaderViewsCount() - getFooterViewsCount();
                if (menuCreator == null || row < 0 || row >= rows) {
                    return false;
                }
                showMenu(row);
                return true;
            }
        });
    }

    private void showMenu(final int row) {
        final SwipeMenu menu = new SwipeMenu();
        menuCreator.create(menu);
        if (menu.menuItems.isEmpty()) {
            return;
        }
        new AlertDialog.Builder(getContext())
                .setAdapter(new MenuAdapter(menu), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int index) {
                        if (onMenuItemClickListener != null) {
                            onMenuItemClickListener.onMenuItemClick(row, menu, index);
                        }
                    }
                })
                .show();
    }

    /** One row per menu item, with the item's title, title size and colour, background and width. */
    private static class MenuAdapter extends BaseAdapter {
        private final SwipeMenu menu;

        MenuAdapter(SwipeMenu menu) {
            this.menu = menu;
        }

        @Override
        public int getCount() {
            return menu.menuItems.size();
        }

        @Override
        public Object getItem(int position) {
            return menu.menuItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeMenuItem item = menu.menuItems.get(position);
            TextView view = new TextView(parent.getContext());
            view.setText(item.title);
            view.setGravity(Gravity.CENTER);
            view.setMinWidth(item.width);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    parent.getResources().getDisplayMetrics());
            view.setPadding(padding, padding, padding, padding);
            if (item.titleSize > 0) {
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
            }
            view.setTextColor(item.titleColor);
            if (item.backgroundResId != 0) {
                view.setBackgroundResource(item.backgroundResId);
            }
            return view;
        }
    }
}
