/*
 * Plain holder for customer-settable vehicle parameters: a lamp-support flag, a headlight
 * delay-off time, the start and end of a scheduled lock, and a gear-type code. Nothing is
 * validated or converted; values pass through the setters unchanged.
 */
package com.garvatec.ble.toolbox.protocol.model;

public class YadeaCustParameter {

    // 三色灯是否支持当前参数
    // 0 --> 不支持
    // 1 --> 支持
    private String threeColorLampSupport;

    // 大灯延时关灯时间
    private int delayCloseLight;

    // 预约上锁开始时间
    private String timingStartTime;

    // 预约上锁结束时间
    private String timingEndTime;

    // 挡位类型
    // 0 --> 5挡
    // 1 --> 3挡
    private int gearsType;

    public int getDelayCloseLight() {
        return delayCloseLight;
    }

    public int getGearsType() {
        return gearsType;
    }

    /**
     * The flag is a String, so compare it with "1" or "0" as text rather than as an int.
     */
    public String getThreeColorLampSupport() {
        return threeColorLampSupport;
    }

    public String getTimingEndTime() {
        return timingEndTime;
    }

    /**
     * Start and end times are free-form strings; no format or ordering between them is enforced
     * here.
     */
    public String getTimingStartTime() {
        return timingStartTime;
    }

    public void setDelayCloseLight(int delayCloseLight) {
        this.delayCloseLight = delayCloseLight;
    }

    public void setGearsType(int gearsType) {
        this.gearsType = gearsType;
    }

    public void setThreeColorLampSupport(String threeColorLampSupport) {
        this.threeColorLampSupport = threeColorLampSupport;
    }

    public void setTimingEndTime(String timingEndTime) {
        this.timingEndTime = timingEndTime;
    }

    public void setTimingStartTime(String timingStartTime) {
        this.timingStartTime = timingStartTime;
    }

    /**
     * String fields are wrapped in quotes, so an unset one prints as 'null'.
     */
    @Override
    public String toString() {
        return "YadeaCustParameter{" +
                "threeColorLampSupport='" + threeColorLampSupport + '\'' +
                ", delayCloseLight=" + delayCloseLight +
                ", timingStartTime='" + timingStartTime + '\'' +
                ", timingEndTime='" + timingEndTime + '\'' +
                ", gearsType=" + gearsType +
                '}';
    }

}
