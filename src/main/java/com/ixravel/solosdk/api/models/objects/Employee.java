/*
 * Converts a JSON resource with a top-level id and a nested "attributes" object into an Employee
 * through the static parse method. parse is the only way to build one, because the constructor is
 * private. Profile strings and a role list come from attributes, and they stay empty when
 * attributes is absent. Getters expose the results and there are no setters.
 */
package com.ixravel.solosdk.api.models.objects;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Employee {

    private String type = "";
    private String id = "";
    private String employeeId = "";
    private String username = "";
    private String firstName = "";
    private String lastName = "";
    private String email = "";
    private String mobile = "";
    private String status = "";
    private List<String> roles = new ArrayList<>();

    private Employee(String type,
                    String id,
                    String employeeId,
                    String username,
                    String firstName,
                    String lastName,
                    String email,
                    String mobile,
                    String status,
                    List<String> roles) {
        this.type = type;
        this.id = id;
        this.employeeId = employeeId;
        this.username = username;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.mobile = mobile;
        this.status = status;
        this.roles = roles;
    }

    public static Employee parse(JSONObject data){

        // type is taken from the top-level "employee" key, not from "type". optString yields an
        // empty string when that key is absent.
        String type = data.optString("employee");
        // id is kept as text here, whereas DriverData reads its employee "id" key as an int.
        String id = data.optString("id");
        String employeeId = "";
        String username = "";
        String firstName = "";
        String lastName = "";
        String email = "";
        String mobile = "";
        String status = "";
        List<String> roles = new ArrayList<>();

        JSONObject attributes = data.optJSONObject("attributes");
        // Without an attributes object, every profile field stays empty and roles stays an empty
        // list, never null.
        if(attributes != null) {
            employeeId = attributes.optString("employee-id");
            username = attributes.optString("username");
            firstName = attributes.optString("first-name");
            lastName = attributes.optString("last-name");
            email = attributes.optString("email");
            mobile = attributes.optString("mobile");
            status = attributes.optString("status");
            JSONArray rolesArr = attributes.optJSONArray("roles");
            if(rolesArr != null){
                for (int j = 0; j < rolesArr.length(); j++){
                    String role = rolesArr.optString(j);
                    // Blank role entries are skipped, so the list can be shorter than the JSON
                    // array.
                    if(StringUtils.isNotBlank(role)){
                        roles.add(role);
                    }
                }
            }
        }

        return new Employee(type, id, employeeId, username, firstName, lastName, email, mobile, status, roles);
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

    public String getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobile() {
        return mobile;
    }

    public List<String> getRoles() {
        // Returns the internal list, so changes a caller makes to it alter this employee.
        return roles;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }
}
