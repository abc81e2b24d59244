package id.prinevik.android.youtubert;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class SeekBarPreference extends DialogPreference implements SeekBar.OnSeekBarChangeListener {
    public Context context;
    public LinearLayout layout;
    public SeekBar seekBar;
    public TextView seekBarHint;
    public Integer value;
    public int paddingLeft;

    public SeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Set dialog layout
        setDialogLayoutResource(R.layout.seekbar_preference_dialog);

        // Set positive and negative texts
        setPositiveButtonText(android.R.string.ok);
        setNegativeButtonText(android.R.string.cancel);

        // Remove dialog icon
        setDialogIcon(null);
    }

    /**
     * The seek bar holds value minus 5 and has a maximum of 25, so values run from 5 to 30.
     * Progress is set before the maximum, so anything above 30 is clamped when the maximum drops
     * to 25. value must already be set by onSetInitialValue, or unboxing throws.
     */
    @Override
    public void onBindDialogView(View view) {
        super.onBindDialogView(view);
        // Initialize views
        layout = view.findViewById(R.id.layout);
        seekBar = view.findViewById(R.id.seekBar);
        // paddingLeft is kept because onProgressChanged adds it to the thumb position.
        seekBarHint = view.findViewById(R.id.seekBar_hint);

        // Get paddingLeft from layout
        paddingLeft = layout.getPaddingLeft();

        // Set actual value to seekBar
        seekBar.setProgress(value - 5);

        // Add range
        seekBar.setMax(25);

        // Add onSeekBarChangeListener to the seekBar
        seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        // Change value if positiveButton has been pressed otherwise remain the same
        if(positiveResult) {
            persistInt(value);
            setSummary(context.getString(R.string.settings_interval_summary, value));
        } else {
            value = getPersistedInt(value);
        }
    }

    @Override
    public Object onGetDefaultValue(TypedArray a, int index) {
        // The default is the XML integer plus 9. With no usable attribute that is 1 + 9 = 10, the
        // same fallback used when restoring.
        return a.getInteger(index, 1) + 9;
    }

    /**
     * The thumb center is relative to the seek bar, so the layout's left padding is added to place
     * the hint over the thumb.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Get seekBar actual position
        float thumbPos = seekBar.getThumb().getBounds().exactCenterX();

        // Set actual progress value
        value = progress + 5;

        // Change seekBarHint text to current value
        seekBarHint.setText(value.toString());

        // Move seekBarHint
        seekBarHint.setX(paddingLeft + thumbPos);
    }

    @Override
    public void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        if(restoreValue) {
            value = getPersistedInt(10);
        } else {
            value = (Integer) defaultValue;
            // The default is persisted so that later restores read it back.
            persistInt(value);
        }

        // Set summary string
        setSummary(context.getString(R.string.settings_interval_summary, value));
    }

    /**
     * The hint is shown only while the thumb is being dragged.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        seekBarHint.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seekBarHint.setVisibility(View.INVISIBLE);
    }
}
