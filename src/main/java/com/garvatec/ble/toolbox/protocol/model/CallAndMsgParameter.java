/*
 * Holds two prompt flags packed into the byte at offset 0: bit 0 is the incoming-call prompt and
 * bit 1 the message prompt, each one bit wide. Accessors pass values through unchanged, and
 * toString prints both.
 */
package com.garvatec.ble.toolbox.protocol.model;

import com.garvatec.convert.RkField;

/**
 * 来电和消息参数
 **/
public class CallAndMsgParameter {

    // 来电提醒，第0位
    @RkField(position = 0, length = 1, bitPosition = 0, bitLength = 1)
    private int callPrompt;

    // 消息提醒，第1位
    @RkField(position = 0, length = 1, bitPosition = 1, bitLength = 1)
    private int msgPrompt;

    public int getCallPrompt() {
        return callPrompt;
    }

    public int getMsgPrompt() {
        return msgPrompt;
    }

    public void setCallPrompt(int callPrompt) {
        this.callPrompt = callPrompt;
    }

    public void setMsgPrompt(int msgPrompt) {
        this.msgPrompt = msgPrompt;
    }

    @Override
    public String toString() {
        return "CallAndMsgParameter{" + "callPrompt=" + callPrompt + ", msgPrompt=" + msgPrompt + '}';
    }
}
