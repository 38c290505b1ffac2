package com.talrilix.app;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.talrilix.app.POJO2.Premium.Result;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Grid of premium posters. Tapping one opens the series or movie page depending on the item's
 * content type.
 */
public class AdapterPremium  extends  RecyclerView.Adapter<AdapterPremium.View_Holder>{
    List<Result> resultList;
    Context context;

    public AdapterPremium(List<Result> resultList, Context context) {
        this.resultList = resultList;
        this.context = context;
    }

    @NonNull
    @Override
    public AdapterPremium.View_Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.premium_view,parent,false);
        return new AdapterPremium.View_Holder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull View_Holder holder, int position) {
        try {
            // Image paths from the server are relative and are appended to the fixed media host.
            Picasso.get().load("https://www.media-host.example" + resultList.get(position).poster_small_vertical_image).into(holder.posters);
            // Captured so the click serialises the item bound at this time.
            Result item=resultList.get(position);
            holder.posters.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Only "series" and "movies" navigate. Any other content type makes the tap do
                    // nothing. content_type must be non-null for equals to be called.
                    if (resultList.get(position).content_type.equals("series")) {
                        Intent in = new Intent(context, SeriesPage.class);
                        // The value sent equals its own key, not an image path.
                        in.putExtra("poster_small_vertical_image", "poster_small_vertical_image");
                        in.putExtra("content", new Gson().toJson(item));
                        context.startActivity(in);
                    } else if (resultList.get(position).content_type.equals("movies")) {
                        Intent in = new Intent(context, Movies.class);
                        in.putExtra("poster_small_vertical_image", "poster_small_vertical_image");
                        in.putExtra("content", new Gson().toJson(item));
                        context.startActivity(in);
                    }
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }



    @Override
    public int getItemCount() {
        return resultList.size();
    }

    public class View_Holder extends RecyclerView.ViewHolder{

        ImageView posters;

        public View_Holder(@NonNull View itemView) {
            super(itemView);

            posters=itemView.findViewById(R.id.img_poster);

        }
    }
}
