/*
 * Paging request body in which page size and page number are Strings, not ints.
 */
package com.fenvitec.yadea.rest.model.request;

public class ResourceListByAccountRequest {
    public String pageSize;
    public String pageNumber;
    public String authorId;
    public String accountId;
}
