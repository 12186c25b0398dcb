package com.fenvitec.yadea.rest.model.request;

/**
 * Body of the resource deletion (RestClient.rtDeleteResource); nothing in the app builds one, so it
 * carries no fields.
 */
public class RtDelResourceRequest {
}
