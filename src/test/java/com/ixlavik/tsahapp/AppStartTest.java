package com.ixlavik.tsahapp;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppStartTest {

    @Test
    public void loadingLayoutInflatesFromPackagedResources() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.loading, null);
        assertTrue(root.findViewById(R.id.button1) instanceof ImageView);
    }
}
