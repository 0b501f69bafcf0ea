package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixravel.solosdk.api.models.objects.EventType;

/**
 * This class is a pojo class for an event object
 */
public class EventBody {

    //region - members
    @SerializedName("deviceToken")
    @Expose
    private String deviceToken = "";
    /**
     * Defaults to 0, which is still serialized because a primitive int is never null.
     */
    @SerializedName("customerId")
    @Expose
    private int customerId = 0;
    /**
     * Defaults to null, and default Gson omits null fields, so an unset event type is left out of
     * the request.
     */
    @SerializedName("eventType")
    @Expose
    private EventType eventType = null;
    @SerializedName("applicationKey")
    @Expose
    private String applicationKey = "";
    /**
     * Holds a string, so any structured payload must be serialized to text before it is set.
     */
    @SerializedName("eventObject")
    @Expose
    private String eventObject = "";
    //endregion

    //region - methods

    /**
     * Returns the Application key
     * @return    the Application key
     */
    public String getApplicationKey() {
        return applicationKey;
    }

    /**
     * Returns the customer id
     * @return    the customer id
     */
    public int getCustomerId() {
        return customerId;
    }

    /**
     * Returns the device token
     * @return    the device token
     */
    public String getDeviceToken() {
        return this.deviceToken;
    }

    /**
     * Returns the Event Object to be sent
     * @return    the eventObject
     */
    public String getEventObject() {
        return eventObject;
    }

    /**
     * Returns the Event Type of the object
     * @return    the event type
     */
    public EventType getEventType() {
        return eventType;
    }

    /**
     * Sets the application key
     * @param applicationKey    the application key
     */
    public void setApplicationKey(String applicationKey) {
        this.applicationKey = applicationKey;
    }

    /**
     * Sets the customer id
     * @param customerId    the customer id
     */
    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    /**
     * Sets the device token
     * @param deviceToken    the device token
     */
    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    /**
     * Sets the event object to be sent
     * @param eventObject    the event object
     */
    public void setEventObject(String eventObject) {
        this.eventObject = eventObject;
    }

    /**
     * Sets the event type
     * @param eventType    the event type
     */
    public void setEventType(EventType eventType) {
        this.eventType = eventType;
    }

    //endregion

}
