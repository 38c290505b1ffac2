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
import com.talrilix.app.POJO2.Home.CategoryItem;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Horizontal row of "watch next" posters. Each opens the series or movie page for its item.
 */
public class AdapterWatchnext extends RecyclerView.Adapter<AdapterWatchnext.ViewHolder> {
    Context context;
    List<CategoryItem> watchnextmovies;

    public AdapterWatchnext(Context context, List<CategoryItem> watchnextmovies) {
        this.context = context;
        this.watchnextmovies = watchnextmovies;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.chlidcategoies_row,parent,false);
        return new AdapterWatchnext.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Relative poster paths are joined to the media host. The placeholder shows while the
        // image loads or if it fails.
        Picasso.get().load("https://www.media-host.example" + watchnextmovies.get(position).poster_small_vertical_image).placeholder(R.drawable.mbk).into(holder.poster);
        // Captured so the click serialises the item bound at this time.
        CategoryItem item=watchnextmovies.get(position);
        holder.poster.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only "series" and "movies" navigate. content_type must be non-null. Other values
                // leave the tap without effect.
                if (watchnextmovies.get(position).content_type.equals("series")) {
                    Intent in = new Intent(context, SeriesPage.class);
                    in.putExtra("poster_small_vertical_image", "poster_small_vertical_image");
                    in.putExtra("content", new Gson().toJson(item));
                    context.startActivity(in);
                } else if (watchnextmovies.get(position).content_type.equals("movies")) {
                    Intent in = new Intent(context, Movies.class);
                    in.putExtra("poster_small_vertical_image", "poster_small_vertical_image");
                    in.putExtra("content", new Gson().toJson(item));
                    context.startActivity(in);
                }
            }
        });

    }



    @Override
    public int getItemCount() {
        return watchnextmovies.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView poster;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            poster=itemView.findViewById(R.id.img);

        }
    }
}
