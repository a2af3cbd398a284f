/*
 * A model that adds a name to the shared id.
 */
package com.vellaza.core.models;

public class Category extends BaseModel {
    public String mName;
}
