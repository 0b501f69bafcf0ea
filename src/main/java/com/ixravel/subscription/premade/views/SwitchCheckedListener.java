/*
 * Forwards each toggle of a SwitchButton, together with the switch and its new checked state, to
 * the activity's switchDeliveryTogether method.
 */
package com.ixravel.subscription.premade.views;

import com.suke.widget.SwitchButton;

public final class SwitchCheckedListener implements SwitchButton.OnCheckedChangeListener {

    public final PreMadeStep1Activity activity;

    public SwitchCheckedListener(PreMadeStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(SwitchButton switchButton, boolean onOff) {
        activity.switchDeliveryTogether(switchButton, onOff);
    }
}
