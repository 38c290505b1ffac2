package com.talrilix.app.Activity;

/**
 * Holds the callback through which a chosen video resolution is reported.
 */
public class TrackSelection {

    /**
     * Receives the text of the chosen resolution, e.g. "1280x720".
     */
    public interface GetReso {
        void getResoText(String resolution);
    }
}
