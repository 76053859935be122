/*
 * Robolectric tests for MainActivity against the test server. They cover category loading and the
 * banner, pull to refresh, and the failure path under TestServer.down and under a 500 response.
 * They also cover the interstitial rules that gate navigation to favourites and to a category, and
 * call the limited and full design requests directly. The static Constants fields adsCount,
 * adsRequestPermission and orignalInterstitialAd are read to follow the ad flow.
 */
package com.beltador.nailsart.nailsdesignideas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beltador.nailsart.nailsdesignideas.activities.FavouriteActivity;
import com.beltador.nailsart.nailsdesignideas.activities.NailsActivity;
import com.beltador.nailsart.nailsdesignideas.connections.RetrofitClient;
import com.beltador.nailsart.nailsdesignideas.models.NailsModelClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    static RecyclerView loadedList(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rcy_category_main);
        // The adapter is set only when the reply arrives, and children exist only after layout, so
        // both must hold before rows are read.
        TestServer.idleUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    static void refresh(SwipeRefreshLayout layout) throws Exception {
        // The refresh listener is held in a private field, so reflection reads mListener and calls
        // it directly instead of simulating a swipe gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void browseCategoriesShowsServerListAndBanner() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = loadedList(activity);
        assertEquals(3, list.getAdapter().getItemCount());
        TextView name = list.getChildAt(1).findViewById(R.id.tv_name_category_rcy);
        assertEquals("Floral", name.getText().toString());
        // The loading dialog has been dismissed once the categories arrived.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // In this test setup the banner view is a TextView reading "Ad".
        assertEquals("Ad", ((TextView) activity.findViewById(R.id.adView)).getText().toString());
    }

    @Test
    public void refreshReloadsCategories() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = loadedList(activity);
        RecyclerView.Adapter<?> first = list.getAdapter();

        refresh(activity.findViewById(R.id.refresh_main));
        // A refresh shows the loading dialog again right away, before the reply comes.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // This waits for a new adapter instance, since each successful reply installs a fresh one.
        TestServer.idleUntil(() -> list.getAdapter() != first);
        assertEquals(3, list.getAdapter().getItemCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void failedCallDismissesDialogAndToasts() throws Exception {
        // openFailing runs twice, under TestServer.down and then with the server answering 500.
        // The toast is reset in between so the second run cannot pass on the first run's toast.
        TestServer.down(this::openFailing);
        ShadowToast.reset();
        TestServer.answering(500, this::openFailing);
    }

    void openFailing() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestServer.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Communication server error", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        // No adapter is set on failure, so the list stays empty.
        assertNull(((RecyclerView) activity.findViewById(R.id.rcy_category_main)).getAdapter());
    }

    @Test
    public void favouritesOpenWhenInterstitialFailsToShow() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // checkAds is tapped only after an interstitial has loaded, so the test covers the
        // failed-to-show path rather than the no-ad path.
        TestServer.idleUntil(() -> Constants.orignalInterstitialAd != null);
        TestServer.tapWithUnshowableAd(activity::checkAds);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FavouriteActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void interstitialShowsBeforeNavigationThenCountsTaps() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertFalse(Constants.adsRequestPermission);
        RecyclerView list = loadedList(activity);
        assertNotNull(Constants.orignalInterstitialAd);

        // adsCount 0: the ad first, and the favourites screen only once it is dismissed.
        MenuBuilder menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(R.id.favorite_menu));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Advancing the main looper by two seconds is what lets the ad close here, and closing it
        // starts FavouriteActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FavouriteActivity.class.getName(), next.getComponent().getClassName());
        // After showing, the ad reference is cleared, adsCount has reached 1, and
        // adsRequestPermission is set.
        assertNull(Constants.orignalInterstitialAd);
        assertEquals(1, Constants.adsCount);
        assertTrue(Constants.adsRequestPermission);

        // Resuming asks for the next ad; with adsCount 1 a category tap navigates at once.
        controller.pause().resume();
        TestServer.idleUntil(() -> Constants.orignalInterstitialAd != null);
        // Child 0 is the first category, whose id "1" goes in the extra. The tap raises adsCount
        // to 2 without showing the loaded ad, which stays non-null.
        list.getChildAt(0).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("categoryId"));
        assertEquals(2, Constants.adsCount);
        assertNotNull(Constants.orignalInterstitialAd);
    }

    @Test
    public void limitedDesignsCallAnswersFromServer() throws Exception {
        // getNailsByLimit("1") returns four designs, all in category 1, while allNails("1")
        // returns five, according to the test server's data.
        List<NailsModelClass> designs = RetrofitClient.getInstance().getApi().getNailsByLimit("1").execute().body().getNailsList();
        assertEquals(4, designs.size());
        for (NailsModelClass design : designs) {
            assertEquals("1", design.getNailsCategory());
        }
        assertEquals(5, RetrofitClient.getInstance().getApi().allNails("1").execute().body().getNailsList().size());
    }
}
