/*
 * Turns button presses on a remote-control screen into keyboard codes sent through Common.KeySend,
 * picking the code by the player mode saved in shared preferences. onCreate marks the current page
 * in the "introPass" preferences, then init reads the mode, stores more page keys, looks up views
 * and shows the Bluetooth connection icon. mOnClick dispatches each clicked view id either to a
 * key send or to starting another activity. Clicking the Bluetooth icon disconnects and reopens
 * the dongle list. A handler message raises the mouse-move flag.
 */
package chois.xpointer.remote.main;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import chois.xpointer.remote.R;
import chois.xpointer.remote.bluetooth.BleSingleton;
import chois.xpointer.remote.bluetooth.BleSingletonGoogleApi;
import chois.xpointer.remote.bluetooth.DongleListActivity;
import chois.xpointer.remote.etc.Common;
import chois.xpointer.remote.setting.Setting;

public class Remote_XBMC extends Activity
{

	/**
	 * Opened in onCreate under "introPass"; edit is shared by onCreate and init, and each batch of
	 * puts is committed synchronously.
	 */
	SharedPreferences  pref;
	SharedPreferences.Editor edit;

	Button    img_setting;
	ImageView img_btcheck;
	LinearLayout layout_right;

	private GestureDetector mDetector;  

	/**
	 * Read once in init from "mode_player", so a later change to that preference is only seen when
	 * the activity is created again. It must be non-null before any key button is pressed, because
	 * the key cases call Mode.equals on it.
	 */
	String Mode;

	/**
	 * Key values follow the USB HID keyboard usage IDs and go as the second argument of
	 * Common.KeySend, e.g. key_A is 0x04 and key_1 is 0x1E.
	 */
	byte key_1 		= 0x1E;
	byte key_2 		= 0x1F;
	byte key_3 		= 0x20;
	byte key_4 		= 0x21;
	byte key_5 		= 0x22;
	byte key_6 		= 0x23;
	byte key_7 		= 0x24;
	byte key_8 		= 0x25;
	byte key_9 		= 0x26;
	byte key_0 		= 0x27;
	byte key_A 		= 0x04;
	byte key_B 		= 0x05;
	byte key_C 		= 0x06;
	byte key_D 		= 0x07;
	byte key_E 		= 0x08;
	byte key_F 		= 0x09;
	byte key_G 		= 0x0A;
	byte key_H 		= 0x0B;
	byte key_I 		= 0x0C;
	byte key_J 		= 0x0D;
	byte key_K 		= 0x0E;
	byte key_L 		= 0x0F;
	byte key_M 		= 0x10;
	byte key_N 		= 0x11;
	byte key_O 		= 0x12;
	byte key_P 		= 0x13;
	byte key_Q 		= 0x14;
	byte key_R 		= 0x15;
	byte key_S 		= 0x16;
	byte key_T 		= 0x17;
	byte key_U 		= 0x18;
	byte key_V 		= 0x19;
	byte key_W 		= 0x1A;
	byte key_X 		= 0x1B;
	byte key_Y 		= 0x1C;
	byte key_Z 		= 0x1D;
	byte key_Sync 	= 0x40;
	byte key_Space 	= 0x2c;
	byte key_Enter 	= 0x28;
	byte key_Delete	= 0x2A;
	/**
	 * Modifier values are bits of the HID modifier byte and go as the first argument of KeySend,
	 * where 0 means no modifier. key_Alt and key_A are both 0x04 and are told apart only by
	 * argument position.
	 */
	byte key_Ctrl 	= 0x01;
	byte key_Shift 	= 0x02;
	byte key_Alt 	= 0x04;
	byte key_GUI 	= 0x08;

	byte key_ESC 	= 0x29;

	byte key_F1 = 0x3A; byte key_F2 = 0x3B; byte key_F3 = 0x3C; byte key_F4 = 0x3D;
	byte key_F5 = 0x3E; byte key_F6 = 0x3F; byte key_F7 = 0x40; byte key_F8 = 0x41;
	byte key_F9 = 0x42; byte key_F10 = 0x43;byte key_F11 = 0x44;byte key_F12 = 0x45;

	byte key_UP = 0x52;
	byte key_DOWN = 0x51;
	byte key_LEFT = 0x50;
	byte key_RIGHT= 0x4F;

	//Sendmousedata용
	protected boolean bIsMouseMoveDataSend_OK;
	float current_x, current_y;
	protected float prev_x, prev_y;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.remote_xbmc);

		// The "page" value is written and committed before init runs, and init then adds its own
		// page keys in a second commit.
		pref = getSharedPreferences("introPass", Activity.MODE_PRIVATE);
		edit = pref.edit();
		edit.putString("page", "Remote");
		edit.commit();

		init();
	}
	
	private void init() {
		// Stays null if "mode_player" was never stored.
		Mode = pref.getString("mode_player", null);
		edit.putString("PageCheck", "XBMC");
		edit.putString("SettingPage", "Player");
		edit.commit();
		
		img_btcheck = (ImageView)findViewById(R.id.img_btcheck);

		layout_right = (LinearLayout)findViewById(R.id.layout_right);


		img_setting = (Button)findViewById(R.id.img_setting);
		// While hidden, this button cannot trigger the img_setting case in mOnClick.
		img_setting.setVisibility(View.GONE);

		// Sets the icon once from the connection state at creation time.
		checkBluetoothStatus();
	}

	public void checkBluetoothStatus()
	{
		if(isBluetoothConnected())
		{
			img_btcheck.setImageResource(R.drawable.device_connect);
		}
		else 
		{
			img_btcheck.setImageResource(R.drawable.device_disconnect);
		}		
	}

	private boolean isBluetoothConnected()
	{
		// The BleSingleton stack is used only when both checks are false, which is below SDK 18.
		// Otherwise the Google API stack is used.
		if(!DongleListActivity.checkDeviceApi18() && !checkDeviceApi18())
		{
			return BleSingleton.getInstance().isConnected();
		}
		else
		{
			return BleSingletonGoogleApi.getInstance().isConnected();
		}
	}

	public boolean checkDeviceApi18()
	{
		// Returns true only when SDK_INT is 18 (JELLY_BEAN_MR2) or 19 (KITKAT).
		if (android.os.Build.VERSION.SDK_INT != android.os.Build.VERSION_CODES.JELLY_BEAN_MR2 && android.os.Build.VERSION.SDK_INT != android.os.Build.VERSION_CODES.KITKAT)  //API18 에러처리
		{
			return false;
		}
		else 
		{
			return true;
		}
	}

	/**
	 * Each click first plays the setting's sound and vibration, then acts by view id; ids without
	 * a case do nothing more.
	 */
	public void mOnClick(View v)
	{
		Setting.actSoundAndVib();
		switch (v.getId()) 
		{
		// This branch picks the stack from DongleListActivity.checkDeviceApi18 alone, while
		// isBluetoothConnected also consults this class's check.
		case R.id.img_btcheck:
			/*방법1 Bluetooth SW 재 실행*/
			if(DongleListActivity.checkDeviceApi18() == true)
			{
				BleSingletonGoogleApi.getInstance().disconnectIfAny();
			}
			else
			{
				BleSingleton.getInstance().disconnectIfAny();
			}
			Intent intentBT = new Intent(this,DongleListActivity.class);
			// If DongleListActivity is already in the task, the activities above it are finished
			// and it is brought to the front.
			intentBT.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intentBT);
			// Runs whichever branch was taken, so the Google API stack is told to disconnect even
			// when the BleSingleton stack was used.
			BleSingletonGoogleApi.getInstance().disconnectIfAny(); 
			break;

		case R.id.txt_done:
			this.finish();
			break;
		case R.id.img_setting:
			Intent intent_setting = new Intent(this, Setting.class);
			startActivity(intent_setting);
			break;
			
		case R.id.txt_gokey:
			Intent intent_Keyboard = new Intent(this, Remote_KeyMouse.class);
			startActivity(intent_Keyboard);
			break;
			
		// In every key case, a Mode other than "Mac_XBMC" or "Win_XBMC" sends nothing, and most
		// cases send the same key in both modes.
		case R.id.btn_mute:
			if(Mode.equals("Mac_XBMC"))
			{
				Common.KeySend(0, key_F8);
			}
			else if(Mode.equals("Win_XBMC"))
			{
				Common.KeySend(0, key_F8);
			}
			break;
		case R.id.btn_exit:
			// Exit is the only case that uses a modifier: GUI+Q on Mac, Alt+F4 on Windows.
			if(Mode.equals("Mac_XBMC"))
			{
				Common.KeySend(key_GUI, key_Q);
			}
			else if(Mode.equals("Win_XBMC"))
			{
				Common.KeySend(key_Alt, key_F4);
			}
			break;
		case R.id.btn_fullscreen:
			// Fullscreen differs by mode: Enter on Mac, Z on Windows.
			if(Mode.equals("Mac_XBMC"))
			{
				Common.KeySend(0, key_Enter);
			}
			else if(Mode.equals("Win_XBMC"))
			{
				Common.KeySend(0, key_Z);
			}
			break;
		case R.id.btn_volp:
			if(Mode.equals("Mac_XBMC"))
			{
				Common.KeySend(0, key_F10);
			}
			else if(Mode.equals("Win_XBMC"))
			{
				Common.KeySend(0, key_F10);
			}
			break;
		case R.id.btn_stop:
			if(Mode.equals("Mac_XBMC"))
			{
				Common.KeySend(0, key_X);
			}
			else if(Mode.equals("Win_XBMC"))
			{
				Common.KeySend(0, key_X);
			}
			break;
		case R.id.btn_rewind:
			if(Mode.equals("Mac_XBMC"))
			{
				Common.KeySend(0, key_R);
			}
			else if(Mode.equals("Win_XBMC"))
			{
				Common.KeySend(0, key_R);
			}
			break;
		case R.id.btn_start_pause:
			if(Mode.equals("Mac_XBMC"))
			{
				Common.KeySend(0, key_P);
			}
			else if(Mode.equals("Win_XBMC"))
			{
				Common.KeySend(0, key_P);
			}
			break;
		case R.id.btn_fast:
			if(Mode.equals("Mac_XBMC"))
			{
				Common.KeySend(0, key_F);
			}
			else if(Mode.equals("Win_XBMC"))
			{
				Common.KeySend(0, key_F);
			}
			break;
		case R.id.btn_volm:
			if(Mode.equals("Mac_XBMC"))
			{
				Common.KeySend(0, key_F9);
			}
			else if(Mode.equals("Win_XBMC"))
			{
				Common.KeySend(0, key_F9);
			}
			break;
		case R.id.img_keymouse:
			Intent intent3 = new Intent(this, Remote_KeyMouse.class);
			startActivity(intent3);		
			break;
		case R.id.btn_shutdownmenu:
			if(Mode.equals("Mac_XBMC"))
			{
				Common.KeySend(0, key_S);
			}
			else if(Mode.equals("Win_XBMC"))
			{
				Common.KeySend(0, key_S);
			}

			break;
		case R.id.btn_playercontroller:
			if(Mode.equals("Mac_XBMC"))
			{
				Common.KeySend(0, key_M);
			}
			else if(Mode.equals("Win_XBMC"))
			{
				Common.KeySend(0, key_M);
			}
			break;
		case R.id.btn_xbmc_up:
			if(Mode.equals("Mac_XBMC"))
			{
				Common.KeySend(0, key_UP);
			}
			else if(Mode.equals("Win_XBMC"))
			{
				Common.KeySend(0, key_UP);
			}
			break;
		case R.id.btn_xbmc_left:
			if(Mode.equals("Mac_XBMC"))
			{
				Common.KeySend(0, key_LEFT);
			}
			else if(Mode.equals("Win_XBMC"))
			{
				Common.KeySend(0, key_LEFT);
			}
			break;
		case R.id.btn_xbmc_enter:
			if(Mode.equals("Mac_XBMC"))
			{
				Common.KeySend(0, key_Enter);
			}
			else if(Mode.equals("Win_XBMC"))
			{
				Common.KeySend(0, key_Enter);
			}
			break;
		case R.id.btn_xbmc_right:
			if(Mode.equals("Mac_XBMC"))
			{
				Common.KeySend(0, key_RIGHT);
			}
			else if(Mode.equals("Win_XBMC"))
			{
				Common.KeySend(0, key_RIGHT);
			}
			break;
		case R.id.btn_xbmc_down:
			if(Mode.equals("Mac_XBMC"))
			{
				Common.KeySend(0, key_DOWN);
			}
			else if(Mode.equals("Win_XBMC"))
			{
				Common.KeySend(0, key_DOWN);
			}
			break;
		case R.id.btn_xbmc_list:
			if(Mode.equals("Mac_XBMC"))
			{
				Common.KeySend(0, key_C);
			}
			else if(Mode.equals("Win_XBMC"))
			{
				Common.KeySend(0, key_C);
			}
			break;
		case R.id.btn_xbmc_back:
			if(Mode.equals("Mac_XBMC"))
			{
				Common.KeySend(0, key_Delete);
			}
			else if(Mode.equals("Win_XBMC"))
			{
				Common.KeySend(0, key_Delete);
			}
			break;
		case R.id.txt_go_pad:
			Intent intent_Pad = new Intent(this, Touchpad.class);
			startActivity(intent_Pad);
			break;
		default:
			break;
		}
	}


	/**
	 * The no-argument Handler is bound to the looper of the thread creating the activity, so
	 * handleMessage runs there. Message 0 sets bIsMouseMoveDataSend_OK to true. Other what values
	 * are ignored, and nothing in this class sets the flag back to false.
	 */
	Handler sendCommandMoveTimerHandler = new Handler()
	{
		public void handleMessage(Message msg) 
		{
			switch(msg.what)
			{
			case 0:
				bIsMouseMoveDataSend_OK = true;
				break;	
			}
		};
	};

	public void notUse(View v) {}

}
