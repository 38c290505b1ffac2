/*
 * Plays one HLS stream in a Media3 ExoPlayer attached to the PlayerView, starting as soon as it is
 * ready, with the name extra as its title. The back arrow and the system back both release the
 * player and finish. onDestroy calls releasePlayer again, which does nothing the second time
 * because player is then null.
 */
package com.talrilix.app;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.ui.PlayerView;

/**
 * Trailer and movie player: streams the HLS "link" extra and shows the "name" extra above it.
 */
public class MainActivity7 extends AppCompatActivity {
    ExoPlayer player;
    PlayerView playerView;
    TextView Name;
    ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main7);
        Name = findViewById(R.id.txt_name);
        playerView = findViewById(R.id.player);
        back = findViewById(R.id.img_back);
        Name.setText(getIntent().getStringExtra("name"));

        player = new ExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        HlsMediaSource mediaSource = new HlsMediaSource.Factory(new DefaultHttpDataSource.Factory())
                .createMediaSource(MediaItem.fromUri(Uri.parse(getIntent().getStringExtra("link"))));
        player.setMediaSource(mediaSource);
        player.prepare();
        // With playWhenReady true, playback begins as soon as enough is buffered, without a tap.
        player.setPlayWhenReady(true);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        releasePlayer();
        // Finishes directly instead of calling super.onBackPressed, so the release above always
        // runs before the screen closes.
        finish();
    }

    @Override
    protected void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }

    void releasePlayer() {
        if (player != null) {
            // Detaching the view before release keeps it from holding a released player; nulling
            // the field makes any later call a no-op.
            playerView.setPlayer(null);
            player.release();
            player = null;
        }
    }
}
