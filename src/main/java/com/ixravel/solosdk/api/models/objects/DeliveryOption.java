/*
 * Wraps either an Address or a Store and reports which one through getType, using the two
 * constants.
 */
package com.ixravel.solosdk.api.models.objects;

public class DeliveryOption {
    private Object option;
    public static final int DELIVERY = 0;
    public static final int PICK_UP = 1;

    public DeliveryOption(Object option){
        this.option = option;
    }

    public Object getOption(){ return option; }

    public int getType(){
        if( option instanceof Address  )
            return DELIVERY;
        if( option instanceof Store )
            return PICK_UP;

        // Any other object, including null, gives -1.
        return -1;
    }

}
