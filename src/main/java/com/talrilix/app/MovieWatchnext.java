/*
 * Displays the activity_movie_watchnext layout; onCreate only calls the superclass and sets that
 * content view.
 */
package com.talrilix.app;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MovieWatchnext extends AppCompatActivity {

    @SuppressLint("SourceLockedOrientationActivity")

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_watchnext);
    }
}
