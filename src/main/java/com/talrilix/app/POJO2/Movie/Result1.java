/*
 * Holds a movie record with the same core fields as Result in this package, but without its video
 * link, production, trailer-flag, purchase and rental fields. Values come in through the
 * nineteen-argument constructor in field declaration order. After that they can be read or
 * replaced either through the public fields or through the paired getters and setters, which touch
 * the same state. toString renders every field into one line for logging.
 */
package com.talrilix.app.POJO2.Movie;

import java.util.List;

public class Result1 {
    public String id;
    public String age_rating;
    public String language;
    /**
     * Genre names as a list; the reference is stored as given, so a caller's later edits to that
     * list appear here.
     */
    public List<String> get_genres;
    /**
     * Creation and modification times are plain strings with no format enforced here.
     */
    public String created;
    public String modified;
    public String name;
    public String description;
    /**
     * Four poster image values, small and large in vertical and horizontal orientation, each held
     * as an independent string.
     */
    public String poster_small_vertical_image;
    public String poster_large_vertical_image;
    public String poster_small_horizontal_image;
    public String poster_large_horizontal_image;
    /**
     * Duration is text, not a number, so any unit or parsing rule lives with whoever fills it.
     */
    public String duration;
    public String director_name;
    public String star_cast;
    public String trailer_link;
    public String published;
    /**
     * The membership flag is a string too; nothing here restricts it to particular values.
     */
    public String membership_required;
    public String slug;

    /**
     * Only constructor: all nineteen values must be passed positionally, and new Result1() does
     * not compile because no no-argument form exists. Because most parameters are String, swapping
     * neighbours such as director_name and star_cast still compiles and silently mislabels data.
     */
    public Result1(String id, String age_rating, String language, List<String> get_genres, String created, String modified, String name, String description, String poster_small_vertical_image, String poster_large_vertical_image, String poster_small_horizontal_image, String poster_large_horizontal_image, String duration, String director_name, String star_cast, String trailer_link, String published, String membership_required, String slug) {
        this.id = id;
        this.age_rating = age_rating;
        this.language = language;
        this.get_genres = get_genres;
        this.created = created;
        this.modified = modified;
        this.name = name;
        this.description = description;
        this.poster_small_vertical_image = poster_small_vertical_image;
        this.poster_large_vertical_image = poster_large_vertical_image;
        this.poster_small_horizontal_image = poster_small_horizontal_image;
        this.poster_large_horizontal_image = poster_large_horizontal_image;
        this.duration = duration;
        this.director_name = director_name;
        this.star_cast = star_cast;
        this.trailer_link = trailer_link;
        this.published = published;
        this.membership_required = membership_required;
        this.slug = slug;
    }


    /**
     * Each getter and setter below reads or writes the matching public field directly, with no
     * validation, so field access and accessor access are interchangeable.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAge_rating() {
        return age_rating;
    }

    public void setAge_rating(String age_rating) {
        this.age_rating = age_rating;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Returns the live list, not a copy, so callers that modify it change this object.
     */
    public List<String> getGet_genres() {
        return get_genres;
    }

    /**
     * Replaces the list reference; passing null leaves the field null, and toString then prints
     * get_genres=null.
     */
    public void setGet_genres(List<String> get_genres) {
        this.get_genres = get_genres;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getModified() {
        return modified;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPoster_small_vertical_image() {
        return poster_small_vertical_image;
    }

    public void setPoster_small_vertical_image(String poster_small_vertical_image) {
        this.poster_small_vertical_image = poster_small_vertical_image;
    }

    public String getPoster_large_vertical_image() {
        return poster_large_vertical_image;
    }

    public void setPoster_large_vertical_image(String poster_large_vertical_image) {
        this.poster_large_vertical_image = poster_large_vertical_image;
    }

    public String getPoster_small_horizontal_image() {
        return poster_small_horizontal_image;
    }

    public void setPoster_small_horizontal_image(String poster_small_horizontal_image) {
        this.poster_small_horizontal_image = poster_small_horizontal_image;
    }

    public String getPoster_large_horizontal_image() {
        return poster_large_horizontal_image;
    }

    public void setPoster_large_horizontal_image(String poster_large_horizontal_image) {
        this.poster_large_horizontal_image = poster_large_horizontal_image;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDirector_name() {
        return director_name;
    }

    public void setDirector_name(String director_name) {
        this.director_name = director_name;
    }

    public String getStar_cast() {
        return star_cast;
    }

    public void setStar_cast(String star_cast) {
        this.star_cast = star_cast;
    }

    public String getTrailer_link() {
        return trailer_link;
    }

    public void setTrailer_link(String trailer_link) {
        this.trailer_link = trailer_link;
    }

    public String getPublished() {
        return published;
    }

    public void setPublished(String published) {
        this.published = published;
    }

    public String getMembership_required() {
        return membership_required;
    }

    public void setMembership_required(String membership_required) {
        this.membership_required = membership_required;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    @Override
    public String toString() {
        // Wraps string fields in single quotes, except created and modified, which appear bare,
        // and get_genres, which uses the list's own formatting, for example get_genres=[Drama,
        // Comedy] for an ArrayList. A null quoted field prints as id='null', while a null created
        // prints as created=null.
        return "Result1{" +
                "id='" + id + '\'' +
                ", age_rating='" + age_rating + '\'' +
                ", language='" + language + '\'' +
                ", get_genres=" + get_genres +
                ", created=" + created +
                ", modified=" + modified +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", poster_small_vertical_image='" + poster_small_vertical_image + '\'' +
                ", poster_large_vertical_image='" + poster_large_vertical_image + '\'' +
                ", poster_small_horizontal_image='" + poster_small_horizontal_image + '\'' +
                ", poster_large_horizontal_image='" + poster_large_horizontal_image + '\'' +
                ", duration='" + duration + '\'' +
                ", director_name='" + director_name + '\'' +
                ", star_cast='" + star_cast + '\'' +
                ", trailer_link='" + trailer_link + '\'' +
                ", published='" + published + '\'' +
                ", membership_required='" + membership_required + '\'' +
                ", slug='" + slug + '\'' +
                '}';
    }
}
