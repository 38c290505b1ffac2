/*
 * Feeds a RecyclerView of promotional banners from a list of PosterBanner items, each row
 * inflating the banners layout. For every bound row, Picasso loads the poster from a fixed site
 * prefix plus the item's mobile_banner path. The card then gets a click listener chosen by
 * url_type and content_type. INTERNAL banners launch Movies or SeriesPage with the banner's url
 * and its Gson-serialized form as extras, while any other url_type hands the url to the system as
 * an ACTION_VIEW intent. The list and context given to the constructor are kept as they are and
 * read again when a card is clicked.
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

public class AdapterBanners extends RecyclerView.Adapter<AdapterBanners.View_Holder> {

    /**
     * Held by reference and read directly by getItemCount, every bind and every click, so changes
     * to it only show after the adapter is notified.
     */
    private List<PosterBanner> bannerList;
    /**
     * Every activity launched from a card click is started from this context.
     */
    Context context1;

    public AdapterBanners(List<PosterBanner> bannerList, Context context1) {
        this.bannerList = bannerList;
        this.context1 = context1;
    }

    @Override
    public View_Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the layout's params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banners, parent, false);
        return new View_Holder(view);
    }


    @Override
    public void onBindViewHolder(View_Holder holder, @SuppressLint("RecyclerView") final int position) {


        // mobile_banner is appended to a fixed prefix, so it must be a site-relative path. Picasso
        // loads in the background and cancels an earlier request on the same ImageView when a
        // holder is reused.
        Picasso.get().load("https://www.media-portal.example" + bannerList.get(position).mobile_banner).into(holder.img1);
        Log.d("TAG", "onBindViewHolder: " + "https://www.media-portal.example" + bannerList.get(position).mobile_banner);

        // Captured for the click listeners below, which serialize this instance rather than
        // looking the item up again.
        PosterBanner banner = bannerList.get(position);
        Log.d("TAG", "contentlink: " + bannerList.get(position).url_type);

        // Internal banners open an in-app page, anything else opens the URL externally
        if (bannerList.get(position).url_type.equals("INTERNAL")) {
            // A reused holder drops the listener of the banner it showed before.
            holder.card.setOnClickListener(null);
            try {
                // Only MOVIES and SERIES get a listener. Any other content_type leaves the card
                // with no click action after the reset above, and so does a null one, which throws
                // here and is only printed by the outer catch.
                if (bannerList.get(position).content_type.equals("MOVIES")) {
                    try {
                        holder.card.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent i = new Intent(context1, Movies.class);
                                // The receiving activity gets the raw url under name and the whole
                                // banner as JSON under content. The url is read from the list at
                                // click time, using the position fixed at bind.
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

                    // Any url_type other than INTERNAL is resolved by the system to an app that
                    // handles the parsed url.
                    context1.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bannerList.get(position).url)));
                    Log.d("TAG", "onClick: " + bannerList.get(position).url);
                }
            });
        }



    }


    @Override
    public int getItemCount() {
        // The row count follows the list's size, so an empty list shows no banners.
        return bannerList.size();
    }

    /**
     * Static, so it holds no reference to the adapter; it finds the row's views once per inflated
     * layout and is reused across binds.
     */
    public static class View_Holder extends RecyclerView.ViewHolder {
        ImageView search;
        ImageView img1;
        TextView textView;
        CardView card;
        Button btn_trailer;
        public View_Holder(View itemView) {

            super(itemView);
            img1 = itemView.findViewById(R.id.img1);
            textView = itemView.findViewById(R.id.textView2);
            card = itemView.findViewById(R.id.card);
            btn_trailer = itemView.findViewById(R.id.btn_trailer);

        }
    }


}
