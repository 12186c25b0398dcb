package com.fenvitec.yadea.rest.model.request;

/**
 * 当前用户
 */
public class GetAccountRequest {


    /**
     * false -- 仅必需的字段，例如accountId, 登录用户信息等
     * true  -- 如果可能，返回尽可能的多的字段
     */
    public boolean showDetail = false;

    /**
     * Left null unless the caller sets it.
     */
    public String accountId;
}
