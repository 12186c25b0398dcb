package com.fenvitec.yadea.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The ambient-light colour wheel: HoloColorPicker's ColorPicker (setColor,
 * OnColorChangedListener while dragging, OnColorSelectedListener on release).
 */
public class ColorPicker extends com.larswerkman.holocolorpicker.ColorPicker {

    /**
     * This adds no behaviour. It only lets layouts name the picker from this package.
     */
    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
