/*
 * Paging request keyed by resId, with page size and page number held as Strings.
 */
package com.fenvitec.yadea.rest.model.request;

public class RtLeaveNoteListRequest {
    public String resId;
    public String pageSize;
    public String pageNumber;
}
