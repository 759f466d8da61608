/*
 * Hosts each list fragment in a bare FragmentActivity and checks that the shimmer is running and
 * the placeholder hidden. It checks this once after creation and again after a pause and resume. A
 * last test clicks ItemListActivity's back button and expects the activity to finish.
 */
package com.meldeza.curvy;

import static org.junit.Assert.*;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.meldeza.curvy.activity.ItemListActivity;
import com.meldeza.curvy.activity.ProductListFragment;
import com.meldeza.curvy.activity.ServiceListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    @Test
    public void listFragmentsStartShimmerAndHidePlaceholder() {
        for (Fragment f : new Fragment[] {new ProductListFragment(), new ServiceListFragment()}) {
            // A fresh host per fragment, since each fragment instance is added to exactly one
            // activity here.
            ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
            host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
            // Drains work the fragment posted during creation, so the shimmer and visibility are
            // checked after it has run.
            ShadowLooper.idleMainLooper();
            View placeholder = f.getView().findViewById(R.id.placeholder);
            assertTrue(((ShimmerFrameLayout) f.getView().findViewById(R.id.shimmer_view_container)).isAnimationStarted());
            assertEquals(View.INVISIBLE, placeholder.getVisibility());
            // The placeholder is forced visible and the host paused and resumed, so the next
            // assert passes only if resuming hides it again, not just creation.
            placeholder.setVisibility(View.VISIBLE);
            host.pause().resume();
            assertEquals(View.INVISIBLE, placeholder.getVisibility());
        }
    }

    @Test
    public void itemListBackFinishes() {
        ItemListActivity activity = Robolectric.buildActivity(ItemListActivity.class).setup().get();
        Ui.click(activity.findViewById(R.id.btn_back));
        assertTrue(activity.isFinishing());
    }
}
