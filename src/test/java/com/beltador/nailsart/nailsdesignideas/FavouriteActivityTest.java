/*
 * Robolectric tests for FavouriteActivity, reached through MainActivity's checkAds and the intent
 * it starts. open waits until the grid has one child per stored row, so tests can read children
 * directly. saveTwo stores two favourites in order, so the second one is the newer. The tests
 * cover the empty message, the ordering, removal through the heart, and the full-screen popup a
 * tap opens, including when an interstitial fails to show.
 */
package com.beltador.nailsart.nailsdesignideas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.beltador.nailsart.nailsdesignideas.activities.FavouriteActivity;
import com.beltador.nailsart.nailsdesignideas.room.FavouriteDesign;
import com.beltador.nailsart.nailsdesignideas.room.RoomDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavouriteActivityTest {

    RoomDao dao;
    String older;
    String newer;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        dao = RoomDaoTest.dao();
        // Links are built on the content.server system property, which RetrofitClient also reads
        // as its base URL.
        String link = System.getProperty("content.server") + "images/";
        older = link + "french-1.png";
        newer = link + "glitter-2.png";
    }

    /** Opens favourites from MainActivity's menu item, with no interstitial loaded. */
    FavouriteActivity open() {
        Constants.adsRequestPermission = false;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.checkAds();
        Intent intent = shadowOf(main).getNextStartedActivity();
        FavouriteActivity activity = Robolectric.buildActivity(FavouriteActivity.class, intent).setup().get();
        // This waits for layout so that getChildAt works in the tests. In the empty case the
        // condition holds at once, with zero children.
        TestServer.idleUntil(() -> ((RecyclerView) activity.findViewById(R.id.rcy_favourite_design)).getChildCount() == dao.getFavouriteDesign().size());
        return activity;
    }

    void saveTwo() {
        // The rows are saved in this order so "302" gets the larger nId and is expected first in a
        // newest-first list.
        dao.saveDesign(new FavouriteDesign(0, "101", "1", older));
        dao.saveDesign(new FavouriteDesign(0, "302", "3", newer));
    }

    static RecyclerView list(FavouriteActivity activity) {
        return activity.findViewById(R.id.rcy_favourite_design);
    }

    @Test
    public void listsFavouritesNewestFirstOrNotFound() {
        FavouriteActivity empty = open();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tv_not_found).getVisibility());

        saveTwo();
        FavouriteActivity activity = open();
        assertEquals(View.GONE, activity.findViewById(R.id.tv_not_found).getVisibility());
        assertEquals(2, list(activity).getAdapter().getItemCount());
        // Child 0 is the newer row, and tapping it records that row's image in
        // Constants.nailsImage.
        list(activity).getChildAt(0).performClick();
        assertEquals(newer, Constants.nailsImage);
    }

    @Test
    public void heartRemovesFavouriteFromDatabaseAndList() {
        saveTwo();
        FavouriteActivity activity = open();
        // The heart on the first, newer row deletes "302" from the database and from the adapter's
        // list in the same tap.
        list(activity).getChildAt(0).findViewById(R.id.btn_favourite_rcy).performClick();
        assertEquals(1, dao.getFavouriteDesign().size());
        assertEquals("101", dao.getFavouriteDesign().get(0).getNailsId());
        assertEquals(1, list(activity).getAdapter().getItemCount());

        // This waits for the grid to lay out one child before tapping the remaining row's heart.
        TestServer.idleUntil(() -> list(activity).getChildCount() == 1);
        list(activity).getChildAt(0).findViewById(R.id.btn_favourite_rcy).performClick();
        assertTrue(dao.getFavouriteDesign().isEmpty());
        // Removing the last row reaches FavouriteActivity's adapter observer, which shows
        // tv_not_found again.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_not_found).getVisibility());
    }

    @Test
    public void popupOpensWhenInterstitialFailsToShow() {
        saveTwo();
        FavouriteActivity activity = open();
        // Child 1 is the older row. The popup must still open when the interstitial cannot be
        // shown.
        TestServer.tapWithUnshowableAd(() -> list(activity).getChildAt(1).performClick());
        assertEquals(older, Constants.nailsImage);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("popup"));
    }

    @Test
    public void tapOpensFullScreenImageThatBackCloses() {
        saveTwo();
        FavouriteActivity activity = open();
        list(activity).getChildAt(1).performClick();
        TestServer.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("popup") != null);
        DialogFragment popup = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("popup");
        assertEquals(older, Constants.nailsImage);
        assertTrue(popup.getDialog().isShowing());
        View progress = popup.getView().findViewById(R.id.progressbar_tattoo);
        TestServer.idleUntil(() -> progress.getVisibility() == View.GONE);

        popup.getView().findViewById(R.id.close_fragment_dialog).performClick();
        TestServer.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("popup") == null);
        // After closing, the fragment is removed and its dialog reference is cleared.
        assertNull(popup.getDialog());
    }
}
