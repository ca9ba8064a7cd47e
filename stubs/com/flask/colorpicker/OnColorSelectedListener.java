// Stand-in for a colour picker library (not served here): told of each colour the user picks.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
