/*
 * A Reply with nothing beyond errorCode, so only that key is read.
 */
package com.fenvitec.yadea.rest.model.response;

public class RtDelResourceResponse extends Reply {

}
