/*
 * Shows a list of search results handed over by the caller and opens a classification detail
 * screen when one is tapped. onCreate registers the activity with GlobalState, and onDestroy
 * unregisters it. onCreate reads the list from the intent, then initView binds the shared
 * attention-list layout to a ListAdapter over that list.
 */
package com.ixlavik.tsahapp.ui.speak;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlavik.GlobalState;
import com.ixlavik.tsahapp.R;
import com.ixlavik.tsahapp.models.IndexDetailsModels;
import com.ixlavik.tsahapp.ui.BaseActivity;
import com.ixlavik.tsahapp.ui.image.IndicatorClassDetailsActivity;

import java.util.List;

public class SpeakSearchActivity extends BaseActivity {
	private List<IndexDetailsModels> list;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((GlobalState) getApplication()).addActivity(this);
		setContentView(R.layout.my_attention_list);
		// Precondition: the starting intent carries a Bundle under "bundle" that holds a
		// serializable List of IndexDetailsModels under "list".
		Bundle bundle=getIntent().getBundleExtra("bundle");
		list=(List<IndexDetailsModels>) bundle.getSerializable("list");
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		 ((GlobalState) getApplication()).removeActivity(this);
	}
	private ImageView backImageView;
	private TextView titleTextView;
	private ListView listView;
	private void initView() {
		backImageView=(ImageView) findViewById(R.id.back);
		titleTextView=(TextView) findViewById(R.id.title);
		listView=(ListView) findViewById(R.id.my_attention_listView1);
		backImageView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		// The title is set here because this layout is shared with another list screen.
		titleTextView.setText("搜索结果");
		ListAdapter listAdapter=new ListAdapter(list);
		listView.setAdapter(listAdapter);
		// INVISIBLE rather than GONE keeps the sound icon's space in the title bar.
		sound=(ImageView) findViewById(R.id.sound);
		sound.setVisibility(View.INVISIBLE);
	}
	private ImageView sound;
	class ListAdapter extends BaseAdapter{
		private List<IndexDetailsModels> list;
		public ListAdapter(List<IndexDetailsModels> list) {
			super();
			this.list=list;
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if(null==convertView)
			{
				convertView=View.inflate(SpeakSearchActivity.this, R.layout.my_search_items, null);
				// The ViewHolder constructor stores itself as the view's tag, so the getTag below
				// works for new and recycled rows alike.
				holder = new ViewHolder(convertView);
			}
			holder=(ViewHolder) convertView.getTag();
			// Lets long classification names wrap over several lines.
			holder.tv_name.setSingleLine(false);
			holder.tv_name.setText(""+list.get(position).getClassifyName());
			// A new listener is set on every bind, so a recycled row opens the item now at its
			// position and passes that item's name and classify id.
			convertView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					startActivity(new Intent(SpeakSearchActivity.this,IndicatorClassDetailsActivity.class).putExtra("names", list.get(position).getClassifyName()).putExtra("ClassifyId", list.get(position).getClassifyId()));
					
				}
			});
			return convertView;
		}
	}

	/**
	 * Left empty: this screen does nothing with request results.
	 */
	@Override
	public void onPostHandle(int requestType, Object objHeader, Object objBody,
			boolean success, int code) {
		
	}
	class ViewHolder {
		TextView tv_name;
		public ViewHolder(View view) {
			tv_name = (TextView) view.findViewById(R.id.textView1);
			view.setTag(this);
		}
	}
}
