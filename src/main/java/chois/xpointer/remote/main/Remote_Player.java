/*
 * Turns the phone into a media-player remote: each button press becomes a key combination sent
 * through Common.KeySend, with the keys chosen by the player mode stored under "mode_player".
 * onCreate and init record page markers in the "introPass" preferences, read the mode once, bind
 * the views, and then hand off to isCheckAPP, DrawSlide and checkBluetoothStatus. isCheckAPP shows
 * only the buttons that have a mapping for the current mode, and mOnClick uses the same Mode
 * string to pick which keys to send. Some buttons open other screens instead, or as well.
 */
package chois.xpointer.remote.main;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;

import chois.xpointer.remote.R;
import chois.xpointer.remote.bluetooth.BleSingleton;
import chois.xpointer.remote.bluetooth.BleSingletonGoogleApi;
import chois.xpointer.remote.bluetooth.DongleListActivity;
import chois.xpointer.remote.etc.Common;
import chois.xpointer.remote.setting.Setting;

public class Remote_Player extends Activity{

	/**
	 * Private preference file "introPass", shared with other screens; this activity writes page
	 * markers into it and reads the player mode from it.
	 */
	SharedPreferences pref;
	SharedPreferences.Editor edit;
	/**
	 * Read once in init and never re-read, so a change to "mode_player" only takes effect when the
	 * activity is created again. isCheckAPP and mOnClick call equals on it, so the key must be
	 * stored before this screen starts. A value that matches none of the listed modes leaves the
	 * layout as inflated and makes the mode-dependent buttons send nothing.
	 */
	String Mode;

	SlidingDrawer MOREBtn;
	Button handler;
	Button btn_stop,btn_mute,btn_exit,btn_fast2,btn_rewind2,btn_trim,btn_play,btn_openfile,btn_openlocation;
	GridLayout layout_youtubenum;
	RelativeLayout layout_bottom_tab;
	LinearLayout layout_player;
	RelativeLayout lay_pa;
	LinearLayout layout_right ; 
	LinearLayout layout_right_null ;
	LinearLayout layout_left_null ;
	ImageView img_btcheck;
	Button img_setting;
	
	// Action Key
	byte key_Sync = (byte) 0x40;
	byte key_Space = (byte) 0x2c;
	byte key_Enter = (byte) 0x28;
	byte key_Delete = (byte) 0x2A;
	byte key_Ctrl = (byte) 0x01;
	byte key_Shift = (byte) 0x02;
	byte key_Alt = (byte) 0x04;
	byte key_GUI = (byte) 0x08;
	/**
	 * The fullscreen toggle in the three Youtube modes sends this field rather than a Common
	 * constant.
	 */
	byte key_ESC = (byte) 0x29;


	//터치패드
	private GestureDetector mDetector;
	protected float prev_x,prev_y;
	float current_x, current_y;
	/**
	 * Set to true by sendCommandMoveTimerHandler when it receives message 0.
	 */
	protected boolean bIsMouseMoveDataSend_OK;
	
	/**
	 * Fullscreen toggle state for the Youtube modes. It starts false, so the first fullscreen
	 * press sends key_F, and it flips on every press after that.
	 */
	boolean State_Window_up = false;

	/**
	 * Built with the no-argument Handler constructor, so it runs on the thread that creates the
	 * activity. Only what == 0x00 changes state; every other message is ignored.
	 */
	Handler sendCommandMoveTimerHandler = new Handler() {				
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0x00:
				bIsMouseMoveDataSend_OK = true;
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.remote_player);
		pref = getSharedPreferences("introPass", Activity.MODE_PRIVATE);
		edit = pref.edit();

		// commit writes synchronously, so the "page" marker is saved before init runs and before
		// any later screen reads it.
		edit.putString("page", "Remote");
		edit.commit();

		init();
	}
	
	private void init() {
		
		// Returns null when the key is missing; the default passed here is null.
		Mode = pref.getString("mode_player", null);
		
		// Both markers are set to "Player" in one commit, so both are saved together.
		edit.putString("SettingPage", "Player");
		edit.putString("PageCheck", "Player");
		edit.commit();

		// All views must be bound here before isCheckAPP, DrawSlide and checkBluetoothStatus run,
		// because those methods use these fields directly.
		MOREBtn = (SlidingDrawer) findViewById(R.id.slidingDrawer1);
		handler = (Button) findViewById(R.id.handle);
		btn_stop= (Button) findViewById(R.id.btn_stop);
		btn_mute= (Button) findViewById(R.id.btn_mute);
		btn_exit= (Button) findViewById(R.id.btn_exit);
		btn_fast2= (Button) findViewById(R.id.btn_fast2);
		btn_rewind2= (Button) findViewById(R.id.btn_rewind2);
		btn_trim= (Button) findViewById(R.id.btn_trim);
		btn_play= (Button) findViewById(R.id.btn_start_pause);
		btn_openfile= (Button) findViewById(R.id.btn_openfile);
		btn_openlocation= (Button) findViewById(R.id.btn_opensubtitles);
		layout_youtubenum = (GridLayout) findViewById(R.id.layout_youtubenum);
		layout_bottom_tab = (RelativeLayout) findViewById(R.id.layout_bottom_tab);
		layout_player = (LinearLayout) findViewById(R.id.layout_playercontrol);
		lay_pa = (RelativeLayout) findViewById(R.id.lay_pa);
		layout_right = (LinearLayout) findViewById(R.id.layout_right);
		layout_right_null = (LinearLayout) findViewById(R.id.layout_right_null);
		layout_left_null = (LinearLayout) findViewById(R.id.layout_left_null);
		img_btcheck = (ImageView) findViewById(R.id.img_btcheck);
		img_setting= (Button) findViewById(R.id.img_setting);
	
		// The settings button is hidden, so while it stays GONE the img_setting case in mOnClick
		// is not reached from it.
		img_setting.setVisibility(View.GONE);
		
		// Mode has already been read at this point, which isCheckAPP needs. The drawer listeners
		// set up in DrawSlide only react to later open and close events.
		isCheckAPP();
		DrawSlide();

		checkBluetoothStatus();

	}



	/**
	 * Updates the icon from the connection state at the moment of the call; nothing else in this
	 * class refreshes it after init.
	 */
	public void checkBluetoothStatus()
	{
		if(isBluetoothConnected())
			img_btcheck.setImageResource(R.drawable.device_connect);
		else
			img_btcheck.setImageResource(R.drawable.device_disconnect);	
	}

	private boolean isBluetoothConnected()
	{
		// DongleListActivity's check is true from API 18 up, so there BleSingletonGoogleApi is used,
		// and below that BleSingleton. The same split must be kept wherever the connection is
		// checked or dropped.
		if(DongleListActivity.checkDeviceApi18() || checkDeviceApi18())
			return BleSingletonGoogleApi.getInstance().isConnected();
		else
			return BleSingleton.getInstance().isConnected();
	}

	/**
	 * True only for API 18 and 19. For example, SDK_INT 21 gives false here.
	 */
	public boolean checkDeviceApi18() {
		return Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR2 || Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT;
	}



	/**
	 * Dispatches on the clicked view's id. Most cases pass a modifier constant (or 0) plus a key
	 * code to Common.KeySend; the rest start another activity. An id with no case only triggers
	 * the feedback call.
	 */
	public void mOnClick(View v) {
		// Runs on every click, including ids that no case matches.
		Setting.actSoundAndVib();
		switch (v.getId()) {

		case R.id.img_btcheck:
			if(DongleListActivity.checkDeviceApi18())
				BleSingletonGoogleApi.getInstance().disconnectIfAny();
			else
				BleSingleton.getInstance().disconnectIfAny();

			// With CLEAR_TOP, if DongleListActivity is already in the task, the activities above
			// it are finished and that instance is brought forward instead of being stacked again.
			Intent intentBT = new Intent(this,DongleListActivity.class);
			intentBT.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intentBT);

			// startActivity only queues the launch, so this disconnect still runs before the list
			// screen appears.
			if(DongleListActivity.checkDeviceApi18())
				BleSingletonGoogleApi.getInstance().disconnectIfAny();
			else
				BleSingleton.getInstance().disconnectIfAny();
			break;
			
			
		case R.id.txt_done:
			// Ends this screen and returns to whatever started it.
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

		// All subtitle and voice-sync cases send the same keys for "GOM" and "Daumpot" and nothing
		// for any other mode. That matches isCheckAPP, which shows the drawer (MOREBtn) only in
		// those two modes.
		case R.id.btn_subtitles_sync_m:
			if(Mode.equals("GOM"))    
				Common.KeySend(0,0x36);
			else if(Mode.equals("Daumpot")){
				Common.KeySend(0,0x36);           
			}
			break;


		case R.id.btn_subtitles_sync_p:
			if(Mode.equals("GOM"))    
				Common.KeySend(0,0x37);
			else if(Mode.equals("Daumpot")){
				Common.KeySend(0,0x37);           
			}
			break;

		case R.id.btn_subtitles_size_m:
			if(Mode.equals("GOM"))    
				Common.KeySend(Common.key_Alt,0x4e);
			else if(Mode.equals("Daumpot")){
				Common.KeySend(Common.key_Alt,0x4e);           
			}
			break;

		case R.id.btn_subtitles_size_p:
			if(Mode.equals("GOM"))    
				Common.KeySend(Common.key_Alt,0x4b);
			else if(Mode.equals("Daumpot")){
				Common.KeySend(Common.key_Alt,0x4b);          
			}
			break;

		case R.id.btn_subtitles_position_down:
			if(Mode.equals("GOM"))    
				Common.KeySend(Common.key_Alt,Common.key_DOWN);
			else if(Mode.equals("Daumpot")){
				Common.KeySend(Common.key_Alt,Common.key_DOWN);           
			}
			break;


		case R.id.btn_subtitles_position_up:
			if(Mode.equals("GOM"))    
				Common.KeySend(Common.key_Alt,Common.key_UP);
			else if(Mode.equals("Daumpot")){
				Common.KeySend(Common.key_Alt,Common.key_UP);            
			}
			break;


		case R.id.btn_voice_sync_m:
			if(Mode.equals("GOM"))    
				Common.KeySend(Common.key_Shift,0x37);
			else if(Mode.equals("Daumpot")){
				Common.KeySend(Common.key_Shift,0x37);          
			}
			break;


		case R.id.btn_voice_sync_p:
			if(Mode.equals("GOM"))    
				Common.KeySend(Common.key_Shift,0x36);
			else if(Mode.equals("Daumpot")){
				Common.KeySend(Common.key_Shift,0x36);           
			}
			break;

		// The brightness keys differ by mode. Minus sends key_E in "GOM" but key_W in "Daumpot",
		// and plus sends key_R in "GOM" but key_E in "Daumpot". So the same key_E means the
		// opposite direction in the two modes.
		case R.id.btn_brightness_m:
			if(Mode.equals("GOM"))    
				Common.KeySend(0,Common.key_E);
			else if(Mode.equals("Daumpot")){
				Common.KeySend(0,Common.key_W);           
			}
			break;


		case R.id.btn_brightness_p:
			if(Mode.equals("GOM"))    
				Common.KeySend(0,Common.key_R);
			else if(Mode.equals("Daumpot")){
				Common.KeySend(0,Common.key_E);          
			}
			break;


		case R.id.btn_play_speed_slow:
			if(Mode.equals("GOM"))    
				Common.KeySend(0,Common.key_X);
			else if(Mode.equals("Daumpot")){
				Common.KeySend(0,Common.key_X);            
			}
			break;

		case R.id.btn_play_speed_fast:
			if(Mode.equals("GOM"))    
				Common.KeySend(0,Common.key_C);
			else if(Mode.equals("Daumpot")){
				Common.KeySend(0,Common.key_C);            
			}
			break;

		// In "QuickTime", mute sends Alt+UP; isCheckAPP gives btn_mute the "max" background in
		// that mode. Modes without a branch send nothing.
		case R.id.btn_mute:
			if(Mode.equals("GOM"))    
				Common.KeySend(0,Common.key_M);
			else if(Mode.equals("Daumpot")){
				Common.KeySend(0,Common.key_M);            
			}
			else if(Mode.equals("WMP")){
				Common.KeySend(0,Common.key_F7);            
			}
			else if(Mode.equals("Youtube_WIN")){
				Common.KeySend(0,Common.key_M);            
			}
			else if(Mode.equals("Youtube_MAC")){
				Common.KeySend(0,Common.key_M);            
			}
			else if(Mode.equals("Youtube")){
				Common.KeySend(0,Common.key_M);            
			}
			else if(Mode.equals("QuickTime")){
				Common.KeySend(Common.key_Alt,Common.key_UP); 
			}
			else if(Mode.equals("XBMC")){
				Common.KeySend(0,0x00); 
			}
			break;

		// The mode key is sent first, then Remote_Arrow is always started, even for a mode with no
		// branch.
		case R.id.btn_openfile:
			if(Mode.equals("GOM"))    
				Common.KeySend(Common.key_Ctrl,Common.key_I);

			else if(Mode.equals("Daumpot")){
				Common.KeySend(Common.key_Ctrl,Common.key_O);          

			}
			else if(Mode.equals("WMP")){
				Common.KeySend(Common.key_Ctrl,Common.key_O);            

			}
			else if(Mode.equals("Youtube")){
				Common.KeySend(0,0x00); 


			}
			else if(Mode.equals("QuickTime")){
				Common.KeySend(Common.key_GUI,Common.key_O);           
			}
			else if(Mode.equals("XBMC")){
				Common.KeySend(0,0x00); 
			}
			Intent intentcontrol = new Intent(this, Remote_Arrow.class);
			startActivity(intentcontrol);


			break;


		// "QuickTime" sends GUI+L and stays on this screen. Every other mode, including unlisted
		// ones, starts Remote_Arrow. The inner break leaves the switch, so the outer break is only
		// reached on the QuickTime path.
		case R.id.btn_opensubtitles:
			if(Mode.equals("QuickTime")){
				Common.KeySend(Common.key_GUI,Common.key_L);   
			}
			else {
				if(Mode.equals("GOM")){    
					Common.KeySend(Common.key_Alt,Common.key_O);  

				}
				else if(Mode.equals("Daumpot")){
					Common.KeySend(Common.key_Alt,Common.key_O);    

				}
				else if(Mode.equals("WMP")){
					Common.KeySend(0,0x00); 

				}
				else if(Mode.equals("Youtube")){
					Common.KeySend(0,0x00); 

				}
				else if(Mode.equals("XBMC")){
					Common.KeySend(0,0x00); 
				}

				Intent intent_control = new Intent(this, Remote_Arrow.class);
				startActivity(intent_control);
				break;
			}
			break;

		// Most modes close the host window with Alt+F4. "Youtube_MAC" and "QuickTime" use GUI+Q
		// instead.
		case R.id.btn_exit:
			if(Mode.equals("GOM"))    
				Common.KeySend(Common.key_Alt,Common.key_F4);
			else if(Mode.equals("Daumpot")){
				Common.KeySend(Common.key_Alt,Common.key_F4);
			}
			else if(Mode.equals("WMP")){
				Common.KeySend(Common.key_Alt,Common.key_F4);
			}
			else if(Mode.equals("Youtube_WIN")){
				Common.KeySend(Common.key_Alt,Common.key_F4);
			}
			else if(Mode.equals("Youtube_MAC")){
				Common.KeySend(Common.key_GUI,Common.key_Q);
			}
			else if(Mode.equals("QuickTime")){
				Common.KeySend(Common.key_GUI,Common.key_Q);
			}
			else if(Mode.equals("XBMC")){
				Common.KeySend(0,0x00);
			}
			break;

		// Worked toggle for the Youtube modes: the first press sends key_F and sets
		// State_Window_up to true, and the second sends key_ESC and sets it back to false. The
		// other modes send a fixed key each time.
		case R.id.btn_fullscreen:
			if(Mode.equals("GOM"))    
				Common.KeySend(0,Common.key_Enter);
			else if(Mode.equals("Daumpot")){
				Common.KeySend(0,Common.key_Enter);           
			}
			else if(Mode.equals("WMP")){
				Common.KeySend(Common.key_Alt,Common.key_Enter);
			}
			else if(Mode.equals("Youtube_WIN")){
				if(State_Window_up == true)
				{
					State_Window_up = false;
					Common.KeySend(0,key_ESC);
				}
				else
				{
					State_Window_up = true;
					Common.KeySend(0,Common.key_F);
				}
			}
			else if(Mode.equals("Youtube_MAC")){
				if(State_Window_up == true)
				{
					State_Window_up = false;
					Common.KeySend(0,key_ESC);
				}
				else
				{
					State_Window_up = true;
					Common.KeySend(0,Common.key_F);
				}
			}
			else if(Mode.equals("Youtube")){
				if(State_Window_up == true)
				{
					State_Window_up = false;
					Common.KeySend(0,key_ESC);
				}
				else
				{
					State_Window_up = true;
					Common.KeySend(0,Common.key_F);
				}
			}
			else if(Mode.equals("QuickTime")){
				Common.KeySend(0x09,Common.key_F);
			}
			else if(Mode.equals("XBMC")){
				Common.KeySend(0,0x00);
			}
			break;


		// Volume up uses the arrow key in most modes. "WMP" uses key_F9 here and key_F8 for volume
		// down.
		case R.id.btn_volp:
			if(Mode.equals("GOM"))    
				Common.KeySend(0,Common.key_UP);
			else if(Mode.equals("Daumpot")){
				Common.KeySend(0,Common.key_UP);           
			}
			else if(Mode.equals("WMP")){
				Common.KeySend(0,Common.key_F9);            
			}
			else if(Mode.equals("Youtube_WIN")){
				Common.KeySend(0,Common.key_UP);            
			}
			else if(Mode.equals("Youtube_MAC")){
				Common.KeySend(0,Common.key_UP);            
			}
			else if(Mode.equals("Youtube")){
				Common.KeySend(0,Common.key_UP);            
			}
			else if(Mode.equals("QuickTime")){
				Common.KeySend(0,Common.key_UP);
			}
			else if(Mode.equals("XBMC")){ 
				Common.KeySend(0,0x00);
			}
			break;


		// "Youtube_WIN" and "Youtube_MAC" have no branch, so stop sends nothing there; isCheckAPP
		// makes btn_stop INVISIBLE in those modes and in "Daumpot".
		case R.id.btn_stop:
			if(Mode.equals("GOM"))    
				Common.KeySend(Common.key_Ctrl,Common.key_Space);
			else if(Mode.equals("Daumpot")){
				Common.KeySend(0,0x00);           
			}
			else if(Mode.equals("WMP")){
				Common.KeySend(Common.key_Ctrl,Common.key_S);            
			}
			else if(Mode.equals("Youtube")){
				Common.KeySend(0,0x00);            
			}
			else if(Mode.equals("QuickTime")){
				Common.KeySend(Common.key_Alt,Common.key_DOWN);
			}
			else if(Mode.equals("XBMC")){
				Common.KeySend(0,0x00);
			}
			break;


		// Rewind and fast-forward use the arrow keys for most modes, with the GUI modifier in
		// "QuickTime". "WMP" instead passes a letter key with a numeric modifier value.
		case R.id.btn_rewind:
			if(Mode.equals("GOM"))    
				Common.KeySend(0,Common.key_LEFT);
			else if(Mode.equals("Daumpot")){
				Common.KeySend(0,Common.key_LEFT);            
			}
			else if(Mode.equals("WMP")){
				Common.KeySend(0x03,Common.key_S);            
			}
			else if(Mode.equals("Youtube_WIN")){
				Common.KeySend(0,Common.key_LEFT);            
			}
			else if(Mode.equals("Youtube_MAC")){
				Common.KeySend(0,Common.key_LEFT);            
			}
			else if(Mode.equals("Youtube")){
				Common.KeySend(0,Common.key_LEFT);            
			}
			else if(Mode.equals("QuickTime")){
				Common.KeySend(Common.key_GUI,Common.key_LEFT);
			}
			else if(Mode.equals("XBMC")){
				Common.KeySend(0,0x00);
			}
			break;


		case R.id.btn_start_pause:
			if(Mode.equals("GOM"))    
				Common.KeySend(0,Common.key_Space);
			else if(Mode.equals("Daumpot")){
				Common.KeySend(0,Common.key_Space);
			}
			else if(Mode.equals("WMP")){
				Common.KeySend(Common.key_Ctrl,Common.key_P);            
			}
			else if(Mode.equals("Youtube_WIN")){
				Common.KeySend(0,Common.key_Space);            
			}
			else if(Mode.equals("Youtube_MAC")){
				Common.KeySend(0,Common.key_Space);            
			}
			else if(Mode.equals("Youtube")){
				Common.KeySend(0,Common.key_Space);            
			}
			else if(Mode.equals("QuickTime")){
				Common.KeySend(0,Common.key_Space);
			}
			else if(Mode.equals("XBMC")){
				Common.KeySend(0,0x00);
			}
			break;


		case R.id.btn_fast:
			if(Mode.equals("GOM"))    
				Common.KeySend(0,Common.key_RIGHT);
			else if(Mode.equals("Daumpot")){
				Common.KeySend(0,Common.key_RIGHT);            
			}
			else if(Mode.equals("WMP")){
				Common.KeySend(0x03,Common.key_G);            
			}
			else if(Mode.equals("Youtube_WIN")){
				Common.KeySend(0,Common.key_RIGHT);            
			}
			else if(Mode.equals("Youtube_MAC")){
				Common.KeySend(0,Common.key_RIGHT);            
			}
			else if(Mode.equals("Youtube")){
				Common.KeySend(0,Common.key_RIGHT);            
			}
			else if(Mode.equals("QuickTime")){
				Common.KeySend(Common.key_GUI,Common.key_RIGHT); 
			}
			else if(Mode.equals("XBMC")){
				Common.KeySend(0,0x00);
			}
			break;

		// Only "GOM" and "Daumpot" send a real key for the double skip buttons (Ctrl plus an
		// arrow); isCheckAPP makes btn_fast2 and btn_rewind2 INVISIBLE in every other listed mode.
		case R.id.btn_rewind2:
			if(Mode.equals("GOM"))    
				Common.KeySend(Common.key_Ctrl,Common.key_LEFT);
			else if(Mode.equals("Daumpot")){
				Common.KeySend(Common.key_Ctrl,Common.key_LEFT);           
			}
			else if(Mode.equals("WMP")){
				Common.KeySend(0,0x00);             
			}
			else if(Mode.equals("Youtube")){
				Common.KeySend(0,0x00);            
			}
			else if(Mode.equals("QuickTime")){
				Common.KeySend(0,0x00);
			}
			else if(Mode.equals("XBMC")){
				Common.KeySend(0,0x00);
			}
			break;


		case R.id.btn_volm:
			if(Mode.equals("GOM"))    
				Common.KeySend(0,Common.key_DOWN);
			else if(Mode.equals("Daumpot")){
				Common.KeySend(0,Common.key_DOWN);             
			}
			else if(Mode.equals("WMP")){
				Common.KeySend(0,Common.key_F8);            
			}
			else if(Mode.equals("Youtube_WIN")){
				Common.KeySend(0,Common.key_DOWN);            
			}
			else if(Mode.equals("Youtube_MAC")){
				Common.KeySend(0,Common.key_DOWN);              
			}
			else if(Mode.equals("Youtube")){
				Common.KeySend(0,Common.key_DOWN);              
			}
			else if(Mode.equals("QuickTime")){
				Common.KeySend(0,Common.key_DOWN);  
			}
			else if(Mode.equals("XBMC")){
				Common.KeySend(0,0x00); 
			}

			break;


		case R.id.btn_fast2:
			if(Mode.equals("GOM"))    
				Common.KeySend(Common.key_Ctrl,Common.key_RIGHT);
			else if(Mode.equals("Daumpot")){
				Common.KeySend(Common.key_Ctrl,Common.key_RIGHT);         
			}
			else if(Mode.equals("WMP")){
				Common.KeySend(0,0x00);           
			}
			else if(Mode.equals("Youtube")){
				Common.KeySend(0,0x00);    
			}
			else if(Mode.equals("QuickTime")){
				Common.KeySend(0,0x00);

			}
			else if(Mode.equals("XBMC")){
				Common.KeySend(0,0x00);  
			}
			break;


		// The digit buttons send the same key whatever the mode. Their grid, layout_youtubenum, is
		// made visible only for "Youtube_WIN" and "Youtube_MAC".
		case R.id.btn_move0:
			Common.KeySend(0,Common.key_0);
			break;

		case R.id.btn_move1:
			Common.KeySend(0,Common.key_1);
			break;

		case R.id.btn_move2:
			Common.KeySend(0,Common.key_2);
			break;

		case R.id.btn_move3:
			Common.KeySend(0,Common.key_3);
			break;

		case R.id.btn_move4:
			Common.KeySend(0,Common.key_4);
			break;

		case R.id.btn_move5:
			Common.KeySend(0,Common.key_5);
			break;

		case R.id.btn_move6:
			Common.KeySend(0,Common.key_6);
			break;

		case R.id.btn_move7:
			Common.KeySend(0,Common.key_7);
			break;

		case R.id.btn_move8:
			Common.KeySend(0,Common.key_8);
			break;

		case R.id.btn_move9:
			Common.KeySend(0,Common.key_9);
			break;

		// Sent regardless of mode; isCheckAPP makes btn_trim visible only in "QuickTime" and
		// "XBMC" and GONE in the other listed modes.
		case R.id.btn_trim:
			Common.KeySend(Common.key_GUI,Common.key_T);
			break;

		// Opens the same screen as the txt_gokey case.
		case R.id.img_keymouse: 

			Intent intent3 = new Intent(this, Remote_KeyMouse.class);
			startActivity(intent3);
			break;

		case R.id.txt_go_pad:

			Intent intent_Pad = new Intent(this, Touchpad.class);
			startActivity(intent_Pad);

			break;


		}
	}


	/**
	 * After each open or close event, exactly one of the two spacer layouts is visible and the
	 * handle shows the matching close or open image. Until the first event, both keep their
	 * inflated visibility.
	 */
	private void DrawSlide()
	{
		MOREBtn.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
			@Override
			public void onDrawerOpened() {
				handler.setBackgroundResource(R.drawable.btn_close_sub_1);
				layout_left_null.setVisibility(View.VISIBLE);
				layout_right_null.setVisibility(View.GONE);
			}});

		MOREBtn.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
			@Override
			public void onDrawerClosed() {
				handler.setBackgroundResource(R.drawable.btn_open_sub_1);
				layout_left_null.setVisibility(View.GONE);
				layout_right_null.setVisibility(View.VISIBLE);
			}});
	}



	/**
	 * INVISIBLE keeps a button's space in the layout, while GONE collapses it. Every listed mode
	 * sets the same group of views, so switching modes never carries over visibility from an
	 * earlier branch in this activity.
	 */
	private void isCheckAPP()
	{

		if(Mode.equals("GOM"))
		{
			btn_stop.setVisibility(View.VISIBLE);
			btn_stop.setBackgroundResource(R.drawable.btn_player_stop);
			btn_mute.setVisibility(View.VISIBLE);
			btn_mute.setBackgroundResource(R.drawable.btn_player_mute);

			btn_exit.setVisibility(View.VISIBLE);
			btn_fast2.setVisibility(View.VISIBLE);
			btn_rewind2.setVisibility(View.VISIBLE);
			btn_trim.setVisibility(View.GONE);
			btn_openfile.setVisibility(View.VISIBLE);
			btn_openlocation.setVisibility(View.VISIBLE);
			btn_openlocation.setBackgroundResource(R.drawable.btn_player_opensubtitle);

			layout_youtubenum.setVisibility(View.GONE);
			layout_bottom_tab.setVisibility(View.VISIBLE);
			
			MOREBtn.setVisibility(View.VISIBLE);
		}
		else if(Mode.equals("Daumpot"))
		{
			// btn_stop is hidden here, matching mOnClick, where "Daumpot" passes 0 and 0x00 for
			// stop.
			btn_stop.setVisibility(View.INVISIBLE);
			btn_stop.setBackgroundResource(R.drawable.btn_player_stop);
			btn_mute.setVisibility(View.VISIBLE);
			btn_mute.setBackgroundResource(R.drawable.btn_player_mute);

			btn_exit.setVisibility(View.VISIBLE);
			btn_fast2.setVisibility(View.VISIBLE);
			btn_rewind2.setVisibility(View.VISIBLE);
			btn_trim.setVisibility(View.GONE);
			btn_openfile.setVisibility(View.VISIBLE);
			btn_openlocation.setVisibility(View.VISIBLE);
			btn_openlocation.setBackgroundResource(R.drawable.btn_player_opensubtitle);

			layout_youtubenum.setVisibility(View.GONE);
			layout_bottom_tab.setVisibility(View.VISIBLE);
			
			MOREBtn.setVisibility(View.VISIBLE);
		}
		else if(Mode.equals("WMP"))
		{
			btn_stop.setVisibility(View.VISIBLE);
			btn_stop.setBackgroundResource(R.drawable.btn_player_stop);
			btn_mute.setVisibility(View.VISIBLE);
			btn_mute.setBackgroundResource(R.drawable.btn_player_mute);

			btn_exit.setVisibility(View.VISIBLE);
			btn_fast2.setVisibility(View.INVISIBLE);
			btn_rewind2.setVisibility(View.INVISIBLE);
			btn_trim.setVisibility(View.GONE);
			btn_openfile.setVisibility(View.VISIBLE);
			btn_openlocation.setVisibility(View.INVISIBLE);
			btn_openlocation.setBackgroundResource(R.drawable.btn_player_opensubtitle);

			layout_youtubenum.setVisibility(View.GONE);
			layout_bottom_tab.setVisibility(View.VISIBLE);
			
			// The drawer with the subtitle and sync controls is hidden here, so those cases are
			// only reachable in "GOM" and "Daumpot".
			MOREBtn.setVisibility(View.GONE);
		}
		else if(Mode.equals("Youtube_WIN"))
		{
			btn_stop.setVisibility(View.INVISIBLE);
			btn_stop.setBackgroundResource(R.drawable.btn_player_stop);
			btn_mute.setVisibility(View.VISIBLE);
			btn_mute.setBackgroundResource(R.drawable.btn_player_mute);

			btn_exit.setVisibility(View.INVISIBLE);
			btn_fast2.setVisibility(View.INVISIBLE);
			btn_rewind2.setVisibility(View.INVISIBLE);
			btn_trim.setVisibility(View.GONE);
			btn_openfile.setVisibility(View.VISIBLE);
			btn_openlocation.setVisibility(View.INVISIBLE);
			btn_openlocation.setBackgroundResource(R.drawable.btn_player_opensubtitle);

			// The Youtube modes swap the bottom tab for the digit grid.
			layout_youtubenum.setVisibility(View.VISIBLE);
			layout_bottom_tab.setVisibility(View.GONE);
			
			MOREBtn.setVisibility(View.GONE);
		}
		else if(Mode.equals("Youtube_MAC"))
		{
			btn_stop.setVisibility(View.INVISIBLE);
			btn_stop.setBackgroundResource(R.drawable.btn_player_stop);
			btn_mute.setVisibility(View.VISIBLE);
			btn_mute.setBackgroundResource(R.drawable.btn_player_mute);

			btn_exit.setVisibility(View.INVISIBLE);
			btn_fast2.setVisibility(View.INVISIBLE);
			btn_rewind2.setVisibility(View.INVISIBLE);
			btn_trim.setVisibility(View.GONE);
			btn_openfile.setVisibility(View.VISIBLE);
			btn_openlocation.setVisibility(View.INVISIBLE);
			btn_openlocation.setBackgroundResource(R.drawable.btn_player_opensubtitle);

			layout_youtubenum.setVisibility(View.VISIBLE);
			layout_bottom_tab.setVisibility(View.GONE);
			
			MOREBtn.setVisibility(View.GONE);
		}
		else if(Mode.equals("QuickTime"))
		{
			btn_stop.setVisibility(View.VISIBLE);
			// "QuickTime" repurposes btn_stop and btn_mute with min and max images, matching the
			// Alt+DOWN and Alt+UP keys that mOnClick sends for them in this mode.
			btn_stop.setBackgroundResource(R.drawable.btn_player_min);
			btn_mute.setVisibility(View.VISIBLE);
			btn_mute.setBackgroundResource(R.drawable.btn_player_max);

			btn_exit.setVisibility(View.VISIBLE);
			btn_fast2.setVisibility(View.INVISIBLE);
			btn_rewind2.setVisibility(View.INVISIBLE);
			btn_trim.setVisibility(View.VISIBLE);
			btn_openfile.setVisibility(View.VISIBLE);
			btn_openlocation.setVisibility(View.VISIBLE);
			btn_openlocation.setBackgroundResource(R.drawable.btn_player_openlocation);

			layout_youtubenum.setVisibility(View.GONE);
			layout_bottom_tab.setVisibility(View.VISIBLE);
			MOREBtn.setVisibility(View.GONE);
		}
		else if(Mode.equals("XBMC"))
		{
			btn_stop.setVisibility(View.VISIBLE);
			btn_stop.setBackgroundResource(R.drawable.btn_player_min);
			btn_mute.setVisibility(View.VISIBLE);
			btn_mute.setBackgroundResource(R.drawable.btn_player_max);

			btn_exit.setVisibility(View.VISIBLE);
			btn_fast2.setVisibility(View.INVISIBLE);
			btn_rewind2.setVisibility(View.INVISIBLE);
			btn_trim.setVisibility(View.VISIBLE);
			btn_openfile.setVisibility(View.VISIBLE);
			btn_openlocation.setVisibility(View.VISIBLE);
			btn_openlocation.setBackgroundResource(R.drawable.btn_player_opensubtitle);
			
			// Only this branch sets MOREBtn before the two layouts; the order has no effect
			// because each call is independent.
			MOREBtn.setVisibility(View.GONE);
			layout_youtubenum.setVisibility(View.GONE);
			layout_bottom_tab.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Takes a View like a click handler but has an empty body, so calling it does nothing.
	 */
	public void notUse(View v) {
	}

}
