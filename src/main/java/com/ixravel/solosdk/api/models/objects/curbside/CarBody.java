/*
 * Turns a CarDetail into a Gson JsonObject with hyphenated keys; color is always written, while
 * maker id, plate number and maker name are added only when set.
 */
package com.ixravel.solosdk.api.models.objects.curbside;

import com.google.gson.JsonObject;

public class CarBody {
    public static JsonObject getCarBody(CarDetail carDetails){
        JsonObject body=new JsonObject();

        if (carDetails.carMakerId > 0){
            body.addProperty("car-maker-id",carDetails.carMakerId);
        }

        body.addProperty("color",carDetails.color);

        // Plate number and maker name must be non-null, since isEmpty is called on them directly.
        if (!carDetails.plateNumber.isEmpty()) {
            body.addProperty("plate-number",carDetails.plateNumber);
        }

        if (!carDetails.carMakerName.isEmpty()){
            body.addProperty("car-maker-name",carDetails.carMakerName);
        }

      return body;

    }

}
