/*
 * Base of the response models here, which inherit its statues, r and errinfo fields.
 */
package com.oblevik.learntodrive.model;

public class BaseResp {
    public int statues;
    public String r;
    public String errinfo;
}
