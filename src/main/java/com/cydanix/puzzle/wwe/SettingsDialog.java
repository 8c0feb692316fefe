/*
 * Settings dialog with no title that closes on a tap outside it and shows sound, vibration and
 * more-apps buttons. onCreate wires each button to a listener that changes a setting or opens the
 * store and then cancels the dialog. It also sets the toggle icons from the GameConfig values
 * current at creation.
 */
package com.cydanix.puzzle.wwe;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

public final class SettingsDialog extends Dialog {
    private Context context;

    public SettingsDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        // requestWindowFeature has to run before content is set; Android throws if it comes after
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setAttributes(lp);
        setContentView(R.layout.settings);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set again here and replaces the views set in the constructor, so the
        // buttons found below belong to this second inflation.
        setContentView(R.layout.settings);

        ImageView sound = (ImageView)findViewById(R.id.menu_sound);
        sound.setOnClickListener(new SoundToggleListener(this));
        if (GameConfig.isSoundOn()) {
            sound.setImageResource(R.drawable.settings_sound_on);
        } else {
            sound.setImageResource(R.drawable.settings_sound_off);
        }

        ImageView vib = (ImageView)findViewById(R.id.menu_vibrator);
        vib.setOnClickListener(new VibratorToggleListener(this));
        if (GameConfig.isVibrationOn()) {
            vib.setImageResource(R.drawable.settings_vibrator_on);
        } else {
            vib.setImageResource(R.drawable.settings_vibrator_off);
        }
        ImageView moreApp = (ImageView)findViewById(R.id.more_app);
        moreApp.setOnClickListener(new MoreAppClickListener(this));
    }

}
