/*
 * Binds each episode into a list row, loading its poster with Picasso and filling in the name,
 * number, duration and description. Each bind reads the saved token, asks the user-info service
 * for membership, and reads the series name, age rating and extra info from the current SeriesPage
 * instance. A poster tap passes through login, membership and age checks before opening
 * MainPlayerActivity offline or streaming, as DownloadTracker reports. Completed downloads in the
 * DownloadManager index decide whether the row's download button shows, and tapping that button
 * hands the episode to the listener.
 */
package com.talrilix.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.OptIn;
import androidx.media3.common.MediaItem;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadCursor;
import androidx.media3.exoplayer.offline.DownloadIndex;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrilix.app.Network.Webservice3;
import com.talrilix.app.POJO2.GetUserInfo.Root;
import com.talrilix.app.POJO2.Series.EpisodesSet;
import com.talrilix.app.utils.DownloadTracker;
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

public class AdapterEpisodes extends RecyclerView.Adapter<AdapterEpisodes.ViewHolder> {
    /**
     * Every click reuses these two fields: intent1 carries offline player launches, and intent
     * carries streaming or subscription launches.
     */
    Intent intent,intent1;
    /**
     * Receives the tapped episode when the download button is pressed with a token present; this
     * adapter does not start the download itself.
     */
    AdapterEpisodeOnclickListner adapterEpisodeOnclickListner;

    public interface  AdapterEpisodeOnclickListner {
        void downloadVideo(EpisodesSet episodesSet);
    }

    /**
     * Reassigned from DownloadUtil on every play tap, just before the isDownloaded check that
     * picks offline or streaming mode.
     */
    public DownloadTracker downloadTracker;
    /**
     * Written only inside the GetUserInfo callback and shared by all rows, so the latest response
     * wins; active stays null until the first successful response, and it is compared with the
     * string "true".
     */
    String active,Phone;
    Context context1;
    /**
     * Refreshed from the "UserInfo" preferences on every bind; an empty string means no logged-in
     * user, and the click handlers read this field at click time.
     */
    String token;
    /**
     * URI strings of completed downloads; each bind adds to it and nothing clears it, so entries
     * from earlier binds stay.
     */
    Set<String> set=new HashSet<>();
    private List<EpisodesSet> userList2;

    /**
     * Keeps the caller's list reference, so getItemCount and every bind follow that list as it
     * stands.
     */
    public AdapterEpisodes(List<EpisodesSet> userList2, Context context, AdapterEpisodeOnclickListner adapterEpisodeOnclickListner) {
        this.userList2 = userList2;
        context1 = context;
        this.adapterEpisodeOnclickListner = adapterEpisodeOnclickListner;

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view1 = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_main8, parent, false);
        return new ViewHolder(view1);
    }


    @OptIn(markerClass = UnstableApi.class)
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The episode's poster path is appended to the site's base address, and Picasso loads it
        // into the image asynchronously.
        Picasso.get()
                .load("https://www.streaming-site.example" + userList2.get(position).poster_small_horizontal_image)
                .into(holder.vs);

        holder.n.setText(userList2.get(position).name);
        // For example, an episode_number of 3 shows as "Episode 3".
        holder.no.setText(String.format("Episode %s", userList2.get(position).episode_number));
        holder.time.setText(userList2.get(position).duration);
        holder.des.setText(userList2.get(position).description);

        // Read at bind time from SeriesPage's static instance and captured by the click lambdas,
        // so a SeriesPage instance must exist whenever a row binds.
        String mem = SeriesPage.getActivityInstance().getSeriesName();
        String ageRate = SeriesPage.getActivityInstance().getAgeRate();
        String extraInfo = SeriesPage.getActivityInstance().getExtraInfo();

        try {
            // Falls back to "" when no token is stored, which the later checks treat as logged
            // out.
            token = context1.getSharedPreferences("UserInfo", Context.MODE_PRIVATE).getString("token", "");
                    // Logs only whether a token exists, not its value.
                    Log.d("TAG", "Token series : "+(Objects.equals(token, "") ? "none" : "set"));
                    Map<String,String> map = new HashMap<>();
                    map.put("Accept","*/*");
                    map.put("User-Agent","Thunder Client (https://www.thunderclient.com)");
                    // The request goes out without an Authorization header when there is no token.
                    if(!Objects.equals(token, "")) {
                        map.put("Authorization", "Token " + token);
                    }
                    // enqueue returns at once and the callback runs later, so there is one request
                    // per bind and active may still be unset when the user taps.
                    Webservice3.getClient3().GetUserInfo(map)
                            .enqueue(new Callback<Root>() {
                                @Override
                                public void onResponse(Call<com.talrilix.app.POJO2.GetUserInfo.Root> call, Response<com.talrilix.app.POJO2.GetUserInfo.Root> response) {
                                    // With no body, active and Phone keep their previous values.
                                    if(response.body()!=null){
                                        active =response.body().result.has_active_membership;
                                        Phone =response.body().result.phone;
                                        Log.d("TAG", "onResponse: "+response.body().result);
                                        Log.d("TAG", "onResponse: active  "+active );

                                    }
                                }

                                @Override
                                public void onFailure(Call<com.talrilix.app.POJO2.GetUserInfo.Root> call, Throwable t) {
                                    Log.d("TAG", "onFailure: "+t.getLocalizedMessage());
                                }
                            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The lambda uses this captured episode, not a later lookup by position.
        EpisodesSet temp = userList2.get(position);
        holder.vs.setOnClickListener(v -> {
                        // An empty token sends the user to MainActivity with a "login" extra
                        // instead of playing.
                        if(!token.equals(""))
                        {
                            // Only the string "true" marks an episode as membership-only; any
                            // other value, null included, takes the free path below.
                            if(Objects.equals(temp.membership_required, "true")){
                                // Before the first membership response arrives, active is null, so
                                // this check fails and Subscribeplans opens.
                                if(Objects.equals(active, "true")){
                                    // The "18+" match ignores case; the dialog holds playback
                                    // until the user confirms.
                                    if(ageRate.equalsIgnoreCase("18+")){
                                        showAlertDialog(context1, temp, mem, extraInfo);
                                    }
                                    else{
                                        MediaItem mediaItem= new MediaItem.Builder()
                                                .setUri(temp.video_link)
                                                .build();
                                        Log.d("TAG", "mediaItem: " + mediaItem);

                                        downloadTracker = DownloadUtil.getDownloadTracker(context1);
                                        // A downloaded episode opens the player with only the link
                                        // and downloadvalue "true"; the series name, title and
                                        // extra info are not passed.
                                        if(downloadTracker.isDownloaded(mediaItem))
                                        {

                                            intent1 = new Intent(context1, MainPlayerActivity.class);
                                            intent1.putExtra("link",temp.video_link);
                                            intent1.putExtra("downloadvalue","true");
                                            Log.d("TAG", "downloadTracker.isDownloaded(mediaItem): "+downloadTracker.isDownloaded(mediaItem));
                                            context1.startActivity(intent1);
                                        }
                                        else{
                                            // Streaming launch: the series name goes under "kksss"
                                            // together with the link, title and extra info, with
                                            // downloadvalue "false".
                                            intent = new Intent(context1, MainPlayerActivity.class);
                                            intent.putExtra("kksss" ,mem);
                                            intent.putExtra("downloadvalue","false");
                                            intent.putExtra("link",temp.video_link);
                                            intent.putExtra("extraInfo",extraInfo);
                                            Log.d("TAG", "onClick: video_link   "+ temp.video_link);
                                            intent.putExtra("name", temp.name);
                                            context1.startActivity(intent);
                                        }
                                    }


                                }else{
                                    // Membership-only episode without an active membership.
                                    intent = new Intent(context1, Subscribeplans.class);
                                    context1.startActivity(intent);
                                }
                            }
                            else{
                                // Free episodes still go through the same age check.
                                if(ageRate.equalsIgnoreCase("18+"))
                                {
                                    showAlertDialog(context1, temp, mem, extraInfo);
                                }
                                else{
                                    MediaItem mediaItem= new MediaItem.Builder()
                                            .setUri(temp.video_link)
                                            .build();
                                    Log.d("TAG", "mediaItem: " + mediaItem);
                                    downloadTracker = DownloadUtil.getDownloadTracker(context1);
                                    // On the free path too, a downloaded episode opens the main
                                    // player with downloadvalue "true" and only the link.
                                    if(downloadTracker.isDownloaded(mediaItem))
                                    {

                                        intent1 = new Intent(context1, MainPlayerActivity.class);

                                        intent1.putExtra("link",temp.video_link);
                                        intent1.putExtra("downloadvalue","true");
                                        Log.d("TAG", "downloadTracker.isDownloaded(mediaItem): "+downloadTracker.isDownloaded(mediaItem));

                                        context1.startActivity(intent1);
                                    }
                                    else{
                                        // This streaming launch puts no downloadvalue extra,
                                        // unlike the membership path.
                                        intent = new Intent(context1, MainPlayerActivity.class);
                                        intent.putExtra("kksss" ,mem);
                                        intent.putExtra("link",temp.video_link);
                                        Log.d("TAG", "onClick: video_link   "+ temp.video_link);
                                        intent.putExtra("name", temp.name);
                                        intent.putExtra("extraInfo",extraInfo);
                                        context1.startActivity(intent);
                                    }
                                }

                            }

                        }
                        else{
                            Intent intent = new Intent(context1, MainActivity.class);
                            intent.putExtra("login", "login");
                            context1.startActivity(intent);
                        }


        });


        // DownloadUtil's one manager is shared by every bind; it is used only to read the download index.
        @OptIn(markerClass = UnstableApi.class) DownloadManager downloadManager = DownloadUtil.getDownloadManager(context1);

        // Only the index is read here; no downloads are started or changed.
        @OptIn(markerClass = UnstableApi.class) DownloadIndex downloadIndex = downloadManager.getDownloadIndex();

        try {

            // Only completed downloads count, so downloads still in progress or failed leave the
            // button visible.
            DownloadCursor cursor=downloadIndex.getDownloads(Download.STATE_COMPLETED);
            while (cursor.moveToNext()) {

                Download download = cursor.getDownload();
                Uri mediaUri = download.request.uri;
                String name = mediaUri.getLastPathSegment();
                // The full request URI string is stored and compared verbatim with video_link
                // below, so a link that differs in any character does not match.
                String drr=String.valueOf(download.request.uri);
                set.add(drr);
            }
            cursor.close();
        } catch (IOException e) {
            // An index read failure is rethrown unchecked, which fails this bind.
            throw new RuntimeException(e);
        }

        Log.d("TAG", "onBindViewHolder: set.size() "+ set.size()+" "+ Arrays.toString(set.toArray()));

        // Hide the download button for episodes that are already fully downloaded. A reused row
        // shows it again first.
        holder.downloadButton.setVisibility(View.VISIBLE);
        // Scans every stored URI; any exact match with this episode's link hides the button.
        for (String s : set) {
            if(Objects.equals(s, userList2.get(position).video_link))
                    holder.downloadButton.setVisibility(View.GONE);
        }

        // The position captured at bind picks the episode passed to the listener; without a token
        // the tap goes to login instead.
        holder.downloadButton.setOnClickListener(v -> {
            if(!token.equals("")) {
                adapterEpisodeOnclickListner.downloadVideo(userList2.get(position));
            }
            else
            {
                Intent intent = new Intent(context1, MainActivity.class);
                intent.putExtra("login", "login");
                context1.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return userList2.size();
    }

    /**
     * Looks up the row's views once per inflated activity_main8 layout, so binds only set content.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView vs;
        private TextView n;
        private TextView  no;
        private TextView  time;
        private TextView  des;
        private ImageView Play;
        private ImageView downloadButton;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            vs =itemView.findViewById(R.id.video1);
            n = itemView.findViewById(R.id.name);
            no = itemView.findViewById(R.id.number);
            time = itemView.findViewById(R.id.time);
            des = itemView.findViewById(R.id.desc);
            Play = itemView.findViewById(R.id.playEpisodes);
            downloadButton = itemView.findViewById(R.id.img);

        }
    }
    /**
     * Builds the age confirmation from the popups layout, with b1 as confirm and b2 as cancel.
     */
    private void showAlertDialog(Context context, EpisodesSet temp, String seriesName, String extraInfo)
    {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View layView = LayoutInflater.from(context).inflate(
                    R.layout.popups,null
            );

            TextView confirmButton,cancelButton;

            confirmButton = layView.findViewById(R.id.b1);
            cancelButton = layView.findViewById(R.id.b2);

            builder.setView(layView);
            AlertDialog dialog = builder.create();
            // Touches outside the dialog do not close it.
            dialog.setCanceledOnTouchOutside(false);
            // A transparent window background lets the layout's own shape show; the dim flag is
            // cleared so the screen behind is not darkened.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Window window = dialog.getWindow();
            WindowManager.LayoutParams windowAttribute = window.getAttributes();
            windowAttribute.gravity= Gravity.CENTER_HORIZONTAL;
            windowAttribute.flags&=~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(windowAttribute);


            // Confirm makes the same offline or streaming choice as the non-18+ path, then closes
            // the dialog.
            confirmButton.setOnClickListener(view -> {
                MediaItem mediaItem= new MediaItem.Builder()
                        .setUri(temp.video_link)
                        .build();
                Log.d("TAG", "mediaItem: " + mediaItem);
                downloadTracker = DownloadUtil.getDownloadTracker(context1);
                if(downloadTracker.isDownloaded(mediaItem)){
                    intent1 = new Intent(context1, MainPlayerActivity.class);
                    intent1.putExtra("link",temp.video_link);
                    intent1.putExtra("downloadvalue","true");
                    Log.d("TAG", "downloadTracker.isDownloaded(mediaItem): "+downloadTracker.isDownloaded(mediaItem));
                    context1.startActivity(intent1);
                }
                else {
                    intent = new Intent(context1, MainPlayerActivity.class);
                    intent.putExtra("kksss", seriesName);
                    intent.putExtra("downloadvalue","false");
                    intent.putExtra("link", temp.video_link);
                    intent.putExtra("extraInfo",extraInfo);
                    Log.d("TAG", "onClick: video_link   " + temp.video_link);
                    intent.putExtra("name", temp.name);
                    context1.startActivity(intent);
                }

                dialog.dismiss();

            });

            cancelButton.setOnClickListener(view -> {
                dialog.dismiss();
            });


            dialog.show();
        }
        catch (Exception e)
        {
            // Any failure while building or showing the dialog is printed, and no dialog appears.
            e.printStackTrace();
        }
    }





}
