/*
 * Turns touches on a web-remote screen into Bluetooth HID mouse reports and browser shortcut keys.
 * Raw touches reach onTouchEvent, which resets per-gesture flags and hands every event to a
 * GestureDetector. Its callbacks send pointer moves, wheel steps, arrow keys, clicks and drags.
 * Two Handlers carry the timing: one sends a delayed button press or release, and the other
 * reopens the send gate held in bIsMouseMoveDataSend_OK, so moves are throttled by per-model
 * delays that init picks from stored preferences. Every HID report takes its sequence byte from
 * Index(), and the browser buttons in mOnClick choose their key combinations from the stored
 * "mode_web" value.
 */
package chois.xpointer.remote.main;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chois.xpointer.remote.R;
import chois.xpointer.remote.bluetooth.BleSingleton;
import chois.xpointer.remote.bluetooth.BleSingletonGoogleApi;
import chois.xpointer.remote.bluetooth.DongleListActivity;
import chois.xpointer.remote.bluetooth.hid_structure;
import chois.xpointer.remote.etc.Common;
import chois.xpointer.remote.etc.CustomView;
import chois.xpointer.remote.setting.Setting;

public class Remote_WEB extends Activity {
	/**
	 * Read from the "BuildModel" preference in init, where it chooses one of three delay profiles.
	 */
	private String Model_SMARTPHONE;
	ImageView btn_drag, btn_right, btn_scroll, btn_drag2, btn_right2,btn_scroll2, img_keymouse, img_btcheck;
	LinearLayout Layout_Touch2, Layout_Touch;
	RelativeLayout layout_touchline;
	LinearLayout layout_null;
	LinearLayout layout_right, layout_right2;
	public static LinearLayout layout_mousecontrol;
	public static LinearLayout layout_mousecontrol_left;
	/**
	 * Gate for the send throttle. ACTION_DOWN and sendCommandMoveTimerHandler set it to true, and
	 * each send in onScroll clears it. This allows at most one report per delay window.
	 */
	protected boolean bIsMouseMoveDataSend_OK;
	SharedPreferences.Editor edit;
	SharedPreferences pref;
	/**
	 * When true, every movement report carries button byte 1, so the host sees a move made with
	 * the button held down. The drag buttons, mOnClick and dragHandler set it, and taps clear it.
	 */
	boolean LONG_CLICK_DRAG = false;
	/**
	 * Switches onScroll from pointer movement to arrow keys and wheel steps. The scroll buttons
	 * and mOnClick toggle it.
	 */
	boolean State_Scroll = false;
	boolean State_Layout = false;
	/**
	 * Toggle state shared by btn_drag and btn_drag2, so pressing either one flips the same drag.
	 * onSingleTapUp also clears it.
	 */
	boolean State_drag = false;
	boolean State_Window_up = false;
	CustomView mouseCanvasView;
	/**
	 * Set true by onScroll while connected. ACTION_DOWN and ACTION_UP reset it before the event
	 * reaches mDetector.
	 */
	protected boolean isMove = false;
	/**
	 * Chosen from the screen height in init and then copied into point_x_offset and
	 * point_y_offset.
	 */
	int img_point_x = 0;
	int img_point_y = 0;
	/**
	 * mouse_volume scales movement in tenths, so the default of 20 doubles each finger delta.
	 */
	int point_x_offset, point_y_offset, mouse_volume;

	/**
	 * Backing counter for Index(); it stays within 0..255.
	 */
	private int indexValue = 0;
	/**
	 * These defaults are replaced in init by a per-model profile. MOUSEDelay throttles pointer
	 * reports, and ScrollDelay throttles wheel steps and, with 100 added, arrow keys.
	 */
	int MOUSEDelay = 20;
	int ScrollDelay = 30;
	int leftswipe = 100;
	int rightswipe = 1720;
	int twopointde = 2;

	TextView Key_Text;
	String Mode;
	/**
	 * True when the "display" preference shows layout_mousecontrol. It is set in both init and
	 * onResume.
	 */
	boolean check_right;
	/**
	 * Point that the next movement delta is measured from. onDown sets it, and it moves only when
	 * a report is actually sent, so motion that the throttle skips is carried into the next
	 * report.
	 */
	protected float prev_x;
	protected float prev_y;

	// Re-enables sending once the throttle delay has passed
	Handler sendCommandMoveTimerHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				bIsMouseMoveDataSend_OK = true;
				break;
			}
		}
	};

	// 0: left button press, 4: button release
	Handler sendCommandTimerHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:

				// A press with button byte 0x01 and zero movement. Nothing here releases it, so
				// the button stays down until a message with what 4 arrives.
				hid_structure.hid_mouse_send_byte(Index(), (byte) 0x01, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00);
			
				break;

			case 4:
				hid_structure.hid_mouse_realese_send_byte(Index());
				break;
			}
		};
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.remote_web);
		// Writes "page" and commits it at once, before init adds its own keys through the same
		// editor.
		pref = getSharedPreferences("introPass", Activity.MODE_PRIVATE);
		edit = pref.edit();
		edit.putString("page", "Remote");
		edit.commit();

		init();
		
	}

	public void init() {
		
		
		edit.putString("SettingPage", "Web");
		edit.putString("PageCheck","Web");
		edit.commit();

		// The detector must exist before the first touch, because onTouchEvent forwards every
		// event to mDetector without a check.
		mDetector = new GestureDetector(this, mGestureListener);
		mDetector.setOnDoubleTapListener(mDoubleTapListener);
		
		Layout_Touch = (LinearLayout) findViewById(R.id.Layout_Touch);
		Layout_Touch2 = (LinearLayout) findViewById(R.id.Layout_Touch2);
		// Expected to be "IE" or "Safari". With any other value, the browser buttons in mOnClick
		// send no keys, although search still opens Remote_KeyMouse.
		Mode = pref.getString("mode_web", null);
		
		mouseCanvasView = new CustomView(this);
		layout_touchline = (RelativeLayout) findViewById(R.id.layout_touchline);
		// Index 0 places the cursor view first among layout_touchline's children, so it draws
		// beneath the other children.
		layout_touchline.addView(mouseCanvasView, 0);
		
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		int heightPixels = metrics.heightPixels;
		
		// A height of exactly 1280 or 1184 pixels gives 120/125; any other height, such as 1920,
		// gives 220/225.
		if(heightPixels == 1280 || heightPixels ==1184)
		{
			img_point_x = 120;
			img_point_y = 125;
		}
		else
		{
			img_point_x = 220;
			img_point_y = 225;
		}
			

		layout_mousecontrol = (LinearLayout) findViewById(R.id.layout_mousecontrol);
		layout_mousecontrol_left = (LinearLayout) findViewById(R.id.layout_mousecontrol_left);

		img_btcheck = (ImageView) findViewById(R.id.img_btcheck);
		layout_null = (LinearLayout) findViewById(R.id.layout_null);
		layout_right = (LinearLayout) findViewById(R.id.layout_right);
		btn_right = (ImageView) findViewById(R.id.btn_right);
		btn_drag = (ImageView) findViewById(R.id.btn_drag);
		btn_scroll = (ImageView) findViewById(R.id.btn_scroll);
		btn_right2 = (ImageView) findViewById(R.id.btn_right2);
		btn_drag2 = (ImageView) findViewById(R.id.btn_drag2);
		btn_scroll2 = (ImageView) findViewById(R.id.btn_scroll2);

		
		// Defaults to 20 (a 2x multiplier) when the key has never been stored.
		mouse_volume = pref.getInt("mouse_volume", 20);
		

		point_x_offset = img_point_x;
		point_y_offset = img_point_y;

		// true is the default when the key is unset. onResume repeats this branch, so a changed
		// value takes effect each time the activity comes back to the foreground.
		Boolean display_where = pref.getBoolean("display", true);

		if (display_where) {
			layout_mousecontrol.setVisibility(View.VISIBLE);
			layout_mousecontrol_left.setVisibility(View.GONE);
			layout_null.setVisibility(View.GONE);
			check_right = true;

		} else {
			layout_mousecontrol.setVisibility(View.GONE);
			layout_mousecontrol_left.setVisibility(View.VISIBLE);
			layout_null.setVisibility(View.VISIBLE);
			check_right = false;
		}
		
		// Must run after all six button views have been looked up, because it attaches listeners
		// to each of them.
		buttonListener();

		String Phone_check = pref.getString("PhoneModel", null);
		Model_SMARTPHONE = pref.getString("BuildModel", null);
		// "BuildModel" and "PhoneModel" are stored by the dongle list at the app's start.
		if (Model_SMARTPHONE.equals("S3")) {
			MOUSEDelay = 35;
			ScrollDelay = 75;
			leftswipe = 100;
			rightswipe = 1080;
			twopointde = 10;
		} else if (Model_SMARTPHONE.equals("Other")) {
			MOUSEDelay = 40;
			ScrollDelay = 70;
			leftswipe = 100;
			rightswipe = 1080;
			twopointde = 0;
		} else {
			MOUSEDelay = 10;
			ScrollDelay = 40;
			leftswipe = 100;
			rightswipe = 1720;
			twopointde = 0;
		}
		
		// This check runs after the model branch, so it overrides any profile. For example,
		// BuildModel "S3" with PhoneModel "G2" ends with MOUSEDelay 10 and ScrollDelay 40.
		if (Phone_check.equals("G2")) {
			MOUSEDelay = 10;
			ScrollDelay = 40;
			leftswipe = 100;
			rightswipe = 1620;
			twopointde = 0;
		}
		// Sets the connection icon once at startup; nothing else in this activity refreshes it.
		checkBluetoothStatus();
	}
	
	/**
	 * Picks the connected or disconnected drawable from isBluetoothConnected().
	 */
	public void checkBluetoothStatus(){
		if(isBluetoothConnected()){
			img_btcheck.setImageResource(R.drawable.device_connect);
		}else{
			img_btcheck.setImageResource(R.drawable.device_disconnect);
		}
	}
	
	
	private boolean isBluetoothConnected(){
			   // The BleSingleton connection is used only when both checks are false, which is below
			   // API 18; otherwise BleSingletonGoogleApi is queried.
			   return !DongleListActivity.checkDeviceApi18()&&!checkDeviceApi18()?
					   BleSingleton.getInstance().isConnected():BleSingletonGoogleApi.getInstance().isConnected();
	}
	
	
	/**
	 * True only for API 18 and 19 exactly, so on API 17 or API 21 this returns false.
	 */
	public boolean checkDeviceApi18(){
		   int sdk = android.os.Build.VERSION.SDK_INT;
		   return (sdk == android.os.Build.VERSION_CODES.JELLY_BEAN_MR2||
				   sdk == android.os.Build.VERSION_CODES.KITKAT);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// getActionMasked strips the pointer index bits, so second-finger down and up events fall
		// into the default case.
		final int action = event.getActionMasked();
		
		switch (action) {

		case MotionEvent.ACTION_DOWN: {
			// Opens the gate so the first move of a new touch is sent without waiting for a timer.
			bIsMouseMoveDataSend_OK =true;
			isMove = false;
			break;
		}

		case MotionEvent.ACTION_UP:
			// Hides the cursor image that onScroll draws.
			mouseCanvasView.remove();
			
			isMove = false;
			break;

		default: {
		}
		}
		// Every event, including down and up, is also handled by the detector, and its result
		// becomes the activity's return value.
		return mDetector.onTouchEvent(event);
	}

	
	/**
	 * Each listener returns true, which consumes the event, so the view's own click handling does
	 * not run for these six buttons.
	 */
	private void buttonListener(){
		
		btn_right.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				btn_right_listener(v, event);
				return true;
			}
		});
		
		
		btn_right2.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				btn_right2_listener(v, event);
				return true;
			}
		});

		btn_drag.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				btn_drag_listener(v, event);
				return true;
			}
		});

		btn_drag2.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				btn_drag2_listener(v,event);
				return true;
			}
		});
		
		btn_scroll.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				btn_scroll_listener(v,event);
				return true;
			}
		});
		
		btn_scroll2.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				btn_scroll2_listener(v, event);
				return true;
			}
		});
	}

	/**
	 * Sound on finger down. On finger up it sends a press with button byte 0x02, and the release
	 * follows 150 ms later through message 4.
	 */
	public void btn_right_listener(View v, MotionEvent event) {
		
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			Setting.actSoundAndVib();
			btn_right.setImageResource(R.drawable.btn_web_right_2);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			hid_structure.hid_mouse_send_byte(Index(), (byte) 0x02, (byte) 0x00, (byte) 0x00,(byte) 0x00, (byte) 0x00);
			
			sendCommandTimerHandler.sendEmptyMessageDelayed(4, 150);

			btn_right.setImageResource(R.drawable.btn_web_right);
		}
	}

	/**
	 * Same as btn_right_listener, but for the mirrored button in the other layout.
	 */
	public void btn_right2_listener(View v, MotionEvent event) {
		
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			Setting.actSoundAndVib();
			btn_right2.setImageResource(R.drawable.btn_web_right_2);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			hid_structure.hid_mouse_send_byte(Index(), (byte) 0x02, (byte) 0x00, (byte) 0x00,(byte) 0x00, (byte) 0x00);
			
			sendCommandTimerHandler.sendEmptyMessageDelayed(4, 150);

			btn_right2.setImageResource(R.drawable.btn_web_right);
		}
	}

	/**
	 * On finger down it flips State_drag and LONG_CLICK_DRAG together. Turning the drag on sends
	 * the press after 10 ms, and turning it off sends the release after 10 ms. Only this button's
	 * image is changed.
	 */
	public void btn_drag_listener(View v, MotionEvent event) {
		
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			Setting.actSoundAndVib();
			if (State_drag == true) {
				State_drag = false;
				LONG_CLICK_DRAG = false;
				
				btn_drag.setImageResource(R.drawable.btn_web_drag_2);
				sendCommandTimerHandler.sendEmptyMessageDelayed(4, 10);
			} else {
				State_drag = true;
				LONG_CLICK_DRAG = true;
				
				btn_drag.setImageResource(R.drawable.btn_web_drag);
				sendCommandTimerHandler.sendEmptyMessageDelayed(0, 10);
			}

		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// After the finger lifts, the image is chosen again from the new State_drag.
			if (State_drag == true) {
				btn_drag.setImageResource(R.drawable.btn_web_drag_2);
			} else {
				btn_drag.setImageResource(R.drawable.btn_web_drag);

			}
		}
	}

	/**
	 * Mirror of btn_drag_listener. It shares State_drag, so a drag started on one button can be
	 * ended from the other.
	 */
	public void btn_drag2_listener(View v, MotionEvent event) {
		
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			Setting.actSoundAndVib();
			if (State_drag == true) {
				State_drag = false;
				LONG_CLICK_DRAG = false;
				
				btn_drag2.setImageResource(R.drawable.btn_web_drag_2);
				sendCommandTimerHandler.sendEmptyMessageDelayed(4, 10);
			} else {
				State_drag = true;
				LONG_CLICK_DRAG = true;
				
				btn_drag2.setImageResource(R.drawable.btn_web_drag);
				sendCommandTimerHandler.sendEmptyMessageDelayed(0, 10);
			}

		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			if (State_drag == true) {
				btn_drag2.setImageResource(R.drawable.btn_web_drag_2);
			} else {
				btn_drag2.setImageResource(R.drawable.btn_web_drag);

			}
		}
	}
	
	/**
	 * Only flips State_Scroll and swaps the image; onScroll reads the flag on the next swipe.
	 */
	public void btn_scroll_listener(View v, MotionEvent event) {
		
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			Setting.actSoundAndVib();
			if (State_Scroll == true) {
				State_Scroll = false;
				btn_scroll.setImageResource(R.drawable.btn_web_scroll_2);

			} else {
				State_Scroll = true;
				btn_scroll.setImageResource(R.drawable.btn_web_scroll_2);
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			if (State_Scroll == true) {
				btn_scroll.setImageResource(R.drawable.btn_web_scroll_2);
			} else {
				btn_scroll.setImageResource(R.drawable.btn_web_scroll);
			}
		}
	}
	
	public void btn_scroll2_listener(View v, MotionEvent event) {
		
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			Setting.actSoundAndVib();
			if (State_Scroll == true) {
				State_Scroll = false;
				btn_scroll2.setImageResource(R.drawable.btn_web_scroll_2);

			} else {
				State_Scroll = true;
				btn_scroll2.setImageResource(R.drawable.btn_web_scroll_2);
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			if (State_Scroll == true) {
				btn_scroll2.setImageResource(R.drawable.btn_web_scroll_2);
			} else {
				btn_scroll2.setImageResource(R.drawable.btn_web_scroll);
			}
		}
	}

	/**
	 * Every click plays feedback first. Clicks are then dispatched by view id, and the browser
	 * buttons pick their key combination from Mode.
	 */
	public void mOnClick(View v) {
		Setting.actSoundAndVib();
		switch (v.getId()) {
		case R.id.img_btcheck:{
			// The disconnect target is chosen by DongleListActivity.checkDeviceApi18. After the
			// dongle list is started with CLEAR_TOP, the Google API singleton is also
			// disconnected.
			if(DongleListActivity.checkDeviceApi18()){
				BleSingletonGoogleApi.getInstance().disconnectIfAny();
			}
			else{
				BleSingleton.getInstance().disconnectIfAny();
			}
			Intent intentBT = new Intent(this,DongleListActivity.class);
			intentBT.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intentBT);
			BleSingletonGoogleApi.getInstance().disconnectIfAny();
			break;
		}
		case R.id.txt_done:
			finish();
			break;
		case R.id.img_setting:
			Intent intent_setting = new Intent(this, Setting.class);
			startActivity(intent_setting);
			break;

		case R.id.txt_gokey:
			Intent intent_Keyboard = new Intent(this, Remote_KeyMouse.class);
			startActivity(intent_Keyboard);
			break;
			
		case R.id.btn_drag:{
			if(LONG_CLICK_DRAG){
				LONG_CLICK_DRAG=false;
			}
			else{
				LONG_CLICK_DRAG=true;
			}
			break;
		}
			
			
		case R.id.btn_scroll:
			if (State_Scroll==true) {
				State_Scroll = false;
			} else {
				State_Scroll = true;
			}
			break;
			
		case R.id.btn_drag2:{
			if(LONG_CLICK_DRAG){
				LONG_CLICK_DRAG=false;
			}
			else{
				LONG_CLICK_DRAG=true;
			}
			break;
		}
		case R.id.btn_scroll2:
			if (State_Scroll==true) {
				State_Scroll = false;
			} else {
				State_Scroll = true;
			}
			break;
			
		case R.id.img_keymouse:
			Intent intent3 = new Intent(this, Remote_KeyMouse.class);
			startActivity(intent3);
			break;

			
			
		// In each browser case, "IE" uses the first combination and "Safari" the second; any other
		// Mode skips the key send.
		case R.id.btn_home:
			if (Mode.equals("IE")) {
				Common.KeySend(Common.key_Alt, 74);
			}else if(Mode.equals("Safari")){
				Common.KeySend(10, Common.key_H);
			}
			break;

		case R.id.btn_prev:
			if (Mode.equals("IE")) {
				Common.KeySend(Common.key_Alt, Common.key_LEFT);
			}else if(Mode.equals("Safari")){
				Common.KeySend(Common.key_GUI, 47);
			}
			break;

		case R.id.btn_next:
			if (Mode.equals("IE")) {
				Common.KeySend(Common.key_Alt, Common.key_RIGHT);
			}else if(Mode.equals("Safari")){
				Common.KeySend(Common.key_GUI, 48);
			}
			break;

		case R.id.btn_refresh:
			if (Mode.equals("IE")) {
				Common.KeySend(Common.key_Ctrl, Common.key_R);
			}else if(Mode.equals("Safari")){
				Common.KeySend(Common.key_GUI, Common.key_R);
			}
			break;

		case R.id.btn_wincontrol:
			if (Mode.equals("IE")) {
				Common.KeySend(0, Common.key_F11);
			}else if(Mode.equals("Safari")){
				Common.KeySend(9, Common.key_F);
			}
			break;

		case R.id.btn_zoomin:
			if (Mode.equals("IE")) {
				Common.KeySend(Common.key_Ctrl, 46);
			}else if(Mode.equals("Safari")){
				Common.KeySend(Common.key_GUI, 46);
			}
			break;
		case R.id.btn_zoomout:
			if (Mode.equals("IE")) {
				Common.KeySend(Common.key_Ctrl, 45);
			}else if(Mode.equals("Safari")){
				Common.KeySend(Common.key_GUI, 45);
			}
			break;

		case R.id.btn_newtab:
			if (Mode.equals("IE")) {
				Common.KeySend(Common.key_Ctrl, Common.key_T);
			}else if(Mode.equals("Safari")){
				Common.KeySend(Common.key_GUI, Common.key_T);
			}
			break;

		case R.id.btn_newwindow:
			if (Mode.equals("IE")) {
				Common.KeySend(Common.key_Ctrl, Common.key_N);
			}else if(Mode.equals("Safari")){
				Common.KeySend(Common.key_GUI, Common.key_N);
			}
			break;

		// Sends the same key in both modes, then opens Remote_KeyMouse so the user can type.
		case R.id.btn_search:
			if (Mode.equals("IE")) {
				Common.KeySend(0, Common.key_F2);
			}else if(Mode.equals("Safari")){
				Common.KeySend(0, Common.key_F2);  
			}
			Intent intentSearch = new Intent(this, Remote_KeyMouse.class);
			startActivity(intentSearch);
			break;

		case R.id.btn_favorites:
			if (Mode.equals("IE")) {
				Common.KeySend(3, Common.key_I);
			}else if(Mode.equals("Safari")){
				Common.KeySend(9, Common.key_1);  
			}
			break;
			
		case R.id.txt_go_pad:
			Intent intent_Pad = new Intent(this, Touchpad.class);
			startActivity(intent_Pad);
			break;
		

		}
		
	}
	
	/**
	 * Takes a View and has an empty body, so calling it has no effect.
	 */
	public void notUse(View v){}
	
	// Rolling sequence number for HID reports
	private byte Index() {
		// Increments before returning, so the first report gets 1. The value 255 is returned as
		// byte 0xFF, and the next call wraps to 0: the sequence runs 254, 255, 0, 1.
		if (indexValue >= 255) {
			indexValue = 0;
		} else {
			indexValue++;
		}
		return (byte) indexValue;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rereads the settings that may have changed in another activity, then hides any cursor
		// image left from the last gesture.
		Boolean display_where = pref.getBoolean("display", true);
		mouse_volume = pref.getInt("mouse_volume", 20);

		if (display_where) {
			layout_mousecontrol.setVisibility(View.VISIBLE);
			layout_mousecontrol_left.setVisibility(View.GONE);
			layout_null.setVisibility(View.GONE);
			check_right = true;

		} else {
			layout_mousecontrol.setVisibility(View.GONE);
			layout_mousecontrol_left.setVisibility(View.VISIBLE);
			layout_null.setVisibility(View.VISIBLE);
			check_right = false;
		}
		mouseCanvasView.remove();
	}
	
	@Override
	public void onDestroy() {
		
		super.onDestroy();
		// Hides the cursor image as the activity is destroyed.
		mouseCanvasView.remove();
	}


	private GestureDetector mDetector;
	/**
	 * Delivered from onLongPress. It arms the drag flag and sets both drag images, then sends the
	 * press 10 ms later. It leaves State_drag unchanged.
	 */
	Handler dragHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case 0:
				Setting.actSoundAndVib();
				LONG_CLICK_DRAG = true;
				btn_drag.setImageResource(R.drawable.btn_web_drag_2);
				btn_drag2.setImageResource(R.drawable.btn_web_drag_2);
				sendCommandTimerHandler.sendEmptyMessageDelayed(0,10);
				
				break;
			}
		};
	};

	GestureDetector.OnGestureListener mGestureListener = new GestureDetector.OnGestureListener() {
		@Override
		public boolean onDown(MotionEvent e) {
			prev_x = e.getX();
			prev_y = e.getY();
			
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2,
	            float velocityX, float velocityY) {
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {
            
            // Reacts only to one-finger long presses while a connection exists.
            if (isBluetoothConnected() && e.getPointerCount() == 1) {

				System.out.println("on:onLongPress");
				// The target time uses the same uptime clock as the event, so the message is due
				// 1000 ms after the finger first went down. If that moment has already passed, it
				// is delivered at once.
				dragHandler.sendEmptyMessageAtTime(0, e.getDownTime() + 1000);
			}
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {

            // Nothing is drawn or sent while disconnected, but the method still returns true.
            if (isBluetoothConnected()) {
				
				float current_x = e2.getX();
				float current_y = e2.getY();
				int CAL_X;
				int CAL_Y;

				if (check_right) {
					// The cursor image is drawn 100 px left of and 200 px above the finger.
					mouseCanvasView.moveBitmap(e2.getX()-100.0F,e2.getY()-200.0F);
					System.out.println("check_right : " +check_right);
				}else{
					mouseCanvasView.moveBitmap(e2.getX()-100.0F,e2.getY()-200.0F);
					System.out.println("check_right : " +check_right);
				}
				
				
				
				isMove = true;

				if (State_Scroll) {
					// Horizontal swipe sends arrow keys, vertical swipe sends wheel
					if (Math.abs(e2.getY() - e1.getY()) < Math.abs(e2.getX() - e1.getX())) {
						if ((e2.getX() - prev_x) < -20) {
							if (bIsMouseMoveDataSend_OK) {

								Common.KeySend(0, Common.key_LEFT);
								bIsMouseMoveDataSend_OK = false;
								// Arrow keys wait longer than wheel steps: 140 ms under the
								// default profile, where ScrollDelay is 40.
								sendCommandMoveTimerHandler.sendEmptyMessageDelayed(0, ScrollDelay+100);
								
								
								prev_x = current_x;
								prev_y = current_y;
							}
						} else if ((e2.getX() - prev_x) > 20) {
							if (bIsMouseMoveDataSend_OK) {

								Common.KeySend(0, Common.key_RIGHT);
								bIsMouseMoveDataSend_OK = false;
								sendCommandMoveTimerHandler.sendEmptyMessageDelayed(0, ScrollDelay+100);
								
								prev_x = current_x;
								prev_y = current_y;
							}
						}
					
					} else if (Math.abs(e2.getY() - e1.getY()) > Math.abs(e2.getX() - e1.getX())) {
						if ((e2.getY() - e1.getY()) < -2) {
							if (bIsMouseMoveDataSend_OK) {

								// A finger moving up by more than 2 px sends 0x01 as one step, and
								// moving down sends -0x01. While the gate is closed, extra
								// movement is dropped.
								Common.mouseSend(0, 0x01, 0x00);
								bIsMouseMoveDataSend_OK = false;
								sendCommandMoveTimerHandler.sendEmptyMessageDelayed(0,ScrollDelay);
								
								prev_x = current_x;
								prev_y = current_y;
							}
						} else if ((e2.getY() - e1.getY()) > 2) {
							if (bIsMouseMoveDataSend_OK) {

								Common.mouseSend(0, -0x01, 0x00);
								bIsMouseMoveDataSend_OK = false;
								sendCommandMoveTimerHandler.sendEmptyMessageDelayed(0,ScrollDelay);
								
								prev_x = current_x;
								prev_y = current_y;
							}
						}
					}
				} else {

					// Worked example: a 8 px move at volume 20 gives 8*20/10 = 16. A 0.4 px move
					// gives 0.8, which truncates to 0.
					CAL_X = (int) ((current_x - prev_x) * mouse_volume / 10.0F);
					CAL_Y = (int) ((current_y - prev_y) * mouse_volume / 10.0F);
					// Button byte for the report: 1 keeps the button held while LONG_CLICK_DRAG is
					// on.
					byte bDrag = (LONG_CLICK_DRAG ? (byte) 1:(byte)0);
					// Clamping to ±125 keeps each delta within a signed byte before the cast. For
					// example, 70 px at volume 20 gives 140, which becomes 125.
					if(CAL_X>125){
						CAL_X=125;
					}
					else if(CAL_X<-125){
						CAL_X=-125;
					}
					
					if(CAL_Y>125){
						CAL_Y=125;
					}
					else if(CAL_Y<-125){
						CAL_Y=-125;
					}
					
					// When the gate is closed, the report is skipped and prev_x/prev_y stay put.
					// The next report after MOUSEDelay therefore includes the skipped distance.
					if (bIsMouseMoveDataSend_OK) {
						hid_structure.hid_mouse_send_byte(Index(), bDrag, (byte) CAL_X,(byte) CAL_Y, (byte) 0x00, (byte) 0x00);
						
						bIsMouseMoveDataSend_OK = false;
						sendCommandMoveTimerHandler.sendEmptyMessageDelayed(0, MOUSEDelay);
						
						prev_x = current_x;
						prev_y = current_y;
					}
				}
			}
			return true;
		}

		@Override
		public void onShowPress(MotionEvent e) {

		}

		public boolean onSingleTapConfirmed(MotionEvent e) {

			return false;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			if (isBluetoothConnected()) {
				// A tap that did not move clears any drag state and resets both images. It then
				// clicks with a press, and the release 100 ms later also ends a drag that was
				// holding the button.
				if (isMove == false) {
					State_drag =false;

					LONG_CLICK_DRAG = false;
					
					btn_drag.setImageResource(R.drawable.btn_web_drag);
					btn_drag2.setImageResource(R.drawable.btn_web_drag);

					hid_structure.hid_mouse_send_byte(Index(), (byte) 0x01, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00);
			
					sendCommandTimerHandler.sendEmptyMessageDelayed(4, 100);
				}
			}
			return true;
		}
	};

	/**
	 * SimpleOnGestureListener serves here only as the OnDoubleTapListener that init attaches to
	 * mDetector.
	 */
	GestureDetector.OnDoubleTapListener mDoubleTapListener = new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onDoubleTap(MotionEvent e) {
		
            if (isBluetoothConnected()) {
				if(isMove == false)

				{

					// Cleared so that movement after the double tap is not sent with the button
					// held.
					LONG_CLICK_DRAG = false;
					hid_structure.hid_mouse_send_byte(Index(), (byte) 0x01, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00);
					
					// The first tap already clicked in onSingleTapUp, so this press at 0 and its
					// release at 80 ms give the host the second click of the double click.
					sendCommandTimerHandler.sendEmptyMessageDelayed(4, 80);
					
				}
			}
			return true;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			
			return false;
		}
	};

}
