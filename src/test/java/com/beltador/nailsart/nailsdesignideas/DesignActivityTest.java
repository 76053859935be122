/*
 * Robolectric tests for DesignActivity against the local test server. setUp fills
 * Constants.categoryName and Constants.finalNailsList from a blocking allNails("2") call, and open
 * starts the activity at position 2 and keeps that page. The tests check the starting page and
 * title, image loading, the heart's saved state and its toggling through RoomDaoTest's DAO, and
 * the share chooser's payload.
 */
package com.beltador.nailsart.nailsdesignideas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.beltador.nailsart.nailsdesignideas.activities.DesignActivity;
import com.beltador.nailsart.nailsdesignideas.connections.RetrofitClient;
import com.beltador.nailsart.nailsdesignideas.room.FavouriteDesign;
import com.beltador.nailsart.nailsdesignideas.room.RoomDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DesignActivityTest {

    DesignActivity activity;
    /** The page at the start position: ViewPager adds it first. */
    View page;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // As NailsAdapter hands them on.
        Constants.categoryName = "Floral";
        // finalNailsList is static, so it is emptied before it is refilled; otherwise earlier
        // contents would shift the indexes the tests rely on.
        Constants.finalNailsList.clear();
        Constants.finalNailsList.addAll(RetrofitClient.getInstance().getApi().allNails("2").execute().body().getNailsList());
    }

    void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DesignActivity.class).putExtra("position", 2);
        activity = Robolectric.buildActivity(DesignActivity.class, intent).setup().get();
        page = ((ViewPager) activity.findViewById(R.id.viewpager_tattoo)).getChildAt(0);
    }

    static int icon(ImageView view) {
        // Icons are compared by the drawable resource id that Robolectric's shadow records when
        // the drawable is created.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pagesFromTappedPositionAndLoadsImages() {
        open();
        ViewPager pager = activity.findViewById(R.id.viewpager_tattoo);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Floral", ((TextView) activity.findViewById(R.id.tv_category_name_for_design)).getText().toString());

        View progress = page.findViewById(R.id.progressbar_nails);
        // This waits until the progress bar is hidden before checking that an image was set on the
        // page.
        TestServer.idleUntil(() -> progress.getVisibility() == View.GONE);
        assertNotNull(((ImageView) page.findViewById(R.id.img_nails)).getDrawable());

        pager.setCurrentItem(3);
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    public void heartShowsSavedStateAndTogglesFavourite() {
        RoomDao dao = RoomDaoTest.dao();
        String link = Constants.finalNailsList.get(2).getNailsImage();
        // The row is saved before open so the page is built with the red heart. "203" must be the
        // nailsId of the design at index 2 for is_design_exist to match it.
        dao.saveDesign(new FavouriteDesign(0, "203", "2", link));
        open();
        ImageView heart = page.findViewById(R.id.img_favourite_tattoo);
        assertEquals(R.drawable.ic_heart_red, icon(heart));

        heart.performClick();
        // The first tap deletes the row, which shows the heart toggles the database and not only
        // the icon.
        assertFalse(dao.is_design_exist("203"));
        assertEquals(R.drawable.ic_heart, icon(heart));

        heart.performClick();
        // After the second tap the re-saved row is the only one. Its fields come from the page's
        // design, so this also checks that the category and image are copied from the model.
        FavouriteDesign saved = dao.getFavouriteDesign().get(0);
        assertEquals("203", saved.getNailsId());
        assertEquals("2", saved.getNailsCategory());
        assertEquals(link, saved.getNailsImage());
        assertEquals(R.drawable.ic_heart_red, icon(heart));
    }

    @Test
    public void shareSendsTheImageLink() {
        open();
        page.findViewById(R.id.img_share_tattoo).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Constants.finalNailsList.get(2).getNailsImage(), send.getStringExtra(Intent.EXTRA_TEXT));
        // This ties the shared text to the third floral image served by the test server.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/images/floral-3.png"));
    }
}
