package com.fenvitec.yadea.event;

/**
 * Posted by CallReceiver when an incoming call rings, is answered, ends or is missed.
 */
public class CallPhoneMessageEvent {
}
