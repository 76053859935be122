/*
 * Shows categories as rows with an image loaded by Glide and a name, and turns a tap into a move
 * to NailsActivity. onBindViewHolder wires each row to checkAds, which reads and writes the
 * interstitial ad, click counter and request flag kept as statics in Constants, so any adapter
 * using those statics shares one ad cycle. When the ad path is taken, goToNext runs from the ad
 * callbacks instead of directly, so navigation waits for the ad to close or fail.
 */
package com.beltador.nailsart.nailsdesignideas.adapters;

import static com.beltador.nailsart.nailsdesignideas.Constants.adsClick;
import static com.beltador.nailsart.nailsdesignideas.Constants.adsCount;
import static com.beltador.nailsart.nailsdesignideas.Constants.adsRequestPermission;
import static com.beltador.nailsart.nailsdesignideas.Constants.orignalInterstitialAd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.beltador.nailsart.nailsdesignideas.R;
import com.beltador.nailsart.nailsdesignideas.activities.NailsActivity;
import com.beltador.nailsart.nailsdesignideas.ads.AdProgressDialog;
import com.beltador.nailsart.nailsdesignideas.models.CategoryModelClass;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.viewHolder>{

    /**
     * Must be an Activity: checkAds casts it to show the ad, and it also starts the next screen.
     */
    Context context;
    /**
     * Holds the caller's list itself, not a copy, so positions here match that list.
     */
    List<CategoryModelClass> categoryList;
    /**
     * Assigned in every viewHolder constructor, so it holds the dialog made with the most recently
     * created holder; checkAds shows and dismisses that one.
     */
    AdProgressDialog progressDialog;

    public CategoryAdapter(Context context, List<CategoryModelClass> categoryList) {
        this.context = context;
        this.categoryList = categoryList;
    }

    @NonNull
    @Override
    public CategoryAdapter.viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_layout_category,parent,false);
        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryAdapter.viewHolder holder, int position) {
        // The click lambda captures the position of this bind and uses it later, possibly after an
        // ad, to pick the item.
        Glide.with(context).load(categoryList.get(position).getCategoryImage()).into(holder.imageCategory);
        holder.tvName.setText(categoryList.get(position).getCategoryName());

        holder.itemView.setOnClickListener(view -> {
            checkAds(position);
        });

    }

    /**
     * An ad is shown only when one is loaded and the shared counter is 0. With no loaded ad the
     * counter is left untouched, so such taps do not advance the cycle.
     */
    private void checkAds(int position) {

        if (orignalInterstitialAd!=null){
            if (adsCount==0){
                // The dialog covers the 2000 ms wait before the ad is shown.
                progressDialog.show();

                // A Handler built with no arguments posts to the current thread's looper, here the
                // main thread that handled the click.
                Handler handler=new Handler();
                handler.postDelayed(() -> {
                    orignalInterstitialAd.show((Activity) context);
                },2000);

                // Registered right after posting, so the callback is in place before the delayed
                // show runs.
                orignalInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        // Moves the counter from 0 to 1, so the following taps take the else
                        // branch until it wraps back to 0.
                        adsCount++;
                        orignalInterstitialAd = null;
                        adsRequestPermission=true;
                        // Navigation waits until the ad is closed.
                        goToNext(position);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        // The ad cannot be used: drop it, allow a new request and go on.
                        orignalInterstitialAd = null;
                        // adsCount is not advanced here, so it stays 0 and the next tap with a
                        // loaded ad tries the ad path again.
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
                        // Clearing the shared reference once the ad is on screen sends any tap in
                        // the meantime, in any adapter, down the no-ad path.
                        orignalInterstitialAd = null;
                        progressDialog.dismiss();
                    }
                });

            }else {
                // Counter cycles 0..adsClick; with adsClick 3, taps go 0 (ad), 1, 2, 3, then reset
                // to 0, so an ad appears on every fourth tap when one is loaded.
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

    }

    private void goToNext(int position) {
        // Only id and name travel; NailsActivity must read them under the keys "categoryId" and
        // "categoryName".
        String category_id=categoryList.get(position).getCategoryId();
        String category_name=categoryList.get(position).getCategoryName();

        context.startActivity(new Intent(context, NailsActivity.class)
                .putExtra("categoryId",category_id)
                .putExtra("categoryName",category_name));
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list, so the caller must notify the adapter after changing
        // it.
        return categoryList.size();
    }

    public class viewHolder extends RecyclerView.ViewHolder{

        ImageView imageCategory;
        TextView tvName;
        public viewHolder(@NonNull View itemView) {
            super(itemView);

            imageCategory=itemView.findViewById(R.id.img_category_rcy);
            tvName=itemView.findViewById(R.id.tv_name_category_rcy);

            progressDialog=new AdProgressDialog(context);
        }
    }
}
