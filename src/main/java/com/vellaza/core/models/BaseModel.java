package com.vellaza.core.models;

/**
 * Id shared by the app's models; a plain field, so it clashes with no model's own id property.
 */
public class BaseModel {
    /**
     * Zero until set; a plain int, so it is never null.
     */
    public int mId;
}
