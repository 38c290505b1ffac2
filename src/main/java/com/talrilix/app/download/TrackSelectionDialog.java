/*
 * createForPlayer builds two matching lists from the player's current tracks, a label and an
 * override for each row, and keeps the player's parameters as they are at that moment.
 * onCreateDialog shows the labels, with the row that the kept parameters already fix marked as
 * checked. A tap maps the row index to its override, builds new parameters from the kept ones,
 * passes them to the listener and dismisses the dialog. All of this state lives only in fields, so
 * onCreate gets rid of an instance that was restored without them.
 */
package com.talrilix.app.download;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the player's current video and audio tracks under "Auto". Picking a track fixes it for
 * its type; "Auto" lets the player choose again. The choice goes to the listener as new
 * TrackSelectionParameters.
 */
public final class TrackSelectionDialog extends DialogFragment {

    /**
     * Receives the parameters that carry the track chosen in the dialog.
     */
    public interface TrackSelectionListener {
        void onTracksSelected(TrackSelectionParameters parameters);
    }

    /**
     * Kept in step with overrides: index i of one list matches index i of the other, and the
     * dialog's item index is that i.
     */
    private final List<String> labels = new ArrayList<>();
    /**
     * One entry per label; null stands for "Auto".
     */
    private final List<TrackSelectionOverride> overrides = new ArrayList<>();
    private TrackSelectionParameters parameters;
    private TrackSelectionListener trackSelectionListener;

    public static TrackSelectionDialog createForPlayer(Player player, TrackSelectionListener trackSelectionListener) {
        TrackSelectionDialog trackSelectionDialog = new TrackSelectionDialog();
        // Taken now, so a choice is built on these parameters even if the player's own change
        // while the dialog is open.
        trackSelectionDialog.parameters = player.getTrackSelectionParameters();
        trackSelectionDialog.trackSelectionListener = trackSelectionListener;
        trackSelectionDialog.labels.add("Auto");
        trackSelectionDialog.overrides.add(null);
        // Only video and audio groups are listed, and each track in them gets a row. With three
        // video tracks and two audio tracks the lists hold six entries: 0 is Auto, 1 to 3 are
        // video, 4 and 5 are audio.
        for (Tracks.Group group : player.getCurrentTracks().getGroups()) {
            int type = group.getType();
            if (type != C.TRACK_TYPE_VIDEO && type != C.TRACK_TYPE_AUDIO) {
                continue;
            }
            for (int i = 0; i < group.length; i++) {
                trackSelectionDialog.labels.add(buildLabel(type, group.getTrackFormat(i)));
                trackSelectionDialog.overrides.add(new TrackSelectionOverride(group.getMediaTrackGroup(), i));
            }
        }
        return trackSelectionDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog restored after the activity was recreated has no player to act on.
        if (trackSelectionListener == null) {
            // The state-loss variant still dismisses when the fragment's state has already been
            // saved.
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle("Select track")
                .setSingleChoiceItems(labels.toArray(new String[0]), getCheckedItem(), (dialog, which) -> {
                    onTrackChosen(which);
                    dismiss();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private void onTrackChosen(int which) {
        TrackSelectionOverride override = overrides.get(which);
        TrackSelectionParameters.Builder builder = parameters.buildUpon();
        if (override == null) {
            // Auto drops the fixed tracks of both types at once. A chosen track replaces any
            // override of its own type and keeps the other type's.
            builder.clearOverridesOfType(C.TRACK_TYPE_VIDEO).clearOverridesOfType(C.TRACK_TYPE_AUDIO);
        } else {
            builder.setOverrideForType(override);
        }
        // The dialog never changes the player itself; the listener has to apply these parameters.
        trackSelectionListener.onTracksSelected(builder.build());
    }

    /**
     * The first listed track that the current parameters fix, or "Auto".
     */
    private int getCheckedItem() {
        // Starts at 1 because the Auto override is null. The map gives null for a group without an
        // override, and equals against null is false. An override that fixes several tracks of a
        // group matches no single-track row, so Auto stays checked.
        for (int i = 1; i < overrides.size(); i++) {
            if (overrides.get(i).equals(parameters.overrides.get(overrides.get(i).mediaTrackGroup))) {
                return i;
            }
        }
        return 0;
    }

    /**
     * E.g. "Video 1280x720, 2500 kbps" or "Audio en, 128 kbps".
     */
    private static String buildLabel(int type, Format format) {
        StringBuilder label = new StringBuilder(type == C.TRACK_TYPE_VIDEO ? "Video" : "Audio");
        if (type == C.TRACK_TYPE_VIDEO && format.width != Format.NO_VALUE) {
            label.append(' ').append(format.width).append('x').append(format.height);
        }
        if (type == C.TRACK_TYPE_AUDIO && format.language != null) {
            label.append(' ').append(format.language);
        }
        if (format.bitrate != Format.NO_VALUE) {
            // Integer division: 2500000 bps shows as 2500 kbps, 128999 as 128.
            label.append(", ").append(format.bitrate / 1000).append(" kbps");
        }
        return label.toString();
    }
}
