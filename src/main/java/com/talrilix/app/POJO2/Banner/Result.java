/*
 * Groups the two banner lists under one object: one of WelcomeBanner elements and one of
 * PosterBanner elements.
 */
package com.talrilix.app.POJO2.Banner;

import java.util.List;

public class Result {

    public List<WelcomeBanner> welcome_banner;

    public List<PosterBanner> poster_banner;

    /**
     * Stores the given list references without copying, so later changes the caller makes to
     * either list are seen here, and a null list stays null.
     */
    public Result(List<WelcomeBanner> welcome_banner, List<PosterBanner> poster_banner) {
        this.welcome_banner = welcome_banner;
        this.poster_banner = poster_banner;
    }

    public List<WelcomeBanner> getWelcome_banner ()
    {
        return welcome_banner;
    }

    public void setWelcome_banner (List<WelcomeBanner> welcome_banner)
    {
        this.welcome_banner = welcome_banner;
    }

    public List<PosterBanner> getPoster_banner ()
    {
        return poster_banner;
    }

    public void setPoster_banner (List<PosterBanner> poster_banner)
    {
        this.poster_banner = poster_banner;
    }

}
