package com.fenvitec.yadea.drivedata;

import static org.junit.Assert.assertEquals;

import com.fenvitec.yadea.drivedata.rest.DriveDataBean;

import org.junit.Test;

/** The sample trips: each one's length along its points and its average speed in km/h. */
public class DriveDataUtilsTest {

    @Test
    public void tripsCarryTheirLengthAndAverageSpeed() {
        assertEquals(3, DriveDataUtils.INSTANCE.getDriveDataList().size());
        // the second trip: four legs, 1.43 km in 20 min 10 s
        DriveDataBean trip = DriveDataUtils.INSTANCE.getDriveDataList().get(1);
        assertEquals(1430, trip.distance, 2);
        // 1430 m over 1210 s is 1.18 m/s, about 4.25 km/h, which is within 0.01 of 4.26.
        assertEquals(4.26, trip.speed, 0.01);
    }
}
