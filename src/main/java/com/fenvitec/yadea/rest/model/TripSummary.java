/*
 * Collects one trip's figures: a last location, a location type, and ten double readings, each
 * starting at 0. Every field has a plain getter and setter. The fields are also public, so code
 * can read or write them directly. Setters store whatever they are given, with no range or null
 * checks.
 */
package com.fenvitec.yadea.rest.model;

public class TripSummary {
    public Location lastLocation;
    /**
     * Starts as a new LocType rather than null, so getLocType returns an object before any setter
     * runs.
     */
    public LocType locType = new LocType();
    public double voltage = 0;
    public double thisDriveTime = 0;
    public double thisMileage = 0;
    public double thisFuelConsumption = 0;
    /**
     * The rapid-event counts are stored as doubles too, so a value such as 2.5 is accepted without
     * rounding.
     */
    public double thisRapidAccelerationCount = 0;
    public double thisRapidDecelerationCount = 0;
    public double thisRapidTurnCount = 0;
    public double thisMaxSpeed = 0;
    public double cumulativeAverageFuelConsumption = 0;
    public double totalMileage = 0;

    /**
     * Returns null until setLastLocation is called, because the field has no initial value, unlike
     * locType.
     */
    public Location getLastLocation() {
        return lastLocation;
    }

    public void setLastLocation(Location lastLocation) {
        this.lastLocation = lastLocation;
    }

    public LocType getLocType() {
        return locType;
    }

    /**
     * Passing null replaces the default object, and getLocType then returns null.
     */
    public void setLocType(LocType locType) {
        this.locType = locType;
    }

    public double getVoltage() {
        return voltage;
    }

    public void setVoltage(double voltage) {
        this.voltage = voltage;
    }

    public double getThisDriveTime() {
        return thisDriveTime;
    }

    public void setThisDriveTime(double thisDriveTime) {
        this.thisDriveTime = thisDriveTime;
    }

    public double getThisMileage() {
        return thisMileage;
    }

    public void setThisMileage(double thisMileage) {
        this.thisMileage = thisMileage;
    }

    public double getThisFuelConsumption() {
        return thisFuelConsumption;
    }

    public void setThisFuelConsumption(double thisFuelConsumption) {
        this.thisFuelConsumption = thisFuelConsumption;
    }

    public double getThisRapidAccelerationCount() {
        return thisRapidAccelerationCount;
    }

    public void setThisRapidAccelerationCount(double thisRapidAccelerationCount) {
        this.thisRapidAccelerationCount = thisRapidAccelerationCount;
    }

    public double getThisRapidDecelerationCount() {
        return thisRapidDecelerationCount;
    }

    public void setThisRapidDecelerationCount(double thisRapidDecelerationCount) {
        this.thisRapidDecelerationCount = thisRapidDecelerationCount;
    }

    public double getThisRapidTurnCount() {
        return thisRapidTurnCount;
    }

    public void setThisRapidTurnCount(double thisRapidTurnCount) {
        this.thisRapidTurnCount = thisRapidTurnCount;
    }

    public double getThisMaxSpeed() {
        return thisMaxSpeed;
    }

    public void setThisMaxSpeed(double thisMaxSpeed) {
        this.thisMaxSpeed = thisMaxSpeed;
    }

    public double getCumulativeAverageFuelConsumption() {
        return cumulativeAverageFuelConsumption;
    }

    public void setCumulativeAverageFuelConsumption(double cumulativeAverageFuelConsumption) {
        this.cumulativeAverageFuelConsumption = cumulativeAverageFuelConsumption;
    }

    public double getTotalMileage() {
        return totalMileage;
    }

    public void setTotalMileage(double totalMileage) {
        this.totalMileage = totalMileage;
    }
}
