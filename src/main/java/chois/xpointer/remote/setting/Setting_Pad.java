/*
 * Settings screen for choosing one target OS (Mac, Windows 7 or Windows 8) and setting a mouse
 * value with a seek bar, saved in the "introPass" preferences. The OS choice lives in static
 * flags: onResume reloads them from preferences and lights the matching button. Each OS button's
 * touch listener gives feedback on ACTION_DOWN and, on ACTION_UP, makes its OS the only one
 * selected, writes all three booleans plus "OS_Select", and updates the images. The seek bar value
 * stays in memory until onPause saves it.
 */
package chois.xpointer.remote.setting;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;

import chois.xpointer.remote.R;

public class Setting_Pad extends Activity {
    /**
     * Static, so every instance shares these flags and they outlive the activity; loadSetting
     * overwrites them from preferences on each resume.
     */
    private static boolean isMac;
    private static boolean isWin7;
    private static boolean isWin8;
    private static Vibrator mVib;
    private static int soundresource = 0;
    private static SoundPool soundpool;
    private static final int MINIMUM_VALUE = 10;
    private static boolean ConnectionFlag = false;
    private final String TAG = "Setting";
    public boolean TouchDevice = false;
    public boolean TouchOS = false;
    public boolean TouchMouse = false;
    public boolean TouchAlert = false;
    SharedPreferences.Editor edit;
    /**
     * 기본 값 윈도우
     */
    private String os = "WIN7";
    private String OSCHECK;
    SharedPreferences pref;
    ImageView img_back;
    public ImageView btn_ug;
    public ImageView btn_mac;
    public ImageView btn_win7;
    public ImageView btn_win8;
    /**
     * Current seek bar position. It starts from the saved "mouse_volume" (20 if absent), changes
     * live through the listener and is written back only in onPause.
     */
    private int mouse_volume;
    SeekBar seek;

    private CompoundButton switch_sound;
    private int sound_volume;

    String mode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pref = getSharedPreferences("introPass", MODE_PRIVATE);
        edit = pref.edit();
        pref.getString("PhoneModel", null);
        setContentView(R.layout.setting_pad);
        init();
        // Marks this screen as the current "page" and the "RETURN" target; init writes the same
        // values, and onResume and onPause rewrite "page".
        edit.putString("page", "Setting");
        edit.commit();
        edit.putString("RETURN", "Setting");
        edit.commit();

        initSound();
    }

    private void init() {
        btn_ug = (ImageView) findViewById(R.id.btn_UserGuide);
        btn_mac = (ImageView) findViewById(R.id.btn_os_mac);
        btn_win7 = (ImageView) findViewById(R.id.btn_os_win7);
        btn_win8 = (ImageView) findViewById(R.id.btn_os_win8);
        img_back = (ImageView) findViewById(R.id.btn_back);
        pref = getSharedPreferences("introPass", MODE_PRIVATE);
        edit = pref.edit();
        // With no saved value the seek bar opens at 20.
        mouse_volume = pref.getInt("mouse_volume", 20);

        seek = (SeekBar) findViewById(R.id.seekbar_mouse);
        // Set before the listener is attached, so this initial value is not passed through
        // onProgressChanged.
        seek.setProgress(mouse_volume);

        seekBarListener();
        buttonListener();
        edit.putString("page", "Setting");
        edit.commit();
        edit.putString("RETURN", "Setting");
        edit.commit();
    }

    /**
     * 선택된 운영체제 버튼을 켜진 상태로 표시.
     */
    private void checkOSStatus() {
        // Only one image is switched on, in the order Win7, Win8, Mac, so if several saved flags
        // were true, Win7 wins. Other buttons keep whatever image they already show.
        if (isWin7) {
            btn_win7.setImageResource(R.drawable.win7_on);
        } else if (isWin8) {
            btn_win8.setImageResource(R.drawable.win8_on);
        } else if (isMac) {
            btn_mac.setImageResource(R.drawable.mac_on);
        }
    }

    /**
     * 저장된 운영체제 선택 정보를 불러옴.
     */
    private void loadSetting() {
        // Defaults on first run are Mac selected and both Windows options off.
        isMac = pref.getBoolean("mac", true);
        isWin7 = pref.getBoolean("win7", false);
        isWin8 = pref.getBoolean("win8", false);
    }

    private void seekBarListener() {
        seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int pogress,
                                          boolean fromUser) {
                // fromUser is not checked, so programmatic changes update the value too; nothing
                // is saved until onPause.
                mouse_volume = pogress;
            }
        });

    }

    /**
     * The click feedback of the other screens: "vibration" (on) and "sound" (off) from
     * "introPass", ddok1, 500 ms.
     */
    private void initSound() {
        Setting.loadSoundAndVib(this);
    }

    public static void actSoundAndVib() {
        Setting.actSoundAndVib();
    }

    /**
     * Only the back button id is handled; any other view passed in is ignored.
     */
    public void mOnClick(View v) {
        if (v.getId() == R.id.btn_back) {
            actSoundAndVib();
            finish();
        }
    }

    private void buttonListener() {
        // One guide per tap: it starts when the finger lifts. Returning true consumes ACTION_DOWN,
        // so the ACTION_UP arrives.
        btn_ug.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    edit.putString("oswhat", "fromsetting");
                    edit.commit();
                    Intent intent = new Intent(Setting_Pad.this, Guide_device.class);
                    startActivity(intent);
                }
                return true;
            }
        });

        // Returning true consumes ACTION_DOWN, so the same listener also receives the ACTION_UP
        // that commits the choice.
        btn_mac.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                btn_mac_listener(v, event);
                return true;
            }
        });

        btn_win7.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                btn_win7_listener(v, event);
                return true;
            }
        });

        btn_win8.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                btn_win8_listener(v, event);
                return true;
            }
        });
    }

    public void btn_mac_listener(View v, MotionEvent event) {
        // While pressed, the button shows its current state rather than a pressed look: an
        // unselected Mac button stays off until the finger lifts.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            actSoundAndVib();
            if (isMac) {
                btn_mac.setImageResource(R.drawable.mac_on);
            } else {
                btn_mac.setImageResource(R.drawable.mac_off);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // On release Mac becomes the only selection: the flags, the other two images, the
            // three booleans and "OS_Select" = "MAC" change together and are saved in one commit.
            btn_mac.setImageResource(R.drawable.mac_on);
            isMac = true;
            isWin7 = false;
            isWin8 = false;
            edit.putBoolean("mac", isMac);
            btn_win7.setImageResource(R.drawable.win7_off);
            btn_win8.setImageResource(R.drawable.win8_off);
            edit.putBoolean("win7", isWin7);
            edit.putBoolean("win8", isWin8);
            edit.putString("OS_Select", "MAC");
            edit.commit();
            // The device guide opens after every Mac selection unless "donotseeis" is true;
            // "oswhat" ends as "mac_dis" in both cases.
            Boolean donotseecheck = pref.getBoolean("donotseeis", false);
            if (donotseecheck == false) {
                Intent intent = new Intent(Setting_Pad.this, Guide_device.class);
                startActivity(intent);
                edit.putString("oswhat", "mac_dis");
                edit.commit();
            }
            edit.putString("oswhat", "mac_dis");
            edit.commit();
        }
    }

    public void btn_win7_listener(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            actSoundAndVib();
            if (isWin7) {
                btn_win7.setImageResource(R.drawable.win7_on);
            } else {
                btn_win7.setImageResource(R.drawable.win7_off);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Both branches end the same way: Win7 is shown on and saved as true. Mac and Win8 are
            // then cleared.
            if (isWin7 == true) {
                btn_win7.setImageResource(R.drawable.win7_on);
                isWin7 = true;
                edit.putBoolean("win7", isWin7);
                edit.commit();
            } else {
                btn_win7.setImageResource(R.drawable.win7_on);
                isWin7 = true;
                edit.putBoolean("win7", isWin7);
                edit.commit();
            }
            btn_mac.setImageResource(R.drawable.mac_off);
            btn_win8.setImageResource(R.drawable.win8_off);
            isMac = false;
            isWin8 = false;
            edit.putBoolean("mac", isMac);
            edit.putBoolean("win8", isWin8);
            edit.commit();
            // "OS_Select" takes "MAC", "WIN7" or "WIN8", depending on which button was released
            // last.
            edit.putString("OS_Select", "WIN7");
            edit.commit();
        }
    }

    public void btn_win8_listener(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            actSoundAndVib();
            if (isWin8) {
                btn_win8.setImageResource(R.drawable.win8_on);
            } else {
                btn_win8.setImageResource(R.drawable.win8_off);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Both branches end with Win8 shown on and saved as true; Mac and Win7 are then
            // cleared.
            if (isMac == true) {
                btn_win8.setImageResource(R.drawable.win8_on);
                isWin8 = true;
                edit.putBoolean("win8", isWin8);
                edit.commit();
            } else {
                btn_win8.setImageResource(R.drawable.win8_on);
                isWin8 = true;
                edit.putBoolean("win8", isWin8);
                edit.commit();
            }
            btn_mac.setImageResource(R.drawable.mac_off);
            btn_win7.setImageResource(R.drawable.win7_off);
            isMac = false;
            isWin7 = false;
            edit.putBoolean("mac", isMac);
            edit.putBoolean("win7", isWin7);
            edit.commit();
            edit.putString("OS_Select", "WIN8");
            edit.commit();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // loadSetting must run first, so the button images reflect saved preferences rather than
        // flags left by an earlier instance.
        loadSetting();
        checkOSStatus();

        edit.putString("page", "Setting");
        edit.commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        checkOSStatus();
        loadSetting();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Saves the seek bar value here; without this, changes made on this screen would not be
        // kept.
        edit.putInt("mouse_volume", mouse_volume);
        edit.commit();
        edit.putString("page", "Setting");
        edit.commit();

        // Each selection commits all three booleans as soon as the finger lifts, so the flags
        // reloaded here match the in-memory ones.
        checkOSStatus();
        loadSetting();
    }
}
