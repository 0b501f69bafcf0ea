/*
 * Wraps a list of customer cars under a data key, empty by default.
 */
package com.ixravel.solosdk.api.models.objects.curbside;

import java.util.ArrayList;
import java.util.List;

public class CustomerCarData {

    public List<CustomerCar> data = new ArrayList<>();

    public CustomerCarData(){

    }

}
