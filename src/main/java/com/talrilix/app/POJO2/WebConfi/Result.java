/*
 * Describes one configuration entry: a field name with a text value, a boolean toggle_value, an
 * image string and a field_description of any type. The accessors for field and field_description
 * use lowercase names such as getfield, unlike the other getters.
 */
package com.talrilix.app.POJO2.WebConfi;

public class Result {
    public String field;
    public String value;
    public boolean toggle_value;
    public String image;
    /**
     * Typed as Object, so it may hold any value, including null. toString prints it through that
     * value's own toString, without quotes.
     */
    public Object field_description;

    public Result(String field, String value, boolean toggle_value, String image, Object field_description) {
        this.field = field;
        this.value = value;
        this.toggle_value = toggle_value;
        this.image = image;
        this.field_description = field_description;
    }

    public String getfield() {
        return field;
    }

    public void setfield(String field) {
        this.field = field;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isToggle_value() {
        return toggle_value;
    }

    public void setToggle_value(boolean toggle_value) {
        this.toggle_value = toggle_value;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Returns the raw Object, so callers must check its type and cast it themselves.
     */
    public Object getfield_description() {
        return field_description;
    }

    public void setfield_description(Object field_description) {
        this.field_description = field_description;
    }

    @Override
    public String toString() {
        return "Result{" +
                "field='" + field + '\'' +
                ", value='" + value + '\'' +
                ", toggle_value=" + toggle_value +
                ", image='" + image + '\'' +
                ", field_description=" + field_description +
                '}';
    }
}
