/*
 * Shows saved favourite designs, each with an image and a favourite button. Tapping the button
 * deletes that design from the Room database "db_nails_app" and removes its row; tapping the row
 * runs the same shared interstitial-ad cycle as the other adapters, using the ad, counter and
 * request flag in Constants. goToNext then stores the image in the static Constants.nailsImage and
 * shows ImageFragment as a popup.
 */
package com.beltador.nailsart.nailsdesignideas.adapters;

import static com.beltador.nailsart.nailsdesignideas.Constants.adsClick;
import static com.beltador.nailsart.nailsdesignideas.Constants.adsCount;
import static com.beltador.nailsart.nailsdesignideas.Constants.adsRequestPermission;
import static com.beltador.nailsart.nailsdesignideas.Constants.orignalInterstitialAd;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.beltador.nailsart.nailsdesignideas.Constants;
import com.beltador.nailsart.nailsdesignideas.ImageFragment;
import com.beltador.nailsart.nailsdesignideas.R;
import com.beltador.nailsart.nailsdesignideas.ads.AdProgressDialog;
import com.beltador.nailsart.nailsdesignideas.room.AppDatabase;
import com.beltador.nailsart.nailsdesignideas.room.FavouriteDesign;

import java.util.List;

public class FavouriteAdapter extends RecyclerView.Adapter<FavouriteAdapter.viewHolder> {

    /**
     * Must be an AppCompatActivity: goToNext casts it to reach the fragment manager, and the ad
     * path casts it to Activity.
     */
    Context context;
    /**
     * The caller's list itself, so removing a favourite here also removes it from that list.
     */
    List<FavouriteDesign> nailsList;
    /**
     * Assigned in every viewHolder constructor, so it holds the dialog made with the newest
     * holder; the ad path shows and dismisses that one.
     */
    AdProgressDialog progressDialog;

    public FavouriteAdapter(Context context, List<FavouriteDesign> nailsList) {
        this.context = context;
        this.nailsList = nailsList;
    }

    @NonNull
    @Override
    public FavouriteAdapter.viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_layout_favourite,parent,false);
        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FavouriteAdapter.viewHolder holder, int position) {

        Glide.with(context).load(nailsList.get(position).getNailsImage()).into(holder.imageNails);

        holder.btnFavourite.setOnClickListener(view -> {
            // The id is read at tap time, using the position captured when the row was bound.
            String nail_id=nailsList.get(position).getNailsId();

            // Builds a new database instance on every tap, closed after the delete; main-thread
            // queries are allowed so the delete runs synchronously here.
            AppDatabase appDatabase= Room.databaseBuilder(context.getApplicationContext(),
                            AppDatabase.class, "db_nails_app")
                    .allowMainThreadQueries()
                    .build();

            appDatabase.roomDao().deleteDesign(nail_id);
            appDatabase.close();

            // Removed from the list only after the database delete; notifyDataSetChanged then
            // rebinds every row, which re-registers the lambdas with current positions so later
            // taps do not use positions from before the removal.
            nailsList.remove(position);
            notifyDataSetChanged();

        });

        holder.itemView.setOnClickListener(view -> {

            // An ad is shown only when one is loaded and the counter is 0; with no loaded ad the
            // counter is not touched at all.
            if (orignalInterstitialAd!=null){
                if (adsCount==0){
                    // The dialog stays up during the 2000 ms wait before the ad is shown.
                    progressDialog.show();

                    // Posts to the looper of the thread handling the click, the main thread.
                    Handler handler=new Handler();
                    handler.postDelayed(() -> {
                        orignalInterstitialAd.show((Activity) context);
                    },2000);

                    // Set right after posting, so the callback exists before the delayed show
                    // runs.
                    orignalInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            // Moves the counter from 0 to 1, starting the run of taps without an
                            // ad.
                            adsCount++;
                            orignalInterstitialAd = null;
                            adsRequestPermission=true;
                            // The popup opens only after dismissal.
                            goToNext(position);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            // The ad cannot be used: drop it, allow a new request and go on.
                            orignalInterstitialAd = null;
                            // The counter stays 0 here, so the next tap with a loaded ad tries the
                            // ad path again.
                            adsRequestPermission=true;
                            progressDialog.dismiss();
                            goToNext(position);
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent();
                            // Clearing the shared ad once it is on screen makes taps in any
                            // adapter skip the ad path until another is loaded.
                            orignalInterstitialAd = null;
                            progressDialog.dismiss();
                        }
                    });

                }else {
                    // With adsClick 3, the counts after an ad go 1, 2, 3, then reset to 0, so the
                    // fourth tap after an ad can show the next one.
                    if (adsCount>=adsClick){
                        adsCount=0;
                    }else {
                        adsCount++;
                    }
                    goToNext(position);
                }
            }else {
                goToNext(position);
            }
        });
    }

    /**
     * Sets the static image first, then shows the fragment returned by ImageFragment.getInstance()
     * under the tag "popup"; both the cast and the shared static tie this to the hosting
     * AppCompatActivity.
     */
    public void goToNext(int position){
        Constants.nailsImage =nailsList.get(position).getNailsImage();
        ImageFragment.getInstance().show(((AppCompatActivity)context).getSupportFragmentManager(),"popup");
    }

    @Override
    public int getItemCount() {
        // The count shrinks as favourites are removed from the shared list.
        return nailsList.size();
    }

    public class viewHolder extends RecyclerView.ViewHolder{

        ImageView imageNails,btnFavourite;

        public viewHolder(@NonNull View itemView) {
            super(itemView);

            imageNails=itemView.findViewById(R.id.img_favourite_rcy);
            btnFavourite=itemView.findViewById(R.id.btn_favourite_rcy);

            progressDialog=new AdProgressDialog(context);
        }
    }
}
