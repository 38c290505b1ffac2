/*
 * Holds one catalog item's descriptive values: name, description, duration, director and cast,
 * four poster image values in small and large, vertical and horizontal forms, a list of Genre
 * objects, age rating, language, rankings, content type, slug, production house and producer name.
 * All seventeen fields are public and each has a getter and setter, so the class keeps no
 * invariant beyond storing what it is given. Only genres is not a String, and duration and
 * rankings are also text, so any numeric use needs parsing by the caller.
 */
package com.talrilix.app.POJO2.Home;

import java.util.List;

public class CategoryItem {

    public String name;

    public String description;

    public String duration;

    public String director_name;

    public String star_cast;

    /**
     * The four poster fields cover each pairing of small or large with vertical or horizontal;
     * choosing an image by size and orientation means picking one of these four getters.
     */
    public String poster_small_vertical_image;

    public String poster_large_vertical_image;

    public String poster_small_horizontal_image;

    public String poster_large_horizontal_image;

    /**
     * Held by reference: the constructor and setGenres store the given list without copying, so
     * changes made to it through another reference show up here, and a null list stays null.
     */
    public List<Genre> genres;

    public String age_rating;

    public String language;

    /**
     * Kept as a string rather than a number, so sorting by it compares text, where "10" comes
     * before "9".
     */
    public String rankings;

    public String content_type;

    public String slug;

    public String production_house;

    public String producer_name;

    /**
     * Takes all seventeen values positionally in field declaration order; sixteen of them are
     * String, so two swapped string arguments compile without error and land in the wrong fields.
     */
    public CategoryItem(String name, String description, String duration, String director_name, String star_cast, String poster_small_vertical_image, String poster_large_vertical_image, String poster_small_horizontal_image, String poster_large_horizontal_image, List<Genre> genres, String age_rating, String language, String rankings, String content_type, String slug, String production_house, String producer_name) {
        this.name = name;
        this.description = description;
        this.duration = duration;
        this.director_name = director_name;
        this.star_cast = star_cast;
        this.poster_small_vertical_image = poster_small_vertical_image;
        this.poster_large_vertical_image = poster_large_vertical_image;
        this.poster_small_horizontal_image = poster_small_horizontal_image;
        this.poster_large_horizontal_image = poster_large_horizontal_image;
        this.genres = genres;
        this.age_rating = age_rating;
        this.language = language;
        this.rankings = rankings;
        this.content_type = content_type;
        this.slug = slug;
        this.production_house = production_house;
        this.producer_name = producer_name;
    }

    public String getName ()
    {
        return name;
    }

    public void setName (String name)
    {
        this.name = name;
    }

    public String getDescription ()
    {
        return description;
    }

    public void setDescription (String description)
    {
        this.description = description;
    }

    public String getDuration ()
    {
        return duration;
    }

    public void setDuration (String duration)
    {
        this.duration = duration;
    }

    public String getDirector_name ()
    {
        return director_name;
    }

    public void setDirector_name (String director_name)
    {
        this.director_name = director_name;
    }

    public String getStar_cast ()
    {
        return star_cast;
    }

    public void setStar_cast (String star_cast)
    {
        this.star_cast = star_cast;
    }

    public String getPoster_small_vertical_image ()
    {
        return poster_small_vertical_image;
    }

    public void setPoster_small_vertical_image (String poster_small_vertical_image)
    {
        this.poster_small_vertical_image = poster_small_vertical_image;
    }

    public String getPoster_large_vertical_image ()
    {
        return poster_large_vertical_image;
    }

    public void setPoster_large_vertical_image (String poster_large_vertical_image)
    {
        this.poster_large_vertical_image = poster_large_vertical_image;
    }

    public String getPoster_small_horizontal_image ()
    {
        return poster_small_horizontal_image;
    }

    public void setPoster_small_horizontal_image (String poster_small_horizontal_image)
    {
        this.poster_small_horizontal_image = poster_small_horizontal_image;
    }

    public String getPoster_large_horizontal_image ()
    {
        return poster_large_horizontal_image;
    }

    public void setPoster_large_horizontal_image (String poster_large_horizontal_image)
    {
        this.poster_large_horizontal_image = poster_large_horizontal_image;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes genres changes this item's
     * list directly.
     */
    public List<Genre> getGenres()
    {
        return genres;
    }

    public void setGenres (List<Genre> genres)
    {
        this.genres = genres;
    }

    public String getAge_rating ()
    {
        return age_rating;
    }

    public void setAge_rating (String age_rating)
    {
        this.age_rating = age_rating;
    }

    public String getLanguage ()
    {
        return language;
    }

    public void setLanguage (String language)
    {
        this.language = language;
    }

    public String getRankings ()
    {
        return rankings;
    }

    public void setRankings (String rankings)
    {
        this.rankings = rankings;
    }

    public String getContent_type ()
    {
        return content_type;
    }

    public void setContent_type (String content_type)
    {
        this.content_type = content_type;
    }

    public String getSlug ()
    {
        return slug;
    }

    public void setSlug (String slug)
    {
        this.slug = slug;
    }

    public String getProduction_house ()
    {
        return production_house;
    }

    public void setProduction_house (String production_house)
    {
        this.production_house = production_house;
    }

    public String getProducer_name ()
    {
        return producer_name;
    }

    public void setProducer_name (String producer_name)
    {
        this.producer_name = producer_name;
    }

    /**
     * Lists all seventeen fields in declaration order; genres is appended without quotes through
     * the list's own toString, which prints each element with Genre's toString inside square
     * brackets, and a null list prints as null.
     */
    @Override
    public String toString() {
        return "CategoryItem{" +
                "name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", duration='" + duration + '\'' +
                ", director_name='" + director_name + '\'' +
                ", star_cast='" + star_cast + '\'' +
                ", poster_small_vertical_image='" + poster_small_vertical_image + '\'' +
                ", poster_large_vertical_image='" + poster_large_vertical_image + '\'' +
                ", poster_small_horizontal_image='" + poster_small_horizontal_image + '\'' +
                ", poster_large_horizontal_image='" + poster_large_horizontal_image + '\'' +
                ", genres=" + genres +
                ", age_rating='" + age_rating + '\'' +
                ", language='" + language + '\'' +
                ", rankings='" + rankings + '\'' +
                ", content_type='" + content_type + '\'' +
                ", slug='" + slug + '\'' +
                ", production_house='" + production_house + '\'' +
                ", producer_name='" + producer_name + '\'' +
                '}';
    }
}
