package com.talrilix.app.POJO2.UpdateParentControl;

/**
 * Reply of update_parental_control.
 */
public class Root {
    public String message;
}
