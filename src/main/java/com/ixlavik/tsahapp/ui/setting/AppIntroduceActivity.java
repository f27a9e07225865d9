/*
 * Shows a static introduction screen: it registers itself in the application's activity list,
 * loads the app_introduce layout, sets the title text, makes the back arrow close the screen and
 * hides the sound icon.
 */
package com.ixlavik.tsahapp.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlavik.GlobalState;
import com.ixlavik.tsahapp.R;
import com.ixlavik.tsahapp.ui.BaseActivity;

/**
 * App介绍
 */
public class AppIntroduceActivity extends BaseActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ((GlobalState) getApplication()).addActivity(AppIntroduceActivity.this);
        setContentView(R.layout.app_introduce);
        titleView = (TextView)findViewById(R.id.title);
        titleView.setText(getResources().getString(R.string.v_introduce));
        back = (ImageView)findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        soundView = (ImageView)findViewById(R.id.sound);
        // INVISIBLE hides the icon but keeps its slot in the layout, unlike GONE.
        soundView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        ((GlobalState) getApplication()).removeActivity(AppIntroduceActivity.this);
    }
    /**
     * 标题
     */
    private TextView titleView;
    /**
     * 返回
     */
    private ImageView back;
    /**
     * 声音
     */
    private ImageView soundView;
}
