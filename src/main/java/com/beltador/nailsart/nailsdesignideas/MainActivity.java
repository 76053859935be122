/*
 * Home screen that lists image categories and puts an occasional interstitial ad in front of the
 * favourites screen. onCreate binds the views, loads a banner ad and fetches the categories with
 * Retrofit into a one-column grid; pull-to-refresh runs the same fetch again. onResume requests an
 * interstitial when the shared flag allows it. The favourites menu item calls checkAds, which uses
 * the static adsCount and the loaded ad in Constants to decide whether to show the ad before
 * opening FavouriteActivity.
 */
package com.beltador.nailsart.nailsdesignideas;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.beltador.nailsart.nailsdesignideas.activities.FavouriteActivity;
import com.beltador.nailsart.nailsdesignideas.adapters.CategoryAdapter;
import com.beltador.nailsart.nailsdesignideas.ads.AdProgressDialog;
import com.beltador.nailsart.nailsdesignideas.ads.InterstitialAdsLoader;
import com.beltador.nailsart.nailsdesignideas.connections.ResponseCategory;
import com.beltador.nailsart.nailsdesignideas.connections.RetrofitClient;
import com.beltador.nailsart.nailsdesignideas.models.CategoryModelClass;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {

    RecyclerView rcyCategory;
    SwipeRefreshLayout refreshLayout;

    ProgressDialog progressDialog;
    AdProgressDialog adProgressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // view() must run first because the refresh listener and the first fetch use the
        // refreshLayout and progressDialog it assigns.
        view();

        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        refreshLayout.setOnRefreshListener(() -> {
            getCategoryList();
            // The swipe spinner stops at once while the request is still running; the modal dialog
            // from getCategoryList covers the wait instead.
            refreshLayout.setRefreshing(false);
        });

        getCategoryList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared first so only one interstitial request is under way; the ad callbacks allow the
        // next one once this ad is used up or fails to load.
        if (Constants.adsRequestPermission) {
            Constants.adsRequestPermission = false;
            InterstitialAdsLoader.loadInterstitialAd(this, getString(R.string.intersititial_ad_id));
        }
    }

    private void getCategoryList() {
        // Every fetch, including each refresh, shows the modal dialog; both the success and the
        // failure path dismiss it.
        progressDialog.show();

        // enqueue runs the request off the main thread, and Retrofit on Android calls back on the
        // main thread, so the callbacks can touch views.
        Call<ResponseCategory> call = RetrofitClient.getInstance().getApi().getCategory();
        call.enqueue(new Callback<ResponseCategory>() {
            @Override
            public void onResponse(Call<ResponseCategory> call, Response<ResponseCategory> response) {
                // body() is null for non-2xx responses, which are handled as a failed call.
                if (!response.isSuccessful()) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                List<CategoryModelClass> list = response.body().getCategoryList();

                // A grid with a span count of 1 puts one item on each row, the same as a vertical
                // list.
                LinearLayoutManager layoutManager = new GridLayoutManager(MainActivity.this, 1);
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                rcyCategory.setLayoutManager(layoutManager);

                // Each successful fetch installs a new adapter, so a refresh rebuilds the list
                // instead of adding to it.
                CategoryAdapter adapter = new CategoryAdapter(MainActivity.this, list);
                rcyCategory.setAdapter(adapter);

                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseCategory> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(MainActivity.this, "Communication server error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void view() {
        Constants.splashScreen = false;

        rcyCategory = findViewById(R.id.rcy_category_main);
        refreshLayout = findViewById(R.id.refresh_main);

        // It cannot be cancelled, so only the callbacks of getCategoryList close it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);

        adProgressDialog = new AdProgressDialog(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.favorite_menu) {
            checkAds();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * With an ad loaded and adsCount at 0, the ad is shown and FavouriteActivity opens from the
     * ad's dismiss or failure callback. In any other case the screen opens at once. With adsClick
     * at 3, taps showing an ad are followed by counts 1, 2 and 3, then a wrap to 0, so an ad comes
     * on one tap in four.
     */
    public void checkAds() {
        if (Constants.orignalInterstitialAd != null) {
            if (Constants.adsCount == 0) {
                adProgressDialog.show();
                // The ad appears only after the ad progress dialog has shown for 2 s. The callback
                // set just below is already attached by then.
                new Handler().postDelayed(() -> Constants.orignalInterstitialAd.show(MainActivity.this), 2000);

                Constants.orignalInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        // The count moves off 0 only after the ad is actually dismissed, so an ad
                        // that failed to show is offered again on the next tap.
                        Constants.adsCount++;
                        Constants.orignalInterstitialAd = null;
                        // With this flag set again, the next onResume of this activity requests a
                        // fresh interstitial.
                        Constants.adsRequestPermission = true;
                        startActivity(new Intent(MainActivity.this, FavouriteActivity.class));
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        // The ad cannot be used: drop it, allow a new request and go on.
                        Constants.orignalInterstitialAd = null;
                        Constants.adsRequestPermission = true;
                        adProgressDialog.dismiss();
                        startActivity(new Intent(MainActivity.this, FavouriteActivity.class));
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                        // An interstitial can be shown only once, so it is dropped as soon as it
                        // appears; a new request stays blocked until the dismiss callback.
                        Constants.orignalInterstitialAd = null;
                        adProgressDialog.dismiss();
                    }
                });

            } else {

                // Example: a count of 2 becomes 3 and the screen opens without an ad; on the next
                // tap 3 wraps to 0, so the tap after that shows an ad.
                if (Constants.adsCount >= Constants.adsClick)
                    Constants.adsCount = 0;
                else
                    Constants.adsCount++;

                startActivity(new Intent(MainActivity.this, FavouriteActivity.class));
            }
        } else {
            // With no ad loaded, adsCount stays as it is, so a count of 0 still means an ad once
            // one is ready.
            startActivity(new Intent(MainActivity.this, FavouriteActivity.class));
        }
    }
}
