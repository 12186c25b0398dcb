package com.fenvitec.yadea.rest.service;

/**
 * Declares no methods, so it defines nothing that implementers must provide.
 */
public interface ApiService {
}
