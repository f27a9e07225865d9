/*
 * Binds a list of UniversalModels to list rows, each showing a title, description, source and
 * date. Each row also loads the item's openUrl image through Universal Image Loader with a
 * percentage indicator and shows a collect icon. getView reuses recycled rows through a ViewHolder
 * kept in the view's tag, so every view it touches must be set again on each call, or it keeps the
 * earlier item's state. Tapping the icon sends a collect request through NetRequestController to
 * the Handler given to the constructor, and tapping the row opens IndicatorClassDetailsActivity.
 * setData swaps the whole list and redraws.
 */
package com.ixlavik.tsahapp.adapter.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlavik.App.MipController.NetRequestController;
import com.ixlavik.core.Tools.Utils.StringUtils;
import com.ixlavik.tsahapp.Constants;
import com.ixlavik.tsahapp.R;
import com.ixlavik.tsahapp.models.UniversalModels;
import com.ixlavik.tsahapp.ui.image.IndicatorClassDetailsActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.NumberFormat;
import java.util.List;

public class ClassifyListViewAdapter extends BaseAdapter {
    private Context context;
    private List<UniversalModels> list;
    private Handler mHandler;
    /**
     * This is the library's process-wide singleton, so it must have been initialised with a
     * configuration before the first getView calls displayImage.
     */
    public ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * No placeholder is set for an empty URI or a failed load; failure is handled in the listener
     * instead. Images are cached in memory and on disk, EXIF orientation is applied, and corners
     * are rounded with a radius of 1 pixel.
     */
    public DisplayImageOptions options = new DisplayImageOptions.Builder().showImageForEmptyUri(null).showImageOnFail(null).cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).displayer(new RoundedBitmapDisplayer(1)).build();

    /**
     * The list is kept by reference, not copied. It must not be null, because getCount calls size
     * on it.
     */
    public ClassifyListViewAdapter(List<UniversalModels> list, Context context, Handler mHandler) {
        this.context = context;
        this.mHandler = mHandler;
        this.list = list;
    }

    /**
     * notifyDataSetChanged makes the widget call getCount and getView again, so the new list shows
     * at once.
     */
    public void setData(List<UniversalModels> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not identify the same item after setData
        // reorders or replaces the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        String str;
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.classify_listview_items, null);
            // the holder attaches itself to the view as its tag
            new ViewHolder(convertView);
        }
        // The ViewHolder constructor set this tag when the row was first inflated.
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.titleTextView.setText(StringUtils.isNull(this.list.get(position).getClassifyName()) ? "" : this.list.get(position).getClassifyName());
        // The literal text "null" is treated as empty too, along with whatever StringUtils.isNull
        // reports. getSpeakDesc has already turned any HTML into plain text.
        if (StringUtils.isNull(this.list.get(position).getSpeakDesc()) || this.list.get(position).getSpeakDesc().equals("null")) {
            str = "";
        } else {
            str = this.list.get(position).getSpeakDesc();
        }
        holder.contentTextView.setText(str);
        // The label prefix is always written, so an item with no source shows the label alone.
        holder.fromTextView.setText(new StringBuilder("来源：").append(StringUtils.isNull(this.list.get(position).getComnfrom()) ? "" : this.list.get(position).getComnfrom()).toString());
        holder.dateTextView.setText(StringUtils.isNull(this.list.get(position).getLastDate()) ? "" : this.list.get(position).getLastDate());
        // This cast requires the loading view's background to be an AnimationDrawable and throws
        // ClassCastException otherwise. The same drawable is started and stopped by the callbacks
        // below.
        final AnimationDrawable animationDrawable = (AnimationDrawable) holder.loadingTextView.getBackground();
        // The view stays hidden unless loading actually starts.
        holder.loadingTextView.setVisibility(View.GONE);
        this.imageLoader.displayImage(this.list.get(position).getOpenUrl(), holder.imageView, this.options, new ImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                holder.loadingTextView.setVisibility(View.GONE);
                animationDrawable.stop();
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                holder.loadingTextView.setVisibility(View.GONE);
                animationDrawable.stop();
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                holder.loadingTextView.setVisibility(View.GONE);
                animationDrawable.stop();
                // This no_image background stays until a later load on the same row reaches
                // onLoadingStarted, which replaces it with the plain background colour.
                holder.imageView.setBackgroundDrawable(ClassifyListViewAdapter.this.context.getResources().getDrawable(R.drawable.no_image));
            }

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                // The old image is cleared here so a recycled row does not show
                // the previous item's picture while loading.
                holder.loadingTextView.setVisibility(View.VISIBLE);
                animationDrawable.start();
                holder.loadingTextView.setText("0%");
                holder.imageView.setImageDrawable(null);
                holder.imageView.setBackgroundColor(ClassifyListViewAdapter.this.context.getResources().getColor(R.color.classify_image_bg));
            }
        }, new ImageLoadingProgressListener() {
            @Override
            public void onProgressUpdate(String imageUri, View view, int current, int max) {
                // The default-locale formatter is used, so separators follow the device locale.
                // For example, current 1 and max 3 give 33.333 percent, which is printed as
                // 33.33%. Float division means a max of 0 does not throw.
                NumberFormat numberFormat = NumberFormat.getInstance();
                numberFormat.setMaximumFractionDigits(2);
                String result = numberFormat.format((float) current / max * 100.0f);
                holder.loadingTextView.setText(result + "%");
            }
        });
        // "0" shows the checked icon and "1" the unchecked one. Any other value leaves the icon
        // the recycled view already had.
        if (this.list.get(position).getIsCollect().equals("0")) {
            holder.praiseImageView.setImageResource(R.drawable.my_praise_ischecked);
        } else if (this.list.get(position).getIsCollect().equals("1")) {
            holder.praiseImageView.setImageResource(R.drawable.my_praise_nochecked);
        }
        holder.praiseImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关注, as IndicatorClassDetailsActivity sends it; the reply reaches the handler's
                // owner as request 12.
                if (Constants.loginUsersModels != null && !StringUtils.isNull(Constants.loginUsersModels.getUserId())) {
                    // The request body is {"obj": {"userId": ..., "classifyId": ...}}, with the
                    // inner object nested under the key obj.
                    JSONObject jsonObject = new JSONObject();
                    JSONObject jsonObject2 = new JSONObject();
                    try {
                        jsonObject.put("userId", Constants.loginUsersModels.getUserId());
                        jsonObject.put("classifyId", ClassifyListViewAdapter.this.list.get(position).getClassifyId());
                        jsonObject2.put("obj", jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    NetRequestController.sendTSAHStrBaseServlet(null, mHandler, Constants.INDEXATTENTIONID, jsonObject2, Constants.INDEXATTENTION_NAME);
                } else {
                    Toast.makeText(context, "请登录后再关注", Toast.LENGTH_SHORT).show();
                }
            }
        });
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UniversalModels universalModels = ClassifyListViewAdapter.this.list.get(position);
                // The "openUrl" extra carries openTypeUrl, not the image URL used above, and
                // "SpeakDesc" carries the HTML-flattened text. Starting an activity from a context
                // that is not an Activity needs FLAG_ACTIVITY_NEW_TASK, so the adapter expects an
                // Activity context.
                ClassifyListViewAdapter.this.context.startActivity(new Intent(ClassifyListViewAdapter.this.context, IndicatorClassDetailsActivity.class).putExtra("names", universalModels.getClassifyName()).putExtra("openUrl", universalModels.getOpenTypeUrl()).putExtra("SpeakDesc", universalModels.getSpeakDesc()).putExtra("ClassifyId", universalModels.getClassifyId()));
            }
        });
        return convertView;
    }

    /**
     * Looks up each child view once per inflated row, so later getView calls for a recycled row
     * skip the findViewById lookups.
     */
    class ViewHolder {
        TextView contentTextView;
        TextView dateTextView;
        TextView fromTextView;
        ImageView imageView;
        LinearLayout layout;
        TextView loadingTextView;
        ImageView praiseImageView;
        TextView titleTextView;

        public ViewHolder(View view) {
            this.titleTextView = (TextView) view.findViewById(R.id.classify_title_textView1);
            this.contentTextView = (TextView) view.findViewById(R.id.classify_content_textView2);
            this.fromTextView = (TextView) view.findViewById(R.id.classify_from_textView4);
            this.dateTextView = (TextView) view.findViewById(R.id.classify_time_textView3);
            this.imageView = (ImageView) view.findViewById(R.id.classify_imageView1);
            this.praiseImageView = (ImageView) view.findViewById(R.id.classify_praise_imageView2);
            this.loadingTextView = (TextView) view.findViewById(R.id.classify_load_image);
            this.layout = (LinearLayout) view.findViewById(R.id.classify_items_linearlayout);
            // Storing the holder as the tag is what lets getView read it back from a recycled
            // convertView.
            view.setTag(this);
        }
    }
}
