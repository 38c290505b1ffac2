/*
 * Lists the user's downloaded episodes, each row showing poster, name and time. A row switches
 * from its downloading label to play and remove controls once the episode's link matches a
 * completed entry in the shared media3 download index. Every bind also rescans the index, logs
 * failed, downloading and queued entries, and fires a GetUserInfo request whose response sets the
 * adapter-wide membership fields read by the Play button. Play opens MainPlayerActivity for
 * members with an active plan, otherwise Subscribeplans. Remove asks for confirmation, then hands
 * the item and its position to the owner's AdapterDownloadOnclickListner, which does the removal.
 */
package com.talrilix.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadCursor;
import androidx.media3.exoplayer.offline.DownloadIndex;
import androidx.recyclerview.widget.RecyclerView;

import com.talrilix.app.Database.DownloadVideoInfo;
import com.talrilix.app.Network.Webservice3;
import com.talrilix.app.POJO2.GetUserInfo.Root;
import com.talrilix.app.utils.DownloadUtil;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdapterDownload extends RecyclerView.Adapter<AdapterDownload.ViewHolder> {
    Context context1;
    private List<DownloadVideoInfo> episodes1;
    /**
     * Request URIs of completed downloads, filled on each bind and shared by all rows. This class
     * only adds to it, so a link stays here once it has been seen as completed.
     */
    Set<String> set = new HashSet<String>();
    boolean getvalue = false;
    /**
     * Owner callback that performs deletion; this adapter never edits episodes1 itself.
     */
    AdapterDownloadOnclickListner adapterDownloadOnclickListner;

    /**
     * Written by whichever GetUserInfo response arrives last and read by every row's Play button;
     * active stays null until a response with a body arrives.
     */
    String active, Phone;

    public AdapterDownload(List<DownloadVideoInfo> episodes1, Context context1, AdapterDownloadOnclickListner adapterDownloadOnclickListner
    ) {
        this.episodes1 = episodes1;
        this.context1 = context1;
        this.adapterDownloadOnclickListner = adapterDownloadOnclickListner;
    }

    @NonNull
    @Override
    public AdapterDownload.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.downloadviewlist, parent, false);
        return new ViewHolder(view);
    }




    /**
     * Asks before deleting. The position given, the row's position when Remove was tapped, picks
     * the item passed to removeVideo.
     */
    public void showPopUp(View v, int position) {
        AlertDialog.Builder builder;
        // The dialog takes its context from the tapped view's root rather than context1, and is
        // themed with MyAlertDialogStyle.
        builder = new AlertDialog.Builder(v.getRootView().getContext(), R.style.MyAlertDialogStyle);
        builder.setIcon(R.drawable.mbk);
        builder.setTitle("Delete Video");
        builder.setMessage("Do you want " +
                "to " +
                "delete video.?");
        builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg1) {
                // position is the value captured when the dialog was built. The callback gets both
                // item and index so it can update its list and notify the adapter.
                adapterDownloadOnclickListner.removeVideo(episodes1.get(position), position);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg1) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterDownload.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // DownloadUtil's one DownloadManager is shared by every bind. Only its index is read here.
        DownloadIndex downloadIndex = DownloadUtil.getDownloadManager(context1).getDownloadIndex();


        // Collect the URIs of all completed downloads
        try {
            // A read failure here is rethrown unchecked and ends the bind, unlike the three
            // logging scans below, which only print their errors.
            DownloadCursor cursor = downloadIndex.getDownloads(Download.STATE_COMPLETED);
            while (cursor.moveToNext()) {
                Download download = cursor.getDownload();
                download.request.uri.getLastPathSegment();
                // String.valueOf gives the Uri's string form, and Elink must equal it exactly for
                // the row to count as downloaded.
                String downloadUri = String.valueOf(download.request.uri);

                set.add(downloadUri);
            }
            cursor.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        Log.d("TAG", "onBindViewHolder: set.size() " + set.size() + " " + Arrays.toString(set.toArray()));

        try {
            // The failed, downloading and queued scans only log; they do not change what the row
            // shows.
            DownloadCursor downloads = downloadIndex.getDownloads(Download.STATE_FAILED);
            while (downloads.moveToNext()) {
                Download download = downloads.getDownload();
                String name = download.request.uri.getLastPathSegment();

                Log.d("TAG", "onBindViewHolder: STATE_FAILED " + download.request.uri + "  " + name);
            }
            downloads.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            DownloadCursor downloads = downloadIndex.getDownloads(Download.STATE_DOWNLOADING);
            while (downloads.moveToNext()) {
                Download download = downloads.getDownload();
                String name = download.request.uri.getLastPathSegment();

                Log.d("TAG", "onBindViewHolder: STATE_DOWNLOADING " + download.request.uri + "  " + name);
            }
            downloads.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            DownloadCursor downloads = downloadIndex.getDownloads(Download.STATE_QUEUED);
            while (downloads.moveToNext()) {
                Download download = downloads.getDownload();
                String name = download.request.uri.getLastPathSegment();

                Log.d("TAG", "onBindViewHolder: STATE_QUEUED " + download.request.uri + "  " + name);
            }
            downloads.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Show the play and remove controls once this episode has finished downloading. A reused
        // holder starts again from the downloading label.
        holder.DownloadingStatus.setVisibility(View.VISIBLE);
        holder.DownloadingPlay.setVisibility(View.GONE);
        holder.Remove.setVisibility(View.GONE);
        for (String s : set) {
            // Objects.equals tolerates a null Elink, which then never matches. With the set
            // holding the URIs of two finished episodes, only rows whose Elink is the same string
            // as one of them show Play and Remove.
            if (Objects.equals(s, episodes1.get(position).Elink)) {
                holder.DownloadingStatus.setVisibility(View.GONE);
                holder.DownloadingPlay.setVisibility(View.VISIBLE);
                holder.Remove.setVisibility(View.VISIBLE);
            }

        }

        // imgUrl is a path appended to the fixed site prefix.
        Picasso.get().load("https://www.media-portal.example" + episodes1.get(position).imgUrl).into(holder.Poster);

        holder.Name.setText(episodes1.get(position).EName);
        // The second text view is filled with ETime.
        holder.Category.setText(episodes1.get(position).ETime);
        // Captured so the Play click uses this bind's item.
        DownloadVideoInfo temp = episodes1.get(position);

        try {
            String backingFile = "UserInfo";
            SharedPreferences shared = context1.getSharedPreferences(backingFile, Context.MODE_PRIVATE);
            // With no stored token, the Authorization header becomes just the Token prefix.
            String token_value = (shared.getString("token", ""));
            Map<String, String> headers = new HashMap<>();
            headers.put("Accept", "*/*");
            headers.put("User-Agent", "Thunder Client (https://www.thunderclient.com)");
            headers.put("Authorization", "Token " + token_value);

            // One request per bind. The callback writes adapter-wide fields, so the response that
            // lands last decides membership for every row, and no row is rebound when it arrives.
            Call<Root> call = Webservice3.getClient3().GetUserInfo(headers);
            call.enqueue(new Callback<Root>() {
                @Override
                public void onResponse(Call<Root> call, Response<Root> response) {
                    // A missing body shows a toast and leaves active and Phone at their earlier
                    // values.
                    if (response.body() == null) {
                        Toast.makeText(context1, "Error", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Membership arrives as a string and is later compared with "true".
                    active = response.body().result.has_active_membership;
                    Phone = response.body().result.phone;
                    Log.d("TAG", "onResponse: " + response.body().result);
                    Log.d("TAG", "onResponse: active  " + active);
                }

                @Override
                public void onFailure(Call<Root> call, Throwable t) {
                    Log.d("TAG", "onFailure: " + t.getLocalizedMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.DownloadingPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Only members with an active plan may play downloads
                if (Objects.equals(active, "true")) {

                    Intent intent = new Intent(context1, MainPlayerActivity.class);
                    // NEW_TASK lets the launch work even when context1 is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("link", temp.Elink);
                    // Sent as the string "true", not as a boolean extra.
                    intent.putExtra("downloadvalue", "true");
                    context1.startActivity(intent);
                }  else {
                    // Also reached while active is still null before any response, so an early tap
                    // opens the plans page even for a member.
                    Intent intent = new Intent(context1, Subscribeplans.class);
                    context1.startActivity(intent);

                }
            }
        });

        holder.Remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the holder's current adapter position, which follows rows removed above it.
                showPopUp(v, holder.getAdapterPosition());

            }
        });

    }

    @Override
    public int getItemCount() {

        // Logs on every call, and RecyclerView calls this often.
        Log.d("TAG", "getItemCount: " + episodes1.size());

        return episodes1.size();
    }

    /**
     * Inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView Poster;
        ImageView Remove;
        TextView Name, Category;
        TextView DownloadingStatus;
        ImageView DownloadingPlay;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            DownloadingStatus = itemView.findViewById(R.id.downloadingText);
            Poster = itemView.findViewById(R.id.dimg);
            Remove = itemView.findViewById(R.id.remove_video);
            Name = itemView.findViewById(R.id.txt_downloadMovieName);
            Category = itemView.findViewById(R.id.txt_Category);
            DownloadingPlay = itemView.findViewById(R.id.downloadingTextPlay);

        }

        /**
         * Sets the poster from a drawable resource id instead of the Picasso load done in
         * onBindViewHolder.
         */
        public void setData(int img1) {
            Poster.setImageResource(img1);
        }
    }

    /**
     * Implemented by the screen that owns the list. Rows change only if that side edits the list
     * object this adapter holds and then notifies it, because the adapter never modifies
     * episodes1.
     */
    interface AdapterDownloadOnclickListner {
        void removeVideo(DownloadVideoInfo downloadVideoInfo, int position);
    }
}
