/*
 * Wraps the data array of a reply as a list of Category.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryResponseData {

    @SerializedName("data")
    public List<Category> mCategory;
}
