/*
 * Wraps a list of car makers under a data key, empty by default.
 */
package com.ixravel.solosdk.api.models.objects.curbside;

import java.util.ArrayList;
import java.util.List;

public class CarMakerData {

    public List<CarMaker> data = new ArrayList<>();

    public CarMakerData(){

    }

}
