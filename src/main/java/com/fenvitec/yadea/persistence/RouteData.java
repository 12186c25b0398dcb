/*
 * Holds one ROUTE_DATA row as seven nullable wrapper fields. RouteDataDao binds them at statement
 * indices 1 to 7 and reads them back from cursor columns offset+0 to offset+6. routeId is a plain
 * INTEGER column, so linking a sample to its Route is left to the code that sets it.
 */
package com.fenvitec.yadea.persistence;

import java.io.Serializable;

/**
 * Entity of table "ROUTE_DATA". One sample of a ride: position, speed (m/s) and rpm at a time; routeId is the key of its Route.
 */
public class RouteData implements Serializable {

    private Long id;
    private Long routeId;
    private Long time;
    private Double lat;
    private Double lng;
    private Float speed;
    private Integer rpm;

    public RouteData() {
    }

    public RouteData(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow column order, and RouteDataDao.readEntity calls this constructor
     * positionally. Because lat and lng are both Double, swapping them here would go unnoticed by
     * the compiler.
     */
    public RouteData(Long id, Long routeId, Long time, Double lat, Double lng, Float speed, Integer rpm) {
        this.id = id;
        this.routeId = routeId;
        this.time = time;
        this.lat = lat;
        this.lng = lng;
        this.speed = speed;
        this.rpm = rpm;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getRouteId() {
        return routeId;
    }

    public void setRouteId(Long routeId) {
        this.routeId = routeId;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public Float getSpeed() {
        return speed;
    }

    public void setSpeed(Float speed) {
        this.speed = speed;
    }

    public Integer getRpm() {
        return rpm;
    }

    public void setRpm(Integer rpm) {
        this.rpm = rpm;
    }

}
