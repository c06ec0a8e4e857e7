/*
 * Sends arrow, Enter and ESC key reports through Common.KeySend, each with modifier 0. Its static
 * helpers serve other remote screens too: showBluetoothStatus sets the link icon from the
 * connection state, and onCommonClick handles the buttons those screens share. Each mOnClick runs
 * onCommonClick first and then its own switch for the ids only that screen has.
 */
package chois.xpointer.remote.main;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import chois.xpointer.remote.R;
import chois.xpointer.remote.bluetooth.BleSingleton;
import chois.xpointer.remote.bluetooth.BleSingletonGoogleApi;
import chois.xpointer.remote.bluetooth.DongleListActivity;
import chois.xpointer.remote.etc.Common;
import chois.xpointer.remote.setting.Setting;

/**
 * Arrow keys, Enter and ESC, to move through the dialog that the player's open-file and
 * open-subtitles buttons bring up on the PC.
 */
public class Remote_Arrow extends Activity
{
	SharedPreferences pref;
	SharedPreferences.Editor edit;

	ImageView img_btcheck;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.remote_arrow);

		// Records this screen under "page", "PageCheck" and "SettingPage" in the "introPass"
		// preferences; commit writes them before onCreate goes on.
		pref = getSharedPreferences("introPass", Activity.MODE_PRIVATE);
		edit = pref.edit();
		edit.putString("page", "Remote");
		edit.putString("PageCheck", "Arrow");
		edit.putString("SettingPage", "Arrow");
		edit.commit();

		img_btcheck = (ImageView)findViewById(R.id.img_btcheck);
		showBluetoothStatus(img_btcheck);
	}

	/**
	 * Reads the state once per call, and nothing here redraws the icon when the link changes
	 * later.
	 */
	static void showBluetoothStatus(ImageView img_btcheck)
	{
		if(DongleListActivity.isBluetoothConnected())
		{
			img_btcheck.setImageResource(R.drawable.device_connect);
		}
		else
		{
			img_btcheck.setImageResource(R.drawable.device_disconnect);
		}
	}

	/**
	 * The buttons these remote screens share: the bluetooth icon drops the link and opens the
	 * dongle list; done, keyboard and touchpad.
	 */
	static void onCommonClick(Activity activity, int id)
	{
		switch (id)
		{
		case R.id.img_btcheck:
			// Both branches reach the same disconnectIfAny, because BleSingleton forwards to
			// BleSingletonGoogleApi. The GATT has to be dropped first, since connect() ignores any
			// new address while one is still held.
			if(DongleListActivity.checkDeviceApi18())
			{
				BleSingletonGoogleApi.getInstance().disconnectIfAny();
			}
			else
			{
				BleSingleton.getInstance().disconnectIfAny();
			}
			Intent intentBT = new Intent(activity, DongleListActivity.class);
			// With CLEAR_TOP, a dongle list already in the task comes to the front and the screens
			// above it are finished.
			intentBT.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intentBT);
			break;
		case R.id.txt_done:
			activity.finish();
			break;
		case R.id.txt_gokey:
			activity.startActivity(new Intent(activity, Remote_KeyMouse.class));
			break;
		case R.id.txt_go_pad:
			activity.startActivity(new Intent(activity, Touchpad.class));
			break;
		}
	}

	public void mOnClick(View v)
	{
		Setting.actSoundAndVib();
		onCommonClick(this, v.getId());
		// onCommonClick handles none of these ids, so each tap acts only once.
		switch (v.getId())
		{
		case R.id.img_setting:
			startActivity(new Intent(this, Setting.class));
			break;
		case R.id.btn_arrow_up:
			Common.KeySend(0, Common.key_UP);
			break;
		case R.id.btn_arrow_down:
			Common.KeySend(0, Common.key_DOWN);
			break;
		case R.id.btn_arrow_left:
			Common.KeySend(0, Common.key_LEFT);
			break;
		case R.id.btn_arrow_right:
			Common.KeySend(0, Common.key_RIGHT);
			break;
		case R.id.btn_arrow_enter:
			Common.KeySend(0, Common.key_Enter);
			break;
		case R.id.btn_arrow_esc:
			Common.KeySend(0, Common.key_ESC);
			break;
		}
	}
}
