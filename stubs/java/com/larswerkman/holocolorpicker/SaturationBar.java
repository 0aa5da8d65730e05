// Stand-in for HoloColorPicker's SaturationBar: a bar that sets the saturation of the linked
// ColorPicker's colour (see HsvBar).
package com.larswerkman.holocolorpicker;

import android.content.Context;
import android.util.AttributeSet;

public class SaturationBar extends HsvBar {
    public SaturationBar(Context context, AttributeSet attrs) {
        super(context, attrs, 1);
    }
}
