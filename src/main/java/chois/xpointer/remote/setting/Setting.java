/*
 * Shows and stores the remote's settings screen: the stored "SettingPage" value picks which
 * control panels appear, and switches, a seek bar and two image buttons write the sound,
 * vibration, mouse volume and display choices to the "introPass" preferences. onCreate opens the
 * preferences and their editor, then init marks this screen as current and calls loadSetting,
 * which lays out the panels, loads the click sound and binds the listeners. The static
 * loadSoundAndVib and actSoundAndVib share static flags, a sound pool and a vibrator, and
 * loadSoundAndVib must run before actSoundAndVib. The resume, pause and destroy handlers write the
 * current flags back.
 */
package chois.xpointer.remote.setting;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;

import chois.xpointer.remote.R;

public class Setting extends Activity {
	
	private final String TAG = "Setting";
	ImageView img_back;
	
	/* Sound and Vibration work */
	private static boolean isSound;
	/**
	 * Together with isSound, mirrors a stored flag. The switch listeners change both memory and
	 * preference, so actSoundAndVib reacts at once without a reload.
	 */
	private static boolean isVibration;
	/**
	 * These fields are static so actSoundAndVib can be called without an instance. They are
	 * assigned only in loadSoundAndVib, so that must have run first.
	 */
	private static SoundPool soundpool;
	private static int soundresource;
	private static Vibrator mVib;
	
	/* Setting instance */
	private static final int MINIMUM_VALUE = 10;
	public ImageView img_left;
	public ImageView img_right;
	LinearLayout layout_mouse_control;
	LinearLayout layout_alert_control;
	LinearLayout layout_display_control;
	String Setting_Check;
	String mode;
	/**
	 * True means the left image is selected; it mirrors the stored "display" key, which defaults
	 * to true.
	 */
	private static boolean isDisplay;
	/**
	 * Seek bar progress, 20 when never stored; it is saved on every change and again on resume and
	 * pause.
	 */
	private int mouse_volume;
	private CompoundButton switch_sound;
	/**
	 * Opened in onCreate; every other method writes through edit, so nothing here may run before
	 * onCreate.
	 */
	SharedPreferences pref;
	SharedPreferences.Editor edit;
	SeekBar seek;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
				
		// The same private file that loadSoundAndVib opens, so both read the same keys.
		pref = getSharedPreferences("introPass", MODE_PRIVATE);
		edit = pref.edit();
	
		init();
	}
	private void init() {
		img_back = (ImageView)findViewById(R.id.btn_back);
		img_left = (ImageView)findViewById(R.id.img_left);
		img_right = (ImageView)findViewById(R.id.img_right);
		layout_mouse_control = (LinearLayout)findViewById(R.id.layout_mouse_contrl);
		layout_alert_control = (LinearLayout)findViewById(R.id.layout_alert_control);
		layout_display_control = (LinearLayout)findViewById(R.id.layout_btn_display);

		// Records this screen under "page" and "RETURN". commit writes synchronously, before
		// layout continues.
		edit.putString("page", "Setting");
		edit.putString("RETURN", "Setting");
		edit.commit();

		// With no stored value, the left image shows "over" and the right "ready", the same pair
		// the img_left case in mOnClick sets.
		isDisplay = pref.getBoolean("display",true);
		if (isDisplay == false) {
			img_left.setImageResource(R.drawable.btn_left_ready);
			img_right.setImageResource(R.drawable.btn_right_over);
		} else if (isDisplay == true) {
			img_left.setImageResource(R.drawable.btn_left_over);
			img_right.setImageResource(R.drawable.btn_right_ready);
		}
		
		loadSetting();
	}
	
	private void loadSetting() {
		// "Player", "Arrow" and "Main" show only the alert panel; "Web" and "KeyMouse" show the
		// mouse and display panels instead. Any other value leaves the visibility from the layout.
		// Example: a stored "Web" hides the alert panel and shows the other two.
		Setting_Check = pref.getString("SettingPage","Main");
		isDisplay = pref.getBoolean("display",true);
		
		if (Setting_Check.equals("Player")||Setting_Check.equals("Arrow")||Setting_Check.equals("Main")) {
			layout_mouse_control.setVisibility(View.GONE);
			layout_alert_control.setVisibility(View.VISIBLE);
			layout_display_control.setVisibility(View.GONE);
		} else if (Setting_Check.equals("Web")){
			layout_mouse_control.setVisibility(View.VISIBLE);
			layout_alert_control.setVisibility(View.GONE);
			layout_display_control.setVisibility(View.VISIBLE);
		} else if (Setting_Check.equals("Main")){
			layout_mouse_control.setVisibility(View.GONE);
			layout_alert_control.setVisibility(View.VISIBLE);
			layout_display_control.setVisibility(View.GONE);
		} else if (Setting_Check.equals("KeyMouse")) {
			layout_mouse_control.setVisibility(View.VISIBLE);
			layout_alert_control.setVisibility(View.GONE);
			layout_display_control.setVisibility(View.VISIBLE);
		}
		// Runs before the switches are bound, so the static flags and the pool exist before any
		// listener or click can reach actSoundAndVib.
		loadSoundAndVib(this);
		soundvibcheck();
		
		mouse_volume = pref.getInt("mouse_volume", 20);
		seek = (SeekBar)findViewById(R.id.seekbar_mouse);
		seek.setProgress(mouse_volume);
		seekBarListener();
	}
	
	/**
	 * Loads the stored sound and vibration flags and the click sound for actSoundAndVib. Setting
	 * calls it on each load, the pad settings on create, the main screen when it loads its own
	 * settings.
	 */
	public static void loadSoundAndVib(Context context) {
		SharedPreferences pref = context.getSharedPreferences("introPass", MODE_PRIVATE);
		// These defaults (vibration on, sound off) are the other screens' and must match those in
		// soundvibcheck, or the switches will disagree with the stored flags.
		isSound = pref.getBoolean("sound", false);
		isVibration = pref.getBoolean("vibration", true);
		
		// Only one stream plays at a time, so a new click sound replaces one still playing. The
		// pool of the last load is released first.
		if (soundpool != null) soundpool.release();
		soundpool = new SoundPool(1,AudioManager.STREAM_MUSIC,0 );
		mVib = (Vibrator)context.getSystemService(VIBRATOR_SERVICE);
		// load returns the id that play needs. SoundPool loads in the background, so a play right
		// after this may be silent until loading ends.
		soundresource = soundpool.load(context, R.raw.ddok1,1 );
	}
	
	/* Sound and vibration work */
	public static void actSoundAndVib() {
		// Plays at full left and right volume, priority 0, no loop (0) and normal rate (1).
		if (isSound == true) {
			Log.w("sound", "sound");
			soundpool.play(soundresource,1, 1, 0, 0, 1);
		}
		if (isVibration == true) {
			// Vibrates for 500 milliseconds.
			mVib.vibrate(500);
		}
	}
	
	/* Sound and Vibration switch transform */
	public void soundvibcheck() {
		// Local views; the anonymous listeners below capture these locals, not the switch_sound
		// field.
		Switch switch_sound = (Switch)findViewById(R.id.switch_sound);
		Switch switch_vib = (Switch)findViewById(R.id.switch_vib);
		
		Boolean sound_check = pref.getBoolean("sound",false);
		Boolean vib_check = pref.getBoolean("vibration", true);
		
		// Checked states are set before the new listeners are attached, so restoring them triggers
		// no write from these listeners.
		if(sound_check == true){
			switch_sound.setChecked(true);
		} else if (sound_check == false){
			switch_sound.setChecked(false);
		}
		
		if (vib_check == true){
			switch_vib.setChecked(true);
		} else if (vib_check == false) {
			switch_vib.setChecked(false);
		}
		switch_sound.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Updates the static flag first, then commits the preference. setChecked with the
				// state the switch already has does not fire this listener again.
				if(isChecked){
					isSound = true;
					edit.putBoolean("sound", true);
					edit.commit();
					switch_sound.setChecked(true);
					System.out.println("\uf9e3\ub304\uac95\uf9e3\ub304\uac95\ufffd\u2465\uc0a9");
				}else{
					isSound = false;
					edit.putBoolean("sound", false);
					edit.commit();
					switch_sound.setChecked(false);
					System.out.println("\uf9e3\ub304\uac95\uf9e3\ub304\uac95\ufffd\u317d\ubd3d\ufffd\u317d\ubd3d");
				}
			}
		});
		switch_vib.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Same order as the sound switch: view, static flag, then committed preference.
				if (isChecked) {
					switch_vib.setChecked(true);
					isVibration = true;
					edit.putBoolean("vibration", true);
					edit.commit();
					System.out.println("Setting_vib");
				} else {
					switch_vib.setChecked(false);
					isVibration = false;
					edit.putBoolean("vibration", false);
					edit.commit();
					System.out.println("Setting_vib");
				}
			}
		});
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
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Stores every change, from the user or from setProgress, since fromUser is not
				// checked.
				mouse_volume = progress;
				edit.putInt("mouse_volume", mouse_volume);
				edit.commit();
			}
		});
	}
	
	/**
	 * Plays click feedback for every id, including unknown ones, before acting. The three hide and
	 * back ids close the screen; img_left and img_right swap their images and store display as
	 * true or false.
	 */
	public void mOnClick(View v) {
		actSoundAndVib();
		switch (v.getId()) {
		case R.id.layout_hide:
			finish();
			break;
		case R.id.btn_hide:
			finish();
			break;
		case R.id.btn_back:
			finish();
			break;
		case R.id.img_left:
			img_left.setImageResource(R.drawable.btn_left_over);
			img_right.setImageResource(R.drawable.btn_right_ready);
			isDisplay = true;
			edit.putBoolean("display", isDisplay);
			edit.commit();
			break;
		case R.id.img_right:
			img_left.setImageResource(R.drawable.btn_left_ready);
			img_right.setImageResource(R.drawable.btn_right_over);
			isDisplay = false;
			edit.putBoolean("display", isDisplay);
			edit.commit();
			break;
		default:
			break;
	}
	}
	
	public void onResume(){
		super.onResume();
		// onResume also follows onCreate, so on first start loadSetting runs twice; each run
		// rebinds the listeners and reloads the sound pool. The blocks below then write the
		// in-memory values back to the preferences.
		loadSetting();

		edit.putInt("mouse_volume", mouse_volume);
		edit.commit();
		if (isDisplay == true){
			edit.putBoolean("display", true);
			edit.commit();
		} else if (isDisplay == false){
			edit.putBoolean("display", false);
			edit.commit();
		}
		if (isDisplay == true){
			edit.putBoolean("display", true);
			edit.commit();
		} else if (isDisplay == false){
			edit.putBoolean("display", false);
			edit.commit();
		}
		if (isVibration == true) {
			edit.putBoolean("vibration", true);
			edit.commit();
		} else if (isVibration == false) {
			edit.putBoolean("vibration", false);
			edit.commit();
		}
		if (isSound == true) {
			edit.putBoolean("sound", true);
			edit.commit();
		} else if (isSound == false) {
			edit.putBoolean("sound", false);
			edit.commit();
		}
		
	}

	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Reloads every flag from the preferences and recreates the sound pool, so the values
		// written below are the ones just read.
		loadSetting();
		
		if (isDisplay == true){
			edit.putBoolean("display", true);
			edit.commit();
		} else if (isDisplay == false){
			edit.putBoolean("display", false);
			edit.commit();
		}
		
		if (isVibration == true) {
			edit.putBoolean("vibration", true);
			edit.commit();
		} else if (isVibration == false) {
			edit.putBoolean("vibration", false);
			edit.commit();
		}
		if (isSound == true) {
			edit.putBoolean("sound", true);
			edit.commit();
		} else if (isSound == false) {
			edit.putBoolean("sound", false);
			edit.commit();
		}
		finish();
	}
	
	public void onPause(){
		super.onPause();
		// Writes the mouse volume and all three flags so the stored values match memory whenever
		// the screen leaves the foreground.
		edit.putInt("mouse_volume", mouse_volume);
		edit.commit();
		if (isDisplay == true){
			edit.putBoolean("display", true);
			edit.commit();
		} else if (isDisplay == false){
			edit.putBoolean("display", false);
			edit.commit();
		}
		if (isDisplay == true){
			edit.putBoolean("display", true);
			edit.commit();
		} else if (isDisplay == false){
			edit.putBoolean("display", false);
			edit.commit();
		}
		if (isVibration == true) {
			edit.putBoolean("vibration", true);
			edit.commit();
		} else if (isVibration == false) {
			edit.putBoolean("vibration", false);
			edit.commit();
		}
		if (isSound == true) {
			edit.putBoolean("sound", true);
			edit.commit();
		} else if (isSound == false) {
			edit.putBoolean("sound", false);
			edit.commit();
		}
	}
}
