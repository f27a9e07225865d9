/*
 * Binds a list of HomeMiddleModels to grid cells. getView reuses the recycled cell when the grid
 * offers one and otherwise inflates home_middle_items. It then writes the title and asks the
 * shared ImageLoader to fetch the small picture into the cell's image.
 */
package com.ixlavik.tsahapp.adapter.homeadapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlavik.tsahapp.R;
import com.ixlavik.tsahapp.models.HomeMiddleModels;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Cells of the home page's one-row grid: the entry's image above its title.
 */
public class HomeMiddleAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Held by reference: changes the caller makes to this list show up after notifyDataSetChanged,
     * and positions index straight into it.
     */
    private List<HomeMiddleModels> list;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * A null or empty URL and a failed load both show no_image; loaded bitmaps are kept in memory
     * and on disc.
     */
    public DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.no_image).showImageOnFail(R.drawable.no_image)
            .cacheInMemory(true).cacheOnDisc(true).build();

    public HomeMiddleAdapter(Activity activity, List<HomeMiddleModels> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are looked up on every call, whether the cell is reused or new, since the cell
        // keeps no holder.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.home_middle_items, null);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.img);
        TextView textView = (TextView) convertView.findViewById(R.id.text);
        textView.setText(list.get(position).getTitle());
        // The shared loader must have been initialised with a configuration before this call.
        imageLoader.displayImage(list.get(position).getPictureUrlSmall(), imageView, options);
        return convertView;
    }
}
