/*
 * Holds one parental_control flag as a primitive boolean, so it can never be null. The
 * constructor, the accessor pair and toString all read or write that single field.
 */
package com.talrilix.app.POJO2.UpdateParentControl.Body;

public class Root {
    public boolean parental_control;

    public Root(boolean parental_control) {
        this.parental_control = parental_control;
    }

    public boolean isParental_control() {
        return parental_control;
    }

    public void setParental_control(boolean parental_control) {
        this.parental_control = parental_control;
    }

    @Override
    public String toString() {
        return "Root{" +
                "parental_control=" + parental_control +
                '}';
    }
}
