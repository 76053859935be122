/*
 * Shows nail designs with a loading placeholder and opens DesignActivity on a tap, after the same
 * shared interstitial-ad cycle as the other adapters. checkAds uses the ad, counter and request
 * flag kept as statics in Constants. goToNext copies the whole list into the static
 * Constants.finalNailsList and passes only the tapped position, so the next screen finds the item
 * by indexing that shared list.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.beltador.nailsart.nailsdesignideas.Constants;
import com.beltador.nailsart.nailsdesignideas.R;
import com.beltador.nailsart.nailsdesignideas.activities.DesignActivity;
import com.beltador.nailsart.nailsdesignideas.ads.AdProgressDialog;
import com.beltador.nailsart.nailsdesignideas.models.NailsModelClass;

import java.util.List;

public class NailsAdapter extends RecyclerView.Adapter<NailsAdapter.viewHolder> {

    /**
     * Must be an Activity: the ad is shown with it cast to Activity, and it starts DesignActivity.
     */
    Context context;
    /**
     * The caller's list itself; goToNext copies its current contents at tap time.
     */
    List<NailsModelClass> nailsList;
    /**
     * Each viewHolder constructor replaces it, so it is the dialog made with the newest holder.
     */
    AdProgressDialog progressDialog;


    public NailsAdapter(Context context, List<NailsModelClass> nailsList) {
        this.context = context;
        this.nailsList = nailsList;
    }

    @NonNull
    @Override
    public NailsAdapter.viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_layout_nails,parent,false);
        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NailsAdapter.viewHolder holder, int position) {
        // The loading drawable shows until Glide delivers the image.
        Glide.with(context).load(nailsList.get(position).getNailsImage()).placeholder(R.drawable.loading).into(holder.imageNails);

        holder.itemView.setOnClickListener(view -> {
            checkAds(position);
        });

    }

    /**
     * An ad is shown only when one is loaded and the counter is 0; with no loaded ad the counter
     * is not advanced.
     */
    private void checkAds(int position) {

        if (orignalInterstitialAd!=null){
            if (adsCount==0){
                // The dialog covers the 2000 ms before the ad appears.
                progressDialog.show();

                // A Handler built with no arguments uses the current thread's looper, the main
                // thread here.
                Handler handler=new Handler();
                handler.postDelayed(() -> {
                    orignalInterstitialAd.show((Activity) context);
                },2000);

                // Registered before the delayed show fires, so no callback is missed.
                orignalInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        // The counter goes from 0 to 1, so the following taps skip the ad until it
                        // wraps to 0.
                        adsCount++;
                        orignalInterstitialAd = null;
                        // Navigation happens only after the ad closes.
                        adsRequestPermission=true;  goToNext(position);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        // The ad cannot be used: drop it, allow a new request and go on.
                        orignalInterstitialAd = null;
                        // The counter is left at 0, so the next tap with a loaded ad retries the
                        // ad path.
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
                        // Clearing the shared ad as soon as it shows sends other taps down the
                        // no-ad path.
                        orignalInterstitialAd = null;
                        progressDialog.dismiss();
                    }
                });

            }else {
                // Same cycle as elsewhere: with adsClick 3, counts go 0 (ad), 1, 2, 3, back to 0.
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

        // Cleared first so the shared list holds exactly this adapter's items in order; items left
        // from an earlier screen would otherwise come first and the "position" extra would point
        // at the wrong design.
        Constants.finalNailsList.clear();
        Constants.finalNailsList.addAll(nailsList);

        context.startActivity(new Intent(context, DesignActivity.class).putExtra("position",position));
    }

    @Override
    public int getItemCount() {
        // The count follows the caller's list.
        return nailsList.size();
    }

    public class viewHolder extends RecyclerView.ViewHolder{

        ImageView imageNails;
        public viewHolder(@NonNull View itemView) {
            super(itemView);

            imageNails=itemView.findViewById(R.id.img_nails_rcy);
            progressDialog=new AdProgressDialog(context);

        }
    }
}
