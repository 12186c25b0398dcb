package com.fenvitec.yadea.event;

/**
 * Posted by CallReceiver on each phone-call state change.
 */
public class CallPhoneMessageEvent {
}
