/*
 * Turns a driver payload into a value object. parse pulls employee details and roles from the
 * nested "employee" object, the status code and message from a top-level "status" object, and
 * coordinates from a "bearing" object. It then hands everything to the private constructor. Any
 * part that is missing leaves empty strings, zero or an empty role list. Only getters follow and
 * there are no setters.
 */
package com.ixravel.solosdk.api.models.objects;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DriverData {

    private int id;
    private String self;
    private String employeeId;
    private String username;
    private String firstName;
    private String lastName;
    private String email;
    private String mobile;
    private String status;
    private double longitude = 0.0d;
    private double latitude = 0.0d;
    private String statusCode;
    private String statusMessage;
    private List<String> roles;

    /**
     * Private, so parse is the only way to build an instance. Latitude comes before longitude
     * here, while the fields declare them the other way round.
     */
    private DriverData(int id,
                       String self,
                       String employeeId,
                       String username,
                       String firstName,
                       String lastName,
                       String email,
                       String mobile,
                       String status,
                       double latitude,
                       double longitude,
                       String statusCode,
                       String statusMessage,
                       List<String> roles) {
        this.id = id;
        this.self = self;
        this.employeeId = employeeId;
        this.username = username;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.mobile = mobile;
        this.status = status;
        this.latitude = latitude;
        this.longitude = longitude;
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.roles = roles;
    }

    public static DriverData parse(JSONObject data) {

        int id = 0;
        String self = "";
        String employeeId = "";
        String username = "";
        String firstName = "";
        String lastName = "";
        String email = "";
        String mobile = "";
        String status = "";
        String statusCode = "";
        String statusMessage = "";
        List<String> roles = new ArrayList<>();

        //Parse Employees
        JSONObject employeeObj = data.optJSONObject("employee");
        // Everything inside this branch, including the top-level status object, is read only when
        // "employee" exists. A payload with a status but no employee keeps statusCode and
        // statusMessage empty.
        if(employeeObj != null) {
            id = employeeObj.optInt("id");
            self = employeeObj.optString("self");
            employeeId = employeeObj.optString("employee-id");
            username = employeeObj.optString("username");
            firstName = employeeObj.optString("first-name");
            lastName = employeeObj.optString("last-name");
            email = employeeObj.optString("email");
            mobile = employeeObj.optString("mobile");
            status = employeeObj.optString("status");
            JSONArray rolesArr = employeeObj.optJSONArray("roles");
            if(rolesArr != null){
                for (int j = 0; j < rolesArr.length(); j++){
                    String role = rolesArr.optString(j);
                    // isNotBlank drops empty and whitespace-only entries, so ["driver", "", " "]
                    // yields a single role.
                    if(StringUtils.isNotBlank(role)){
                        roles.add(role);
                    }
                }
            }
            // Read from data and not from employeeObj, even though this sits inside the employee
            // branch.
            JSONObject statusObj = data.optJSONObject("status");
            if(statusObj != null){
                statusCode = statusObj.optString("code");
                statusMessage = statusObj.optString("message");
            }
        }

        double longitude = 0.0d;
        double latitude = 0.0d;
        //Parse bearing
        JSONObject bearingObj = data.optJSONObject("bearing");
        if(bearingObj != null){
            // A missing or non-numeric lat or long falls back to 0.0, so a driver without a
            // position reports the point 0,0 instead of signalling absence.
            latitude = bearingObj.optDouble("lat", 0.0d);
            longitude = bearingObj.optDouble("long", 0.0d);
        }

        return new DriverData(id,
                self,
                employeeId,
                username,
                firstName,
                lastName,
                email,
                mobile,
                status,
                latitude,
                longitude,
                statusCode,
                statusMessage,
                roles);
    }

    public String getEmail() {
        return email;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getFirstName() {
        return firstName;
    }

    public int getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getMobile() {
        return mobile;
    }

    public List<String> getRoles() {
        // Returns the list held by this object, so changes a caller makes to it show up in later
        // calls.
        return roles;
    }

    public String getSelf() {
        return self;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public String getUsername() {
        return username;
    }
}
