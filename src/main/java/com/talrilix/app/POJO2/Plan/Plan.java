/*
 * Holds one plan record of nine fields, mostly strings plus a list of feature strings. Values go
 * in through the nine-argument constructor or the setters and come out through the getters and
 * toString. Nothing is parsed or checked, so price and validity fields stay as text and callers
 * must convert them.
 */
package com.talrilix.app.POJO2.Plan;

import java.util.List;

public class Plan {
    public String id;
    /**
     * The constructor and the setter both store the caller's list reference directly, so later
     * changes to that list appear here and in toString.
     */
    public List<String> get_membership_features;
    public String created;
    public String modified;
    public String name;
    /**
     * Kept as text, so a value like "30" must be parsed before any day arithmetic. A non-numeric
     * value is accepted without complaint.
     */
    public String validity_in_days;
    public String price_in_inr;
    public String published;
    public String price_in_dollar;

    /**
     * Seven of the nine parameters are adjacent Strings, so the compiler cannot catch a swap such
     * as passing price_in_inr where validity_in_days belongs.
     */
    public Plan(String id, List<String> get_membership_features, String created,
                String modified, String name, String validity_in_days, String price_in_inr,
                String published, String price_in_dollar) {
        this.id = id;
        this.get_membership_features = get_membership_features;
        this.created = created;
        this.modified = modified;
        this.name = name;
        this.validity_in_days = validity_in_days;
        this.price_in_inr = price_in_inr;
        this.published = published;
        this.price_in_dollar = price_in_dollar;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<String> getGet_membership_features() {
        return get_membership_features;
    }

    public void setGet_membership_features(List<String> get_membership_features) {
        this.get_membership_features = get_membership_features;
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

    public String getValidity_in_days() {
        return validity_in_days;
    }

    public void setValidity_in_days(String validity_in_days) {
        this.validity_in_days = validity_in_days;
    }

    public String getPrice_in_inr() {
        return price_in_inr;
    }

    public void setPrice_in_inr(String price_in_inr) {
        this.price_in_inr = price_in_inr;
    }

    public String getPublished() {
        return published;
    }

    public void setPublished(String published) {
        this.published = published;
    }

    public String getPrice_in_dollar() {
        return price_in_dollar;
    }

    public void setPrice_in_dollar(String price_in_dollar) {
        this.price_in_dollar = price_in_dollar;
    }

    /**
     * Prints the feature list through the list's own toString without quotes, for example [a, b],
     * while every other field is wrapped in single quotes.
     */
    @Override
    public String toString() {
        return "Plan{" +
                "id='" + id + '\'' +
                ", get_membership_features=" + get_membership_features +
                ", created='" + created + '\'' +
                ", modified='" + modified + '\'' +
                ", name='" + name + '\'' +
                ", validity_in_days='" + validity_in_days + '\'' +
                ", price_in_inr='" + price_in_inr + '\'' +
                ", published='" + published + '\'' +
                ", price_in_dollar='" + price_in_dollar + '\'' +
                '}';
    }
}
