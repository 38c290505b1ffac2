package com.talrilix.app.POJO2.Series;

import lombok.Data;

/**
 * One episode of a series. episode_number and duration are text, and membership_required is the
 * text "true" or "false", as the pages compare it.
 */
@Data
public class EpisodesSet {
    public String name;
    public String episode_number;
    public String duration;
    public String description;
    public String video_link;
    public String membership_required;
    public String poster_small_horizontal_image;
}
