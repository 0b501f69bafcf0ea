/*
 * Wraps a list of color strings under a data key, empty by default.
 */
package com.ixravel.solosdk.api.models.objects.curbside;

import java.util.ArrayList;
import java.util.List;

public class Colors {

    public List<String> data= new ArrayList<>();

    public Colors(){

    }

}
