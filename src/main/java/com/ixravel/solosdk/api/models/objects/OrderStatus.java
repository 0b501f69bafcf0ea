/*
 * Reads one order status from JSON and exposes it read-only, except for the done flag. parse
 * accepts two shapes: a wrapped resource whose status values sit in an attributes object, and a
 * flat object carrying those keys directly. In both cases type and id are read from the root.
 */
package com.ixravel.solosdk.api.models.objects;

import org.json.JSONObject;

public class OrderStatus {

    private String type = "";
    private String id = "";
    private String time = "";
    /**
     * Only the no-arg constructor keeps -1; parse yields 0 when sequence is absent.
     */
    private int sequence = -1;
    private String code = "";
    private String description = "";
    private boolean isDone = false;

    public OrderStatus() {
    }

    /**
     * Uses the opt readers without isNull checks, so a missing string key gives "", a missing
     * sequence gives 0 and a missing is-done gives false.
     */
    public static OrderStatus parse(JSONObject jsonObject) {

        //Declare Vars
        String type, id, time = null, code, description;
        int sequence;
        boolean isDone;

        //Get the type
        type = jsonObject.optString("type");

        //Get the id
        id = jsonObject.optString("id");

        //Get the attributes
        JSONObject attributes = jsonObject.optJSONObject("attributes");

        //Check if we found any attributes
        if (attributes != null) {

            time = attributes.optString("changed-at");
            sequence = attributes.optInt("sequence");
            code = attributes.optString("code");
            description = attributes.optString("description");
            isDone = attributes.optBoolean("is-done");

        } else {

            // Fallback for objects without attributes: the same keys are looked up on the root
            // object itself.
            time = jsonObject.optString("changed-at");
            sequence = jsonObject.optInt("sequence");
            code = jsonObject.optString("code");
            description = jsonObject.optString("description");
            isDone = jsonObject.optBoolean("is-done");

        }

        //Create and return the desired order status
        return new OrderStatus(type, id, time, sequence, code, description, isDone);

    }

    public OrderStatus(String type, String id, String time, int sequence, String code, String description, boolean isDone) {
        this.type = type;
        this.id = id;
        this.time = time;
        this.sequence = sequence;
        this.code = code;
        this.description = description;
        this.isDone = isDone;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public int getSequence() {
        return sequence;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public boolean isDone() {
        return isDone;
    }

    /**
     * The only mutator; every other field is fixed once the object is constructed.
     */
    public void setDone(boolean done) {
        isDone = done;
    }


}
