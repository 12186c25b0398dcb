package com.fenvitec.yadea.event;

import com.fenvitec.yadea.rest.model.response.RepairStore;

import java.util.List;

/**
 * Carries the repair stores found near the vehicle.
 */
public class FetchRepairStatusEvent {
    /**
     * Set by the poster; this class neither fills nor checks the list.
     */
    public List<RepairStore> stores;
}
