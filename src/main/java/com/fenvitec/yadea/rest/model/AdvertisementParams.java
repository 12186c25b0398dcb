package com.fenvitec.yadea.rest.model;

/**
 * Body of the advertisement request: the server picks the ad, so it carries no fields.
 */
public class AdvertisementParams {
}
