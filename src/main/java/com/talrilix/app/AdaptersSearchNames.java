package com.talrilix.app;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.talrilix.app.POJO2.Home.CategoryItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Search results list. The filter narrows the shown items by name while keeping the full set for
 * later searches.
 */
public class AdaptersSearchNames extends RecyclerView.Adapter<AdaptersSearchNames.ViewHolder> implements Filterable {
   /**
    * The list currently displayed. The filter replaces it wholesale.
    */
   private List<CategoryItem> contents;
   Context context1;
    /**
     * Unfiltered source for every search. Filtering builds new lists and never changes this one,
     * so clearing the query restores it.
     */
    List<CategoryItem> mStringFilterList;
    ValueFilter valueFilter;



    public AdaptersSearchNames(List<CategoryItem> contents, Context context1) {
        this.contents = contents;
        this.context1 = context1;
        this.mStringFilterList = contents;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.searchbar_items,parent,false);
        return new AdaptersSearchNames.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Picasso.get().load("https://www.media-host.example"+contents.get(position).poster_small_horizontal_image).into(holder.poster);
       holder.name.setText(contents.get(position).name);
        CategoryItem item =contents.get(position);
       holder.cards.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               if (contents.get(position).content_type.equals("series")){
                   Intent in =new Intent(context1, SeriesPage.class);
                   in.putExtra("poster_small_vertical_image", "poster_small_vertical_image");
                   in.putExtra("content", new Gson().toJson(item));
                   context1.startActivity(in);
               }else if (contents.get(position).content_type.equals("movies")){
                   Intent in =new Intent(context1, Movies.class);
                   in.putExtra("poster_small_vertical_image", "poster_small_vertical_image");
                   in.putExtra("content", new Gson().toJson(item));
                   context1.startActivity(in);
               }
           }
       });
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }


    /**
     * One filter instance is created lazily and reused for every query.
     */
    public Filter getFilter() {
        if (valueFilter == null) {
            valueFilter = new ValueFilter();
        }
        return valueFilter;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView poster;
        TextView name;
        CardView cards;

        public ViewHolder(@NonNull View v) {
            super(v);

            poster=v.findViewById(R.id.img1);
            name=v.findViewById(R.id.text1);
            cards=v.findViewById(R.id.cards);


        }
    }

    private class ValueFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            if (constraint != null && constraint.length() > 0) {
                try {
                    List<CategoryItem> filterList = new ArrayList<>();
                    for (int i = 0; i < mStringFilterList.size(); i++) {
                        // A title with no name matches no query.
                        if (mStringFilterList.get(i).name != null && (mStringFilterList.get(i).name.toUpperCase(Locale.ROOT))
                                .contains(constraint.toString().toUpperCase(Locale.ROOT))) {
                            filterList.add(mStringFilterList.get(i));
                        }
                    }
                    results.count = filterList.size();
                    results.values = filterList;
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }

            } else {
                results.count = mStringFilterList.size();
                results.values = mStringFilterList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            try {
                contents = (List<CategoryItem>) results.values;
                notifyDataSetChanged();
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }

    }
}
