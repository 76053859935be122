/*
 * Lists the favourites from the db_nails_app Room table in a two-column grid. They are read once
 * in onCreate with a synchronous main-thread query, and tv_not_found is shown or hidden according
 * to whether that list is empty.
 */
package com.beltador.nailsart.nailsdesignideas.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.beltador.nailsart.nailsdesignideas.R;
import com.beltador.nailsart.nailsdesignideas.adapters.FavouriteAdapter;
import com.beltador.nailsart.nailsdesignideas.room.AppDatabase;
import com.beltador.nailsart.nailsdesignideas.room.FavouriteDesign;

import java.util.List;

/**
 * Saved favourites, newest first; tv_not_found shows while there are none.
 */
public class FavouriteActivity extends AppCompatActivity {

    RecyclerView rcyFavourite;
    TextView tvNotFound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite);

        rcyFavourite = findViewById(R.id.rcy_favourite_design);
        tvNotFound = findViewById(R.id.tv_not_found);

        AppDatabase appDatabase = Room.databaseBuilder(getApplicationContext(),
                        AppDatabase.class, "db_nails_app")
                .allowMainThreadQueries()
                .build();
        // This is loaded once, so rows saved elsewhere appear only when the activity is created
        // again.
        List<FavouriteDesign> list = appDatabase.roomDao().getFavouriteDesign();

        FavouriteAdapter adapter = new FavouriteAdapter(this, list);
        // FavouriteAdapter removes rows itself and then calls notifyDataSetChanged.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            // The observer checks the same list object the adapter was given, so it only sees
            // removals the adapter makes on that object.
            @Override
            public void onChanged() {
                tvNotFound.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
        // The observer fires only on later changes, so the starting visibility is set here by
        // hand.
        tvNotFound.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);

        rcyFavourite.setLayoutManager(new GridLayoutManager(this, 2));
        rcyFavourite.setAdapter(adapter);
    }
}
