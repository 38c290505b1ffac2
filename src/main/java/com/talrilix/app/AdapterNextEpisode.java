/*
 * Lists episodes inside the player screen with poster, "E"-prefixed number, duration and
 * description. Membership and series name come from SeriesPage's static instance at bind time.
 * Tapping a poster with membership "true" finishes the current MainPlayerActivity and starts a new
 * one for that episode; otherwise Subscribeplans opens.
 */
package com.talrilix.app;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talrilix.app.POJO2.Series.EpisodesSet;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Objects;

public class AdapterNextEpisode extends RecyclerView.Adapter<AdapterNextEpisode.ViewHolder> {
    Context context1;
    private List<EpisodesSet> episodes1;

    /**
     * Keeps the caller's list reference rather than a copy of it.
     */
    public AdapterNextEpisode(List<EpisodesSet> episodes, Context context) {
        episodes1 = episodes;
        context1 = context;

    }

    /**
     * Caches the nextepisodemedia views once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView vs;
        private TextView n;
        private TextView  no;
        private TextView  time;
        private TextView  des;
        private TextView free;



        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            vs =itemView.findViewById(R.id.video1);
            n = itemView.findViewById(R.id.name);
            no = itemView.findViewById(R.id.number);
            time = itemView.findViewById(R.id.time);
            des = itemView.findViewById(R.id.desc);
        }
    }
    @NonNull
    @Override
    public AdapterNextEpisode.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view1 = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.nextepisodemedia, parent, false);
        return new ViewHolder(view1);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterNextEpisode.ViewHolder holder, int position) {
        Picasso.get()
                .load("https://www.streaming-site.example"+episodes1.get(position).poster_small_horizontal_image)
                .into(holder.vs);
        holder.n.setText(episodes1.get(position).name);
        // For example, an episode_number of 4 shows as "E4".
        holder.no.setText(String.format("E%s", episodes1.get(position).episode_number));
        holder.time.setText(episodes1.get(position).duration);
        holder.des.setText(episodes1.get(position).description);

        // Read once per bind, so a membership change shows only after the row rebinds.
        String active = SeriesPage.getActivityInstance().getActiveMembership();
        String seriesName =SeriesPage.getActivityInstance().getSeriesName();
        Log.d("TAG", "namesssss: "+active+" mem "+ seriesName);

        EpisodesSet temp = episodes1.get(position);

        holder.vs.setOnClickListener(v -> {
            Intent intent;
            // Only "true" from getActiveMembership() allows playback. Any other value, including null, opens
            // Subscribeplans.
            if (Objects.equals(active, "true")) {
                ((MainPlayerActivity)context1).finish();
                // The cast needs context1 to be a MainPlayerActivity. The new launch carries the
                // series name, link and title but no downloadvalue or extraInfo extras.
                intent = new Intent(context1, MainPlayerActivity.class);
                intent.putExtra("kksss", seriesName);
                intent.putExtra("link", temp.video_link);
                Log.d("TAG", "onClick: video_link   " + temp.video_link);
                intent.putExtra("name", temp.name);
            } else {
                intent = new Intent(context1, Subscribeplans.class);
            }
            // The same startActivity call launches either the player or Subscribeplans, whichever
            // intent the branch above built.
            context1.startActivity(intent);

        });

    }

    @Override
    public int getItemCount() {
        return episodes1.size();
    }
}
