/*
 * Holds one poster banner record as ten string values: an identifier, two timestamps kept as text,
 * website and mobile image values, a banner type, a target url with its url type, a published
 * value and a content type. Every field is public and also has a getter and setter, so direct
 * field writes and setter calls change the same state. Nothing is parsed or checked, and any
 * value, including null, is kept exactly as given.
 */
package com.talrilix.app.POJO2.Banner;

public class PosterBanner {

    public String id;

    public String created;

    public String modified;

    public String website_banner;

    public String mobile_banner;

    public String banner_type;

    public String url;

    public String url_type;

    /**
     * Kept as text rather than a boolean, so any test of it has to compare strings.
     */
    public String published;

    public String content_type;

    /**
     * Arguments are positional and all of type String, so two values passed in swapped order still
     * compile and land in the wrong fields; the order here matches the field declaration order.
     */
    public PosterBanner(String id, String created, String modified, String website_banner, String mobile_banner, String banner_type, String url, String url_type, String published, String content_type) {
        this.id = id;
        this.created = created;
        this.modified = modified;
        this.website_banner = website_banner;
        this.mobile_banner = mobile_banner;
        this.banner_type = banner_type;
        this.url = url;
        this.url_type = url_type;
        this.published = published;
        this.content_type = content_type;
    }

    public String getId ()
    {
        return id;
    }

    public void setId (String id)
    {
        this.id = id;
    }

    public String getCreated ()
    {
        return created;
    }

    public void setCreated (String created)
    {
        this.created = created;
    }

    public String getModified ()
    {
        return modified;
    }

    public void setModified (String modified)
    {
        this.modified = modified;
    }

    public String getWebsite_banner ()
    {
        return website_banner;
    }

    public void setWebsite_banner (String website_banner)
    {
        this.website_banner = website_banner;
    }

    public String getMobile_banner ()
    {
        return mobile_banner;
    }

    public void setMobile_banner (String mobile_banner)
    {
        this.mobile_banner = mobile_banner;
    }

    public String getBanner_type ()
    {
        return banner_type;
    }

    public void setBanner_type (String banner_type)
    {
        this.banner_type = banner_type;
    }

    public String getUrl ()
    {
        return url;
    }

    public void setUrl (String url)
    {
        this.url = url;
    }

    public String getUrl_type ()
    {
        return url_type;
    }

    public void setUrl_type (String url_type)
    {
        this.url_type = url_type;
    }

    public String getPublished ()
    {
        return published;
    }

    public void setPublished (String published)
    {
        this.published = published;
    }

    public String getContent_type ()
    {
        return content_type;
    }

    public void setContent_type (String content_type)
    {
        this.content_type = content_type;
    }

    /**
     * Lists every field in declaration order, each wrapped in single quotes, so a null field shows
     * as 'null', for example url='null'.
     */
    @Override
    public String toString() {
        return "PosterBanner{" +
                "id='" + id + '\'' +
                ", created='" + created + '\'' +
                ", modified='" + modified + '\'' +
                ", website_banner='" + website_banner + '\'' +
                ", mobile_banner='" + mobile_banner + '\'' +
                ", banner_type='" + banner_type + '\'' +
                ", url='" + url + '\'' +
                ", url_type='" + url_type + '\'' +
                ", published='" + published + '\'' +
                ", content_type='" + content_type + '\'' +
                '}';
    }
}
