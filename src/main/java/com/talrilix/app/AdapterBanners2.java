/*
 * Binds PosterBanner items to cards inflated from the banners layout, loading each card's picture
 * with Picasso from a fixed site prefix joined to mobile_banner. Clicks are routed by url_type:
 * INTERNAL cards open Movies for MOVIES content or SeriesPage for SERIES content, passing the
 * banner url and a Gson JSON copy of the banner. Every other url_type sends the url out through an
 * ACTION_VIEW intent. Its View_Holder looks up only the image, card and trailer button, leaving
 * the search and text fields unset.
 */
package com.talrilix.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.talrilix.app.POJO2.Banner.PosterBanner;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterBanners2 extends RecyclerView.Adapter<AdapterBanners2.View_Holder> {
    /**
     * Read on each bind, count and click and never copied, so edits to the caller's list need an
     * adapter notify before they appear.
     */
    private List<PosterBanner> bannerList;
    /**
     * Context from which every click-launched activity is started.
     */
    Context context1;

    public AdapterBanners2(List<PosterBanner> bannerList, Context context1) {
        this.bannerList = bannerList;
        this.context1 = context1;
    }

    @Override
    public View_Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, since RecyclerView attaches the row; the parent only
        // supplies layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banners, parent, false);
        return new View_Holder(view);
    }

    @Override
    public void onBindViewHolder(View_Holder holder, @SuppressLint("RecyclerView") final int position) {
        // mobile_banner must be a path under the fixed prefix. Picasso fetches in the background
        // and replaces any pending load for img1 when the holder is reused.
        Picasso.get().load("https://www.media-portal.example" + bannerList.get(position).mobile_banner).into(holder.img1);
        Log.d("TAG", "onBindViewHolder: " + "https://www.media-portal.example" + bannerList.get(position).mobile_banner);

        // This object, fixed at bind time, is what the listeners turn into JSON.
        PosterBanner banner = bannerList.get(position);
        Log.d("TAG", "contentlink: " + bannerList.get(position).url_type);

        // Internal banners open an in-app page, anything else opens the URL externally
        if (bannerList.get(position).url_type.equals("INTERNAL")) {
            // A reused holder drops the listener of the banner it showed before.
            holder.card.setOnClickListener(null);
            try {
                // With a content_type other than MOVIES or SERIES, no listener is set, so after
                // the reset the card ignores taps. A null content_type throws here and is printed
                // by the outer catch, with the same result.
                if (bannerList.get(position).content_type.equals("MOVIES")) {
                    try {
                        holder.card.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent i = new Intent(context1, Movies.class);
                                // The url goes under name and the JSON banner under content; the
                                // list lookup happens on click, using the bound position.
                                i.putExtra("name", bannerList.get(position).url);
                                i.putExtra("content", new Gson().toJson(banner));
                                context1.startActivity(i);


                            }
                        });
                    } catch (Exception | Error e) {
                        e.printStackTrace();
                    }
                } else if (bannerList.get(position).content_type.equals("SERIES")) {
                    try {
                        holder.card.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent i = new Intent(context1, SeriesPage.class);
                                i.putExtra("name", bannerList.get(position).url);
                                i.putExtra("content", new Gson().toJson(banner));
                                context1.startActivity(i);
                                Log.d("TAG", "onClick: " + new Gson().toJson(banner));

                            }
                        });
                    } catch (Exception | Error e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        } else {
            holder.card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Any url_type other than INTERNAL is handed to the system, which picks an app
                    // able to view the parsed url.
                    context1.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bannerList.get(position).url)));
                    Log.d("TAG", "onClick: " + bannerList.get(position).url);
                }
            });
        }


    }




    @Override
    public int getItemCount() {
        // An empty list yields no rows.
        return bannerList.size();
    }

    /**
     * Static holder with no adapter reference; its view lookups run once per inflated row.
     */
    public static class View_Holder extends RecyclerView.ViewHolder {
        ImageView search;
        TextView textView;
        ImageView img1;
        CardView card;
        Button btn_trailer;
        public View_Holder(View itemView) {

            super(itemView);
            img1 = itemView.findViewById(R.id.img1);
            card = itemView.findViewById(R.id.card);
            btn_trailer = itemView.findViewById(R.id.btn_trailer);

        }
    }
}
