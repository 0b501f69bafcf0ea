/*
 * Pairs tracking bearings, read from a nameValuePairs key, with an optional order status and
 * driver. It classifies the pair by which of those two are present, using the NONE, POST and CALL
 * codes.
 */
package com.ixravel.solosdk.api.models.objects.tracking;

import com.google.gson.annotations.SerializedName;
import com.ixravel.solosdk.api.models.objects.Employee;
import com.ixravel.solosdk.api.models.objects.OrderStatus;

public class TrackData {

    public static final int NONE = 0;
    public static final int POST = 1;
    public static final int CALL = 2;

    @SerializedName("nameValuePairs")
    public Track name_value_pairs;

    private OrderStatus orderStatus = null;
    private Employee driverData = null;

    public TrackData(OrderStatus orderStatus, Employee driverData) {
        this.orderStatus = orderStatus;
        this.driverData = driverData;
    }

    /**
     * Returns NONE when both are null, CALL when both are set, and POST when exactly one is set;
     * for example, a status with no driver gives POST.
     */
    public int getType(){
        if(orderStatus == null && driverData == null){
            return NONE;
        }else if (orderStatus != null && driverData != null) {
            return CALL;
        } else {
            return POST;
        }
    }

    public Employee getDriverData(){
        return driverData;
    }

    public OrderStatus getOrderStatus(){
        return orderStatus;
    }

}
