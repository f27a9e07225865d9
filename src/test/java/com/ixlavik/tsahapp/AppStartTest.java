/*
 * Checks that Robolectric builds the application class the manifest names, that its onCreate
 * registered it as the GlobalState singleton, and that packaged resources load: the loading layout
 * inflates and its button1 is an ImageView.
 */
package com.ixlavik.tsahapp;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ixlavik.GlobalState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsAsItsManifestDeclaresAndInflatesPackagedLayouts() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GlobalState);
        // onCreate ran: it registers the application as the singleton
        assertSame(RuntimeEnvironment.getApplication(), GlobalState.getInstance());
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.loading, null);
        assertTrue(root.findViewById(R.id.button1) instanceof ImageView);
    }
}
