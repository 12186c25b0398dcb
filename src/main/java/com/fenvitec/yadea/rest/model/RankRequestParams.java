/*
 * Empty class with no fields, so Gson writes an instance as {}.
 */
package com.fenvitec.yadea.rest.model;

public class RankRequestParams {
}
