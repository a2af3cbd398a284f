package com.vellaza.core.models.response;

/**
 * One app suggested on the exit view: its picture and the link a tap opens.
 */
public class AppAdResponse {
    /**
     * Gson leaves either field null when the JSON omits it.
     */
    public String mImageURL;
    public String mLink;
}
