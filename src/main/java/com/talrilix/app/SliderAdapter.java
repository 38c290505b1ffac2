/*
 * Feeds a list of poster banners to an auto image slider, one page per banner. Each bind loads the
 * banner's mobile image from the fixed host with Glide, then sets the card's click. INTERNAL
 * banners whose content type is MOVIES or SERIES open the Movies or SeriesPage screen, passing the
 * banner's url and its Gson JSON as extras. Other INTERNAL banners get no click, and every other
 * url type opens the url with ACTION_VIEW. The constructor keeps the caller's list reference, so
 * getCount reflects that list as it changes.
 */
package com.talrilix.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.talrilix.app.POJO2.Banner.PosterBanner;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.List;

public class SliderAdapter extends SliderViewAdapter<SliderAdapter.SliderAdapterViewHolder> {

    // banners shown in the slider
    private final List<PosterBanner> bannerList;
    /**
     * Context used to start screens from clicks; the INTERNAL intents add FLAG_ACTIVITY_NEW_TASK
     * so a non-activity context can start them too.
     */
    Context context1;

    // Constructor
    public SliderAdapter(Context context , List<PosterBanner> sliderDataArrayList) {
        this.bannerList = sliderDataArrayList;
        this.context1=context;
    }

    @Override
    public SliderAdapterViewHolder onCreateViewHolder(ViewGroup parent) {
        // With a null root, the root layout params declared in slider_layout are not applied to
        // the inflated view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.slider_layout, null);
        return new SliderAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SliderAdapterViewHolder viewHolder, final int position) {

        Glide.with(viewHolder.itemView).load("https://www.videoportal.example" + bannerList.get(position).mobile_banner).fitCenter().into(viewHolder.imageViewBackground);
        // Captured for the click handlers, which serialize it to JSON.
        PosterBanner banner=bannerList.get(position);
        Log.d("TAG", "contentlink: "+bannerList.get(position).url_type);
        // INTERNAL banners navigate inside the app; any other url_type opens the banner url
        // through the system.
        if (bannerList.get(position).url_type.equals("INTERNAL"))
        {
            // A reused holder drops the listener of the banner it showed before.
            viewHolder.card.setOnClickListener(null);
            try
            {
                // Only MOVIES and SERIES get a listener, so any other INTERNAL content type leaves
                // the card unclickable after the reset above.
                if(bannerList.get(position).content_type.equals("MOVIES"))
                {
                    viewHolder.card.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v)
                        {
                            Intent intent;
                            // The target screen is picked again from the banner at this position
                            // when the tap happens.
                            if (bannerList.get(position).content_type.equals("MOVIES")) {
                                intent = new Intent(context1, Movies.class);
                            } else if (bannerList.get(position).content_type.equals("SERIES")) {
                                intent = new Intent(context1, SeriesPage.class);
                            } else {
                                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bannerList.get(position).url));
                            }
                            // The receiving screen gets the url under "name" and the whole banner
                            // as JSON under "content".
                            intent.putExtra("name", bannerList.get(position).url);
                            String myJson = new Gson().toJson(banner);
                            intent.putExtra("content",myJson);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                // A failed start, such as no matching activity, is only printed,
                                // so the tap does nothing.
                                context1.startActivity(intent);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                else if(bannerList.get(position).content_type.equals("SERIES"))
                {
                    // Same intent building as the MOVIES branch; for a SERIES banner it resolves
                    // to SeriesPage.
                    viewHolder.card.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v)
                        {
                            Intent intent;
                            if (bannerList.get(position).content_type.equals("MOVIES")) {
                                intent = new Intent(context1, Movies.class);
                            } else if (bannerList.get(position).content_type.equals("SERIES")) {

                                intent = new Intent(context1, SeriesPage.class);
                            } else {
                                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bannerList.get(position).url));
                            }
                            intent.putExtra("name", bannerList.get(position).url);

                            String myJson = new Gson().toJson(banner);
                            intent.putExtra("content",myJson);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                context1.startActivity(intent);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                }

            }catch (Exception | Error e)
            {
                // Exceptions and Errors while wiring the INTERNAL click are printed, and the page
                // stays bound with the listener cleared above.
                e.printStackTrace();
            }

        }
        else
        {
            // Opens the url with ACTION_VIEW through whichever installed app handles it; the url
            // is read from the list when tapped.
            viewHolder.card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    context1.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bannerList.get(position).url)));
                    Log.d("TAG", "onClick: "+bannerList.get(position).url);

                }
            });
        }

    }

    /**
     * Returns the current size of the list passed to the constructor, read on each call.
     */
    @Override
    public int getCount() {
        //slider view count could be dynamic size
        return bannerList.size();
    }

    /**
     * Holds the image and card views found once per inflated page, so each bind only updates them.
     */
    static class SliderAdapterViewHolder extends SliderViewAdapter.ViewHolder {

        ImageView imageViewBackground;

        CardView card;
        /**
         * Passed to Glide.with, which ties the image load to the lifecycle of the screen hosting
         * this view.
         */
        View itemView;
        public SliderAdapterViewHolder(View itemView) {
            super(itemView);
            imageViewBackground = itemView.findViewById(R.id.myimage);
            card=itemView.findViewById(R.id.card);
            this.itemView = itemView;
        }
    }

}
