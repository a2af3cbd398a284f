package com.vellaza.core.models.response;

/**
 * Common parent of the server's JSON responses.
 */
public class BaseResponse {
}
