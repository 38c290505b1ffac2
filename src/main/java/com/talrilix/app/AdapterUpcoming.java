package com.talrilix.app;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.talrilix.app.POJO2.Upcoming.Result;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Rows for upcoming titles: poster, metadata, release label and an optional trailer button.
 */
public class AdapterUpcoming extends RecyclerView.Adapter<AdapterUpcoming.ViewHolder> {
    List<Result> upcomings1;
    Context context;


    public AdapterUpcoming(Context context, List<Result> upcomings1) {
        this.context = context;
        this.upcomings1 = upcomings1;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_upcomming_next, parent, false);
        return new AdapterUpcoming.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Picasso.get().load("https://www.media-host.example" + upcomings1.get(position).poster_large_horizontal_image).into(holder.img1);
        Picasso.get().load("https://www.media-host.example" + upcomings1.get(position).poster_large_horizontal_image).into(holder.img2);
        holder.name.setText(upcomings1.get(position).name);
        holder.age.setText(upcomings1.get(position).age_rating);
        // Keeps the leading "yyyy-MM-dd" part of the timestamp. The string must be at least 10
        // characters long.
        holder.date.setText(upcomings1.get(position).created.substring(0,10));
        holder.lang.setText(upcomings1.get(position).language);
        // Only the first genre is shown. The genres list must not be empty.
        holder.genres.setText(upcomings1.get(position).genres.get(0).name);
        holder.description.setText(upcomings1.get(position).description);
        holder.starring.setText(upcomings1.get(position).star_cast);
        holder.directors.setText(upcomings1.get(position).director_name);

        // The flags arrive as strings. Putting the literal first makes a null flag count as "not
        // true" instead of throwing.
        if ("true".equals(upcomings1.get(position).coming_soon_flag)) {
            holder.date.setText("Coming Soon");
            holder.releaseOn.setText("");


        } else {

            // release_date_time must begin with "yyyy-MM-dd". It is reformatted to day and short
            // English month, e.g. a value whose month part is 03 and day part is 07 becomes "07
            // Mar".
            String releaseDate = upcomings1.get(position).release_date_time;
            releaseDate = releaseDate.substring(0, 10);

            SimpleDateFormat displayFormat = new SimpleDateFormat("dd MMM", Locale.ENGLISH);
            SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd");

            Date date = null;
            try {
                date = serverFormat.parse(releaseDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String releaseDay = displayFormat.format(date);
            holder.date.setText("Releasing on: "+releaseDay);

        }

        // Only the exact string "false" hides the trailer button. Any other value, including null,
        // shows it, so a reused row shows it again.
        if("false".equals(upcomings1.get(position).show_trailer_flag)){
            holder.play.setVisibility(View.GONE);
        } else {
            holder.play.setVisibility(View.VISIBLE);
        }


        // Captured so the trailer screen receives this row's link and name.
        Result upcoming=upcomings1.get(position);
        holder.play.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    Intent in = new Intent(context , MainActivity7.class);
                    in.putExtra("link", upcoming.trailer_link);
                    in.putExtra("name", upcoming.name);
                    context.startActivity(in);
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
            }
        });



    }

    @Override
    public int getItemCount() {
        return upcomings1.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img1, img2, play;
        TextView date,name,age,lang,genres,description,starring,directors,releaseOn;
        PlayerView playerView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img1 = itemView.findViewById(R.id.img11);
            img2 = itemView.findViewById(R.id.img22);
            date=itemView.findViewById(R.id.text444);
            age=itemView.findViewById(R.id.text5);
            lang=itemView.findViewById(R.id.text20);
            genres=itemView.findViewById(R.id.text22);
            description=itemView.findViewById(R.id.text2);
            starring=itemView.findViewById(R.id.text11);
            directors=itemView.findViewById(R.id.text13);
            play=itemView.findViewById(R.id.img34);
            releaseOn=itemView.findViewById(R.id.text3);
            name=itemView.findViewById(R.id.name);
        }
    }

}
