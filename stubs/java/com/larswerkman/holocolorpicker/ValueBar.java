// Stand-in for HoloColorPicker's ValueBar: a bar that sets the value of the linked
// ColorPicker's colour (see HsvBar).
package com.larswerkman.holocolorpicker;

import android.content.Context;
import android.util.AttributeSet;

public class ValueBar extends HsvBar {
    public ValueBar(Context context, AttributeSet attrs) {
        super(context, attrs, 2);
    }
}
