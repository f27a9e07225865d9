/*
 * Shows one question and, when it has been answered, its reply. The data comes from the
 * MyQuestionsModels object that MyQuestionsListActivity passes as the serializable extra
 * myQuestionsModels. The back image finishes the activity.
 */
package com.ixlavik.tsahapp.ui.spacefragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlavik.GlobalState;
import com.ixlavik.tsahapp.R;
import com.ixlavik.tsahapp.models.MyQuestionsModels;
import com.ixlavik.tsahapp.ui.BaseActivity;

/**
 *         function：问题详情activity
 */

public class MyQuestionDetailsActivity extends BaseActivity{

	private ImageView back;
	private ImageView sound;
	private TextView title;
	private TextView question;
	private TextView reply;
	private MyQuestionsModels myQuestionsModels;
	private LinearLayout layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((GlobalState) getApplication()).addActivity(this);
		setContentView(R.layout.my_questions_details);

		myQuestionsModels = (MyQuestionsModels) getIntent()
				.getSerializableExtra("myQuestionsModels");

		question = (TextView) findViewById(R.id.question);
		reply = (TextView) findViewById(R.id.reply);
		layout = (LinearLayout) findViewById(R.id.linear);
		title = (TextView) findViewById(R.id.title);
		title.setText("评论详情");
		back = (ImageView) findViewById(R.id.back);
		sound = (ImageView) findViewById(R.id.sound);

		sound.setVisibility(View.INVISIBLE);

		// Both texts start with two tab characters as an indent.
		question.setText("\t\t" + myQuestionsModels.getProblemDesc());
		// A flag of 1 marks an answered question; for any other value the whole reply layout is
		// hidden.
		if (myQuestionsModels.getFlag() == 1) {
			reply.setText("\t\t" + myQuestionsModels.getReplyDesc());
		} else {
			layout.setVisibility(View.GONE);
		}

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		((GlobalState) getApplication()).removeActivity(this);
	}

}
