/*
 * Runs a help guide whose sections are ViewFlippers, and in each branch of onCreate only one
 * section is made visible. The int pagecheck records which section is showing, and frompad records
 * where the back action should lead. onCreate reads "oswhat" from the "introPass" preferences to
 * choose the first section, and writes "page" as "Guide" there, which onStart and onResume write
 * again. Each touch goes through the GestureDetector to onFling, which moves the active flipper by
 * one page and then posts a message 100 ms later to a Handler that redraws the page dots. The back
 * button in mOnClick and the back and home keys in onKeyDown use pagecheck and frompad to start
 * Touchpad, Setting_Pad or Setting, or to return to the main section.
 */
package chois.xpointer.remote.setting;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import chois.xpointer.remote.R;
import chois.xpointer.remote.main.Touchpad;

public class Guide_device extends Activity implements GestureDetector.OnGestureListener{
	
	/**
	 * mOnClick finds the clicked view among these by reference, except the back button, which it
	 * finds by id; img_dot_01 and img_dot_02 form the two-dot page indicator inside dotlayout, and
	 * img_dot_1 to img_dot_4 form the four-dot indicator inside dot_4_layout.
	 */
	ImageView img_main, img_pad, img_device, img_setting, img_mac,
			img_win7, img_win8, img_donotsee, img_dot_01, img_dot_02,
			img_dot_1, img_dot_2, img_dot_3, img_dot_4;

	/**
	 * pagecheck codes the visible section: 0 main, 1 pad, 2 device, 3 setting, 4 mac, 5 win7, 6
	 * win8, 7 mac_description; onFling only pages sections 2 and 4 to 7.
	 */
	ViewFlipper main_flipper, pad_flipper, device_flipper, setting_flipper,
			mac_flipper, win7_flipper, win8_flipper, mac_description_flipper;

	/**
	 * The "Right" pair animates a fling to the right, which shows the previous page, and the
	 * "Left" pair animates the next page.
	 */
	Animation slideInLeft, slideInRight, slideOutLeft, slideOutRight;

	/**
	 * Built with this activity as its listener, so onTouchEvent feeds it every touch and it calls
	 * back onFling and the other methods below.
	 */
	private GestureDetector mDetector;

	/**
	 * The "introPass" file is read for "oswhat", "vibration" and "sound", and is written for
	 * "page" and "donotseeis"; edit applies each change with commit.
	 */
	private SharedPreferences pref;
	private SharedPreferences.Editor edit;
	
	private final String TAG = "SettingHelp";
	
	RelativeLayout dotlayout, dot_4_layout;
	
	private Vibrator mVib;

	/* 사운드 설정을 위해 추가한 변수들*/
	private int soundresource;
	/**
	 * Built for a single stream; soundresource holds the id that load returns and that play later
	 * uses.
	 */
	private SoundPool soundpool;
	
	/**
	 * Both flags are read once in InitSound, so a preference change made while this activity runs
	 * has no effect on it.
	 */
	private boolean isSound;
	private boolean isVibration;
	/*여기까지*/
	
	boolean isMove = false;
	
	int pagenum = 0;
	
	/*화살표 처리*/
	int pagecheck = 0;
	/**
	 * frompad is set only in onCreate: 1 leads back to Touchpad, 2 to Setting_Pad from the button
	 * or to Setting from the keys, and the default 0 returns to the main section inside this
	 * activity.
	 */
	int frompad;
	
	/**
	 * The order matters: views must be found before the "oswhat" branch sets their visibility, and
	 * InitSound runs last.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_view);
		// Passing 0 turns off the window's enter and exit animation, and the flag keeps the screen
		// on while the guide is open.
		getWindow().setWindowAnimations(0);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		/* Slide Animation */
		slideInLeft = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);
		slideInRight = AnimationUtils
				.loadAnimation(this, R.anim.slide_in_right);
		slideOutLeft = AnimationUtils
				.loadAnimation(this, R.anim.slide_out_left);
		slideOutRight = AnimationUtils.loadAnimation(this,
				R.anim.slide_out_right);

		/* Gesture */
		mDetector = new GestureDetector(this);

		pref = getSharedPreferences("introPass", MODE_PRIVATE);
		edit = pref.edit();

		/* ImageView load */
		img_main = (ImageView) findViewById(R.id.btn_backpad);
		img_pad = (ImageView) findViewById(R.id.btn_help1);
		img_device = (ImageView) findViewById(R.id.btn_help2);
		img_setting = (ImageView) findViewById(R.id.btn_help3);
		img_mac = (ImageView) findViewById(R.id.btn_mac);
		img_win7 = (ImageView) findViewById(R.id.btn_win7);
		img_win8 = (ImageView) findViewById(R.id.btn_win8);
		img_donotsee = (ImageView) findViewById(R.id.guide_donotsee);

		/*화살표 띄우기 위한 ImageView*/
		img_dot_01 = (ImageView) findViewById(R.id.dot1);
		img_dot_02 = (ImageView) findViewById(R.id.dot2);
		img_dot_1 = (ImageView) findViewById(R.id.dot_1);
		img_dot_2 = (ImageView) findViewById(R.id.dot_2);
		img_dot_3 = (ImageView) findViewById(R.id.dot_3);
		img_dot_4 = (ImageView) findViewById(R.id.dot_4);
		dotlayout = (RelativeLayout) findViewById(R.id.dotlayout);
		dot_4_layout = (RelativeLayout) findViewById(R.id.dot4_layout);

		/* View Flipper load */
		main_flipper = (ViewFlipper) findViewById(R.id.main_Flipper);
		pad_flipper = (ViewFlipper) findViewById(R.id.pad_Flipper);
		device_flipper = (ViewFlipper) findViewById(R.id.device_Flipper);
		setting_flipper = (ViewFlipper) findViewById(R.id.setting_Flipper);
		mac_flipper = (ViewFlipper) findViewById(R.id.mac_Flipper);
		win7_flipper = (ViewFlipper) findViewById(R.id.win7_Flipper);
		win8_flipper = (ViewFlipper) findViewById(R.id.win8_Flipper);
		mac_description_flipper = (ViewFlipper) findViewById(R.id.mac_description_Flipper);

		pref = getSharedPreferences("introPass", MODE_PRIVATE);
		edit = pref.edit();

		edit.putString("page", "Guide");
		edit.commit();

		// Expected values are "win7", "win8", "mac", "mac_dis" and "fromsetting"; a value matching
		// none of these leaves every flipper as the layout set it, with pagecheck 0 and frompad 0.
		String osNum = pref.getString("oswhat", null);

		// Hidden first, so that only the branches that need the two-dot indicator show it again.
		dotlayout.setVisibility(View.INVISIBLE);
		
		if(osNum.equals("win7")){
			// win7 opens at section 5, and frompad 1 makes the back action return to Touchpad.
			main_flipper.setVisibility(View.GONE);
			pad_flipper.setVisibility(View.GONE);
			device_flipper.setVisibility(View.GONE);
			setting_flipper.setVisibility(View.GONE);
			mac_flipper.setVisibility(View.GONE);
			win7_flipper.setVisibility(View.VISIBLE);
			win8_flipper.setVisibility(View.GONE);
			pagecheck = 5;
			frompad = 1;
			dot_4_layout.setVisibility(View.GONE);
			dotlayout.setVisibility(View.VISIBLE);
		}else if(osNum.equals("win8")){
			// win8 opens at section 6, also returning to Touchpad.
			main_flipper.setVisibility(View.GONE);
			pad_flipper.setVisibility(View.GONE);
			device_flipper.setVisibility(View.GONE);
			setting_flipper.setVisibility(View.GONE);
			mac_flipper.setVisibility(View.GONE);
			win7_flipper.setVisibility(View.GONE);
			win8_flipper.setVisibility(View.VISIBLE);
			dot_4_layout.setVisibility(View.GONE);
			dotlayout.setVisibility(View.VISIBLE);
			frompad = 1;
			pagecheck = 6;
		}else if(osNum.equals("mac")){
			// mac opens on child 2, the third page, and posts message 1 so that help4Handler marks
			// dot 3; no fling has run yet to do it.
			main_flipper.setVisibility(View.GONE);
			pad_flipper.setVisibility(View.GONE);
			device_flipper.setVisibility(View.GONE);
			setting_flipper.setVisibility(View.GONE);
			mac_flipper.setVisibility(View.VISIBLE);
			win7_flipper.setVisibility(View.GONE);
			win8_flipper.setVisibility(View.GONE);
			dot_4_layout.setVisibility(View.VISIBLE);
			dotlayout.setVisibility(View.GONE);
			mac_flipper.setDisplayedChild(2);
			help4Handler.sendEmptyMessageDelayed(1, 100);
			frompad = 1;
			pagecheck = 4;
		}else if(osNum.equals("mac_dis")){
			// The mac description opens at section 7, and frompad 2 sends the back action toward
			// the settings screens.
			main_flipper.setVisibility(View.GONE);
			pad_flipper.setVisibility(View.GONE);
			device_flipper.setVisibility(View.GONE);
			setting_flipper.setVisibility(View.GONE);
			mac_flipper.setVisibility(View.GONE);
			win7_flipper.setVisibility(View.GONE);
			win8_flipper.setVisibility(View.GONE);
			mac_description_flipper.setVisibility(View.VISIBLE);
			dotlayout.setVisibility(View.VISIBLE);
			dot_4_layout.setVisibility(View.GONE);
			frompad = 2;
			pagecheck = 7;
		}else if(osNum.equals("fromsetting")){
			// Starting from settings shows the main section, so frompad stays 0 and the back
			// action from a subsection returns here.
			main_flipper.setVisibility(View.VISIBLE);
			pad_flipper.setVisibility(View.GONE);
			device_flipper.setVisibility(View.GONE);
			setting_flipper.setVisibility(View.GONE);
			mac_flipper.setVisibility(View.GONE);
			win7_flipper.setVisibility(View.GONE);
			win8_flipper.setVisibility(View.GONE);
			mac_description_flipper.setVisibility(View.GONE);
			pagecheck = 0;
		}
		
		/* 사운드를 위한 함수 */
		InitSound();
		
	}
	
	/**
	 * Vibration defaults to on and sound to off; SoundPool.load returns an id at once while the
	 * sample decodes in the background.
	 */
	private void InitSound() {
		isVibration = pref.getBoolean("vibration", true);
		isSound = pref.getBoolean("sound", false);
		soundpool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		mVib = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
		soundresource = soundpool.load(this, R.raw.ddok1, 1);
	}
	
	/**
	 * Called only from the back button; it plays at full volume on both channels with no loop at
	 * normal rate, and vibrates for 500 ms.
	 */
	private void actSoundAndVib(){
		if (isSound) {
			Log.w("sound", "sound");
			soundpool.play(soundresource, 1, 1, 0, 0, 1);
		}
		if (isVibration)
			mVib.vibrate(500);
	}

	/**
	 * Gives every touch on the activity to the detector, whose result becomes the return value.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		return mDetector.onTouchEvent(event);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	/**
	 * Only the sign of the x movement is used, so a mostly vertical swipe still turns a page, and
	 * the fling speed is ignored; sections 0, 1 and 3 have no case, so a fling there does nothing.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// A positive difference, a move to the right, goes back one page; at child 0 no page
		// moves, but the dot message is still posted and redraws the same page.
		if (e2.getX() - e1.getX() > 0) {
			switch (pagecheck) {
			case 2:
				if (device_flipper.getDisplayedChild() != 0) {
					device_flipper.setInAnimation(slideInRight);
					device_flipper.setOutAnimation(slideOutRight);
					device_flipper.showPrevious();
				}
				// Message codes: 0 device, 2 win7, 3 win8 and 4 mac description go to helpHandler,
				// while the mac section sends 1 to help4Handler, which drives the four dots.
				helpHandler.sendEmptyMessageDelayed(0, 100);
				break;
				
			case 4:
				if (mac_flipper.getDisplayedChild() != 0) {
					mac_flipper.setInAnimation(slideInRight);
					mac_flipper.setOutAnimation(slideOutRight);
					mac_flipper.showPrevious();
				}
				help4Handler.sendEmptyMessageDelayed(1, 100);
				break;
			
			case 5:
				if (win7_flipper.getDisplayedChild() != 0) {
					win7_flipper.setInAnimation(slideInRight);
					win7_flipper.setOutAnimation(slideOutRight);
					win7_flipper.showPrevious();
				}
				helpHandler.sendEmptyMessageDelayed(2, 100);
				break;
			case 6:
				if (win8_flipper.getDisplayedChild() != 0) {
					win8_flipper.setInAnimation(slideInRight);
					win8_flipper.setOutAnimation(slideOutRight);
					win8_flipper.showPrevious();
				}
				helpHandler.sendEmptyMessageDelayed(3, 100);
				break;
			case 7:
				if(mac_description_flipper.getDisplayedChild() != 0) {
					mac_description_flipper.setInAnimation(slideInRight);
					mac_description_flipper.setOutAnimation(slideOutRight);
					mac_description_flipper.showPrevious();
				}
				helpHandler.sendEmptyMessageDelayed(4, 100);
				break;
			}

		} else {
			// A zero or leftward movement goes forward. For example, win7 with two children
			// showing child 1 gives 1 < 1, which is false, so it stays put and message 2 marks dot
			// 2 again.
			switch (pagecheck) {
			case 2:
				if (device_flipper.getDisplayedChild() < device_flipper
						.getChildCount() - 1) {
					device_flipper.setInAnimation(slideInLeft);
					device_flipper.setOutAnimation(slideOutLeft);
					device_flipper.showNext();
				}
				helpHandler.sendEmptyMessageDelayed(0, 100);
				break;
			case 4:
				if (mac_flipper.getDisplayedChild() < mac_flipper.getChildCount() - 1) {
					mac_flipper.setInAnimation(slideInLeft);
					mac_flipper.setOutAnimation(slideOutLeft);
					mac_flipper.showNext();
				}
				help4Handler.sendEmptyMessageDelayed(1, 100);
				break;
			case 5:
				if (win7_flipper.getDisplayedChild() < win7_flipper.getChildCount() - 1) {
					win7_flipper.setInAnimation(slideInLeft);
					win7_flipper.setOutAnimation(slideOutLeft);
					win7_flipper.showNext();
				}
				helpHandler.sendEmptyMessageDelayed(2, 100);
				break;
			case 6:
				if (win8_flipper.getDisplayedChild() < win8_flipper.getChildCount() - 1) {
					win8_flipper.setInAnimation(slideInLeft);
					win8_flipper.setOutAnimation(slideOutLeft);
					win8_flipper.showNext();
				}
				helpHandler.sendEmptyMessageDelayed(3, 100);
				break;
			case 7:
				if(mac_description_flipper.getDisplayedChild() < mac_description_flipper.getChildCount()-1) {
					mac_description_flipper.setInAnimation(slideInLeft);
					mac_description_flipper.setOutAnimation(slideOutLeft);
					mac_description_flipper.showNext();
				}
				helpHandler.sendEmptyMessageDelayed(4, 100);
				break;
			}

		}
		// Returning true reports the fling as consumed.
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	/**
	 * A method taking a View. The back button acts according to pagecheck and frompad, and the
	 * other images open a section from the main one without resetting that flipper's displayed
	 * child or the dot images.
	 */
	public void mOnClick(View v) {
		if (v.getId() == R.id.btn_backpad) {
			actSoundAndVib();
			// From the main section, pagecheck 0, the back button leaves for Setting whatever
			// frompad holds.
			if(pagecheck != 0){
				if (frompad == 1) {
					Intent intent = new Intent(this, Touchpad.class);
					startActivity(intent);
					finish();
				} else if (frompad == 2) {
					Intent intent = new Intent(this, Setting_Pad.class);
					startActivity(intent);
					finish();
				} else {
					// With frompad 0 the guide stays open and returns to its main section, hiding
					// both dot indicators.
					main_flipper.setVisibility(View.VISIBLE);
					pad_flipper.setVisibility(View.GONE);
					device_flipper.setVisibility(View.GONE);
					setting_flipper.setVisibility(View.GONE);
					mac_flipper.setVisibility(View.GONE);
					win7_flipper.setVisibility(View.GONE);
					win8_flipper.setVisibility(View.GONE);
					dotlayout.setVisibility(View.GONE);
					dot_4_layout.setVisibility(View.GONE);
					pagecheck = 0;
				}
			}else{
				Intent intent = new Intent(this, Setting.class);
				startActivity(intent);
				finish();
			}
		} else if (v == img_main) {
			main_flipper.setVisibility(View.VISIBLE);
			pad_flipper.setVisibility(View.GONE);
			device_flipper.setVisibility(View.GONE);
			setting_flipper.setVisibility(View.GONE);
			mac_flipper.setVisibility(View.GONE);
			win7_flipper.setVisibility(View.GONE);
			win8_flipper.setVisibility(View.GONE);
			dotlayout.setVisibility(View.GONE);
			dot_4_layout.setVisibility(View.GONE);
			pagecheck = 0;
		} else if (v == img_pad) {
			// The pad and setting sections, 1 and 3, show no dot indicator and have no case in
			// onFling.
			main_flipper.setVisibility(View.GONE);
			pad_flipper.setVisibility(View.VISIBLE);
			pagecheck = 1;
		} else if (v == img_device) {
			main_flipper.setVisibility(View.GONE);
			device_flipper.setVisibility(View.VISIBLE);
			dotlayout.setVisibility(View.VISIBLE);
			pagecheck = 2;
		} else if (v == img_setting) {
			main_flipper.setVisibility(View.GONE);
			setting_flipper.setVisibility(View.VISIBLE);
			pagecheck = 3;
		} else if (v == img_mac) {
			// The mac section swaps to the four-dot indicator, because help4Handler message 1
			// redraws dot_1 to dot_4.
			main_flipper.setVisibility(View.GONE);
			mac_flipper.setVisibility(View.VISIBLE);
			dotlayout.setVisibility(View.GONE);
			dot_4_layout.setVisibility(View.VISIBLE);
			pagecheck = 4;
		} else if (v == img_win7) {
			main_flipper.setVisibility(View.GONE);
			win7_flipper.setVisibility(View.VISIBLE);
			dotlayout.setVisibility(View.VISIBLE);
			pagecheck = 5;
		} else if (v == img_win8) {
			main_flipper.setVisibility(View.GONE);
			win8_flipper.setVisibility(View.VISIBLE);
			dotlayout.setVisibility(View.VISIBLE);
			pagecheck = 6;
		} else if (v == img_donotsee) {
			// The flag is saved before finish, and no other activity is started here.
			edit.putBoolean("donotseeis", true);
			edit.commit();
			finish();
		}
	}

	/**
	 * onStart and onResume write "page" again, so the value reads "Guide" whenever this screen
	 * returns to the front.
	 */
	public void onStart() {
		super.onStart();

		edit.putString("page", "Guide");
		edit.commit(); // 저장
	}

	public void onResume() {
		super.onResume();

		edit.putString("page", "Guide");
		edit.commit(); // 저장
	}

	public void onPause() {
		super.onPause();

	}

	/**
	 * Frees the SoundPool's native resources; actSoundAndVib would then have no pool to play from.
	 */
	public void onDestroy() {
		super.onDestroy();
		soundpool.release();
	}
	/**
	 * The message's what picks a flipper, and its displayed child picks which dot gets dot_ready,
	 * with every other dot set to dot_over. A child with no case leaves the images as they were.
	 * Created as a field, so it is bound to the thread that builds the activity.
	 */
	Handler help4Handler = new Handler(){
		public void handleMessage(Message msg){
			switch(msg.what){
			case 0:
				switch(device_flipper.getDisplayedChild()){
				case 0:
					img_dot_01.setImageResource(R.drawable.dot_ready);
					img_dot_02.setImageResource(R.drawable.dot_over);
					break;
				case 1:
					img_dot_01.setImageResource(R.drawable.dot_over);
					img_dot_02.setImageResource(R.drawable.dot_ready);
					break;
				}
				break;
			// Four-dot mapping: mac child 2 sets dot_3 to dot_ready and dot_1, dot_2 and dot_4 to
			// dot_over.
			case 1:
				switch(mac_flipper.getDisplayedChild()){
				case 0:
					img_dot_1.setImageResource(R.drawable.dot_ready);
					img_dot_2.setImageResource(R.drawable.dot_over);
					img_dot_3.setImageResource(R.drawable.dot_over);
					img_dot_4.setImageResource(R.drawable.dot_over);
					break;
				case 1:
					img_dot_1.setImageResource(R.drawable.dot_over);
					img_dot_2.setImageResource(R.drawable.dot_ready);
					img_dot_3.setImageResource(R.drawable.dot_over);
					img_dot_4.setImageResource(R.drawable.dot_over);
					break;
				case 2:
					img_dot_1.setImageResource(R.drawable.dot_over);
					img_dot_2.setImageResource(R.drawable.dot_over);
					img_dot_3.setImageResource(R.drawable.dot_ready);
					img_dot_4.setImageResource(R.drawable.dot_over);
					break;
				case 3:
					img_dot_1.setImageResource(R.drawable.dot_over);
					img_dot_2.setImageResource(R.drawable.dot_over);
					img_dot_3.setImageResource(R.drawable.dot_over);
					img_dot_4.setImageResource(R.drawable.dot_ready);
					break;
				}
				break;
			case 2:
				switch(win7_flipper.getDisplayedChild()){
				case 0:
					img_dot_01.setImageResource(R.drawable.dot_ready);
					img_dot_02.setImageResource(R.drawable.dot_over);
					break;
				case 1:
					img_dot_01.setImageResource(R.drawable.dot_over);
					img_dot_02.setImageResource(R.drawable.dot_ready);
					break;
				}
				break;
			case 3:
				switch(win8_flipper.getDisplayedChild()){
				case 0:
					img_dot_01.setImageResource(R.drawable.dot_ready);
					img_dot_02.setImageResource(R.drawable.dot_over);
					break;
				case 1:
					img_dot_01.setImageResource(R.drawable.dot_over);
					img_dot_02.setImageResource(R.drawable.dot_ready);
					break;
				}
				break;
			case 4:
				switch(mac_description_flipper.getDisplayedChild()){
				case 0:
					img_dot_01.setImageResource(R.drawable.dot_ready);
					img_dot_02.setImageResource(R.drawable.dot_over);
					break;
				case 1:
					img_dot_01.setImageResource(R.drawable.dot_over);
					img_dot_02.setImageResource(R.drawable.dot_ready);
					break;
				}
				break;
			}
		}
	};
	
	/**
	 * The same two-dot mapping as help4Handler, except that message 1 maps the mac pages onto only
	 * the two dots.
	 */
	Handler helpHandler = new Handler(){
		public void handleMessage(Message msg){
			switch(msg.what){
			case 0:
				switch(device_flipper.getDisplayedChild()){
				case 0:
					img_dot_01.setImageResource(R.drawable.dot_ready);
					img_dot_02.setImageResource(R.drawable.dot_over);
					break;
				case 1:
					img_dot_01.setImageResource(R.drawable.dot_over);
					img_dot_02.setImageResource(R.drawable.dot_ready);
					break;
				}
				break;
			case 1:
				switch(mac_flipper.getDisplayedChild()){
				case 0:
					img_dot_01.setImageResource(R.drawable.dot_ready);
					img_dot_02.setImageResource(R.drawable.dot_over);
					break;
				case 1:
					img_dot_01.setImageResource(R.drawable.dot_over);
					img_dot_02.setImageResource(R.drawable.dot_ready);
					break;
				// The two dots cannot show mac children 2 and 3, so both stay dot_over there.
				case 2:
					img_dot_01.setImageResource(R.drawable.dot_over);
					img_dot_02.setImageResource(R.drawable.dot_over);
					break;
				case 3:
					img_dot_01.setImageResource(R.drawable.dot_over);
					img_dot_02.setImageResource(R.drawable.dot_over);
					break;
				}
				break;
			case 2:
				switch(win7_flipper.getDisplayedChild()){
				case 0:
					img_dot_01.setImageResource(R.drawable.dot_ready);
					img_dot_02.setImageResource(R.drawable.dot_over);
					break;
				case 1:
					img_dot_01.setImageResource(R.drawable.dot_over);
					img_dot_02.setImageResource(R.drawable.dot_ready);
					break;
				}
				break;
			case 3:
				switch(win8_flipper.getDisplayedChild()){
				case 0:
					img_dot_01.setImageResource(R.drawable.dot_ready);
					img_dot_02.setImageResource(R.drawable.dot_over);
					break;
				case 1:
					img_dot_01.setImageResource(R.drawable.dot_over);
					img_dot_02.setImageResource(R.drawable.dot_ready);
					break;
				}
				break;
			case 4:
				switch(mac_description_flipper.getDisplayedChild()){
				case 0:
					img_dot_01.setImageResource(R.drawable.dot_ready);
					img_dot_02.setImageResource(R.drawable.dot_over);
					break;
				case 1:
					img_dot_01.setImageResource(R.drawable.dot_over);
					img_dot_02.setImageResource(R.drawable.dot_ready);
					break;
				}
				break;
			}
		}
	};
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back or home leaves the same way as the on-screen back button, except that frompad 2
		// goes to Setting here rather than Setting_Pad.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
			Log.i(TAG,"keycode_home is clicked");
			if(pagecheck != 0){
				if (frompad == 1) {
					Intent intent = new Intent(this, Touchpad.class);
					startActivity(intent);
					finish();
				} else if (frompad == 2) {
					Intent intent = new Intent(this, Setting.class);
					startActivity(intent);
					finish();
				} else {
					// Unlike the on-screen button, this path plays no sound and gives no vibration
					// before it returns to the main section.
					main_flipper.setVisibility(View.VISIBLE);
					pad_flipper.setVisibility(View.GONE);
					device_flipper.setVisibility(View.GONE);
					setting_flipper.setVisibility(View.GONE);
					mac_flipper.setVisibility(View.GONE);
					win7_flipper.setVisibility(View.GONE);
					win8_flipper.setVisibility(View.GONE);
					dotlayout.setVisibility(View.GONE);
					dot_4_layout.setVisibility(View.GONE);
					pagecheck = 0;
				}
			}else{
				Intent intent = new Intent(this, Setting.class);
				startActivity(intent);
				finish();
			}
			// Back and home are reported as handled, so the back key's default finish does not
			// run as well.
			return true;
		}
		// Other keys, such as the volume keys, get the default handling.
		return super.onKeyDown(keyCode, event);
	}

}
