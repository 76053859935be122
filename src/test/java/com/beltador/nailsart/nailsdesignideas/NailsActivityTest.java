/*
 * Checks NailsActivity under Robolectric against the content server that TestServer starts:
 * loading a category's grid, refreshing it, opening a design, navigating when an interstitial
 * cannot show, and toasting when the server fails. Each activity is built from the intent the one
 * before it started. Waits go through TestServer.idleUntil because the loads finish on the main
 * looper.
 */
package com.beltador.nailsart.nailsdesignideas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.beltador.nailsart.nailsdesignideas.activities.DesignActivity;
import com.beltador.nailsart.nailsdesignideas.activities.NailsActivity;
import com.beltador.nailsart.nailsdesignideas.models.NailsModelClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NailsActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /**
     * Waits until the grid has an adapter other than before and at least one child laid out. Pass
     * null on first load, or the old adapter after a refresh, so that the wait cannot end on stale
     * rows.
     */
    static RecyclerView loadedGrid(NailsActivity activity, RecyclerView.Adapter<?> before) {
        RecyclerView grid = activity.findViewById(R.id.rcy_nails);
        TestServer.idleUntil(() -> grid.getAdapter() != before && grid.getChildCount() > 0);
        return grid;
    }

    @Test
    public void categoryTapShowsThatCategorysDesigns() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView categories = MainActivityTest.loadedList(main);
        // Clears any interstitial the shared field came to hold while the list loaded, so this tap
        // runs with no ad in hand.
        Constants.orignalInterstitialAd = null;
        categories.getChildAt(1).performClick();

        Intent intent = shadowOf(main).getNextStartedActivity();
        NailsActivity activity = Robolectric.buildActivity(NailsActivity.class, intent).setup().get();
        assertEquals("Floral", activity.getTitle().toString());
        assertEquals("Floral", Constants.categoryName);
        RecyclerView grid = loadedGrid(activity, null);
        assertEquals(4, grid.getAdapter().getItemCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Passing the first adapter makes the wait end only once the refresh has set a new one,
        // which must still hold four designs.
        MainActivityTest.refresh(activity.findViewById(R.id.refresh_nails));
        grid = loadedGrid(activity, grid.getAdapter());
        assertEquals(4, grid.getAdapter().getItemCount());

        // Child index 2 is the third cell, and 2 travels as the position extra. The shared list
        // the tap leaves behind holds the four designs shown, all of category 2.
        grid.getChildAt(2).performClick();
        Intent design = shadowOf(activity).getNextStartedActivity();
        assertEquals(DesignActivity.class.getName(), design.getComponent().getClassName());
        assertEquals(2, design.getIntExtra("position", -1));
        assertEquals(4, Constants.finalNailsList.size());
        for (NailsModelClass nails : Constants.finalNailsList) {
            assertEquals("2", nails.getNailsCategory());
        }
    }

    @Test
    public void tapsNavigateWhenInterstitialFailsToShow() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView categories = MainActivityTest.loadedList(main);
        // tapWithUnshowableAd itself checks that the dialog closes after two seconds and that the
        // ad is dropped, so only navigation is checked here: row 0 carries category 1.
        TestServer.tapWithUnshowableAd(() -> categories.getChildAt(0).performClick());
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("1", intent.getStringExtra("categoryId"));

        NailsActivity activity = Robolectric.buildActivity(NailsActivity.class, intent).setup().get();
        RecyclerView grid = loadedGrid(activity, null);
        TestServer.tapWithUnshowableAd(() -> grid.getChildAt(1).performClick());
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("position", -1));
    }

    @Test
    public void failedCallDismissesDialogAndToasts() throws Exception {
        // Covers a refused connection and then a 500 answer. The toast reset between them makes
        // the second wait need a fresh toast instead of ending on the first one.
        TestServer.down(this::openFailing);
        ShadowToast.reset();
        TestServer.answering(500, this::openFailing);
    }

    void openFailing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NailsActivity.class)
                .putExtra("categoryId", "1").putExtra("categoryName", "French Tips");
        Robolectric.buildActivity(NailsActivity.class, intent).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestServer.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Communication server error", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }
}
