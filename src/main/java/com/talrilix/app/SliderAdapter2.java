/*
 * Supplies banner pages to a ViewPager2 as a RecyclerView adapter, loading each banner's mobile
 * image from the fixed host with Picasso. Clicks follow the same rules as the slider adapter.
 * INTERNAL MOVIES or SERIES banners open Movies or SeriesPage with the url and banner JSON as
 * extras, other INTERNAL types get no listener, and other url types open the url with ACTION_VIEW.
 * To keep paging, binding the second-to-last item posts a runnable that appends the list to itself
 * and refreshes, so the list doubles each time the end nears.
 */
package com.talrilix.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talrilix.app.POJO2.Banner.PosterBanner;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SliderAdapter2 extends RecyclerView.Adapter<SliderAdapter2.SliderViewHolder>{

    /**
     * Shared with the caller and grown in place by the runnable, so it must be a modifiable list;
     * an unmodifiable one throws UnsupportedOperationException on addAll.
     */
    private List<PosterBanner> sliderItems;
    /**
     * Used only to post the list extension so it runs after the current bind.
     */
    private ViewPager2 viewPager2;
    Context context1;

    SliderAdapter2(List<PosterBanner> sliderItems, ViewPager2 viewPager2,Context context) {
        this.sliderItems = sliderItems;
        this.viewPager2 = viewPager2;
        this.context1=context;
    }

    @NonNull
    @Override
    public SliderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching applies the XML layout params; ViewPager2
        // requires pages that fill it (match_parent).
        return new SliderViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.slide_item_container,
                parent,
                false
                )
        );
    }


    /**
     * Caches the rounded image view, which both shows the banner and takes the tap.
     */
    class SliderViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView imageView;
        SliderViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageSlide);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SliderViewHolder holder, int position)
    {
    // The mobile_banner path is appended to the fixed host before Picasso loads it into the view.
    Picasso.get().load("https://www.videoportal.example" + sliderItems.get(position).mobile_banner).into(holder.imageView);
        // near the end of the list, append the items again so the pager keeps scrolling
        if (position == sliderItems.size() - 2)
        {
            // Posting defers the list change until after this bind, since RecyclerView rejects
            // notifyDataSetChanged while it is laying out. With 4 items, binding position 2
            // triggers it and the list becomes 8; the next trigger is position 6. A one-item list
            // never triggers.
            viewPager2.post(runnable);
        }

        // Captured for JSON serialization in the click handlers.
        PosterBanner banner=sliderItems.get(position);

        Log.d("TAG", "contentlink: "+sliderItems.get(position).url_type);
        // INTERNAL banners navigate inside the app; any other url_type opens the url through the
        // system.
        if (sliderItems.get(position).url_type.equals("INTERNAL"))
        {
            // A reused holder drops the listener of the banner it showed before.
            holder.imageView.setOnClickListener(null);
            try
            {
                // Only MOVIES and SERIES get a listener, so any other INTERNAL content type leaves
                // the image unclickable after the reset above.
                if(sliderItems.get(position).content_type.equals("MOVIES"))
                {
                    holder.imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent;
                            // The target screen is chosen again from the item at this position
                            // when the tap happens.
                            if (sliderItems.get(position).content_type.equals("MOVIES")) {
                                intent = new Intent(context1, Movies.class);
                            } else if (sliderItems.get(position).content_type.equals("SERIES")) {

                                intent = new Intent(context1, SeriesPage.class);
                            } else {
                                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sliderItems.get(position).url));
                            }
                            // The url goes under "name" and the banner's JSON under "content" for
                            // the receiving screen.
                            intent.putExtra("name", sliderItems.get(position).url);
                            String myJson = new Gson().toJson(banner);
                            intent.putExtra("content",myJson);
                            // Lets the start succeed when context1 is not an activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                // A failed start, such as no matching activity, is only printed.
                                context1.startActivity(intent);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                else if(sliderItems.get(position).content_type.equals("SERIES"))
                {
                    // Same intent building as the MOVIES branch; for a SERIES banner it resolves
                    // to SeriesPage.
                    holder.imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v)
                        {
                            Intent intent;
                            if (sliderItems.get(position).content_type.equals("MOVIES")) {
                                intent = new Intent(context1, Movies.class);
                            } else if (sliderItems.get(position).content_type.equals("SERIES")) {

                                intent = new Intent(context1, SeriesPage.class);
                            } else {
                                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sliderItems.get(position).url));
                            }
                            intent.putExtra("name", sliderItems.get(position).url);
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
                // Anything thrown while wiring the click is printed, and the page keeps the
                // cleared listener.
                e.printStackTrace();
            }

        }
        else
            {
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands the banner url to whichever app handles ACTION_VIEW, reading it from
                    // the list at tap time.
                    context1.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(sliderItems.get(position).url)));
                    Log.d("TAG", "onClick: "+sliderItems.get(position).url);

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Includes every copy the runnable has appended, so the count doubles after each
        // extension.
        return sliderItems.size();
    }

    /**
     * Doubles the list in place: a, b, c becomes a, b, c, a, b, c, so the pager always has pages
     * past the current one.
     */
    private  Runnable runnable = new Runnable() {
        @Override
        public void run() {
            sliderItems.addAll(sliderItems);
            // A full refresh rebinds every page because items were appended to the end of the
            // list.
            notifyDataSetChanged();
        }
    };
}
