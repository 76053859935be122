/*
 * Shows the designs in Constants.finalNailsList one per ViewPager page, starting at the index
 * passed as the "position" extra and titled with Constants.categoryName, so both statics must be
 * filled before this activity starts. onCreate opens the db_nails_app Room database and keeps its
 * DAO. Each page uses that DAO synchronously on the main thread, first to pick its heart icon and
 * then to add or remove the design as a favourite. The share button sends the design's image link
 * as plain text through a system chooser.
 */
package com.beltador.nailsart.nailsdesignideas.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.room.Room;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.beltador.nailsart.nailsdesignideas.Constants;
import com.beltador.nailsart.nailsdesignideas.CurlPageTransformer;
import com.beltador.nailsart.nailsdesignideas.GlideUtils;
import com.beltador.nailsart.nailsdesignideas.R;
import com.beltador.nailsart.nailsdesignideas.models.NailsModelClass;
import com.beltador.nailsart.nailsdesignideas.room.AppDatabase;
import com.beltador.nailsart.nailsdesignideas.room.FavouriteDesign;
import com.beltador.nailsart.nailsdesignideas.room.RoomDao;

/**
 * Pages through Constants.finalNailsList from the "position" extra; each page can be saved as a
 * favourite or shared.
 */
public class DesignActivity extends AppCompatActivity {

    ViewPager viewPager;
    TextView tvCategoryName;
    RoomDao roomDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design);

        // Main-thread queries are allowed because the heart icon is chosen while a page is built
        // and toggled inside a click listener, both on the UI thread. Without
        // allowMainThreadQueries, Room would throw on those calls.
        roomDao = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "db_nails_app")
                .allowMainThreadQueries()
                .build()
                .roomDao();

        tvCategoryName = findViewById(R.id.tv_category_name_for_design);
        tvCategoryName.setText(Constants.categoryName);

        viewPager = findViewById(R.id.viewpager_tattoo);
        viewPager.setPageTransformer(true, new CurlPageTransformer());
        viewPager.setAdapter(new DesignPagerAdapter());
        // This is set after the adapter so the index can be checked against getCount. With no
        // extra the pager starts at 0, and ViewPager clamps an index past the end to the last
        // page.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    class DesignPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The shared list is read on every call. Its size must not change while the pager
            // shows it unless notifyDataSetChanged is called, or ViewPager throws.
            return Constants.finalNailsList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key is the view that instantiateItem returns, so an identity comparison
            // is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = LayoutInflater.from(DesignActivity.this).inflate(R.layout.custom_layout_design, container, false);
            NailsModelClass design = Constants.finalNailsList.get(position);

            ImageView imgNails = view.findViewById(R.id.img_nails);
            ProgressBar progressBar = view.findViewById(R.id.progressbar_nails);
            GlideUtils.loadImageWithProgress(DesignActivity.this, imgNails, design.getNailsImage(), progressBar);

            ImageView imgFavourite = view.findViewById(R.id.img_favourite_tattoo);
            // The icon reflects the database when the page is built, matched by the design's
            // nailsId rather than by its image.
            imgFavourite.setImageResource(roomDao.is_design_exist(design.getNailsId()) ? R.drawable.ic_heart_red : R.drawable.ic_heart);
            imgFavourite.setOnClickListener(v -> {
                // The saved state is read again on each tap instead of being taken from the icon,
                // so the toggle follows the database even if the row changed after the page was
                // built.
                if (roomDao.is_design_exist(design.getNailsId())) {
                    roomDao.deleteDesign(design.getNailsId());
                    imgFavourite.setImageResource(R.drawable.ic_heart);
                } else {
                    // nId 0 lets SQLite assign the key.
                    roomDao.saveDesign(new FavouriteDesign(0, design.getNailsId(), design.getNailsCategory(), design.getNailsImage()));
                    imgFavourite.setImageResource(R.drawable.ic_heart_red);
                }
            });

            view.findViewById(R.id.img_share_tattoo).setOnClickListener(v -> {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, design.getNailsImage());
                startActivity(Intent.createChooser(intent, "Share design"));
            });

            // ViewPager expects instantiateItem to attach the view itself, and destroyItem later
            // removes this same object.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
