/*
 * Sends slide-show keys for the presenter mode saved in "mode_player" and drives the laser tone
 * from the laser button's touch events. The tone object is made in init and released in onDestroy.
 * Shared buttons go through Remote_Arrow.onCommonClick before this screen's own switch.
 */
package chois.xpointer.remote.main;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import chois.xpointer.remote.R;
import chois.xpointer.remote.etc.Common;
import chois.xpointer.remote.setting.Setting;
import chois.xpointer.remote.setting.Setting_Laser;

/**
 * Presentation remote for Keynote ("KEYNOTE") and PowerPoint ("PPT"), read from "mode_player".
 * The laser button holds the laser tone on while it is pressed; the settings button opens the
 * laser settings.
 */
public class Remote_Presentation extends Activity
{
	SharedPreferences pref;
	SharedPreferences.Editor edit;

	ImageView img_btcheck;
	String Mode;
	ToneGenerator tone;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.remote_presentation);

		pref = getSharedPreferences("introPass", Activity.MODE_PRIVATE);
		edit = pref.edit();
		edit.putString("page", "Remote");
		edit.commit();

		init();
	}

	private void init()
	{
		// Read once at start, so a mode changed elsewhere takes effect only after the screen is
		// made again. Any value other than "KEYNOTE" or "PPT" makes the start button send nothing.
		Mode = pref.getString("mode_player", null);
		edit.putString("PageCheck", "Presentation");
		edit.putString("SettingPage", "Player");
		edit.commit();

		img_btcheck = (ImageView)findViewById(R.id.img_btcheck);
		tone = new ToneGenerator((AudioManager)getSystemService(AUDIO_SERVICE));

		findViewById(R.id.btn_laser).setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				switch (event.getAction())
				{
				case MotionEvent.ACTION_DOWN:
					Setting.actSoundAndVib();
					tone.setLaser(true);
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					tone.setLaser(false);
					break;
				}
				// Consuming every event keeps the later UP or CANCEL coming to this listener.
				// ACTION_CANCEL is handled as well, so a gesture that is taken away still turns
				// the laser off.
				return true;
			}
		});

		Remote_Arrow.showBluetoothStatus(img_btcheck);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		tone.release();
	}

	public void mOnClick(View v)
	{
		Setting.actSoundAndVib();
		Remote_Arrow.onCommonClick(this, v.getId());
		switch (v.getId())
		{
		// Here the settings icon opens the laser settings instead of the general Setting screen
		// that Remote_Arrow opens.
		case R.id.img_setting:
			startActivity(new Intent(this, Setting_Laser.class));
			break;
		case R.id.btn_start_show:
			// Keynote plays with GUI+Alt+P, PowerPoint with F5.
			if(Mode.equals("KEYNOTE"))
			{
				Common.KeySend(Common.key_GUI | Common.key_Alt, Common.key_P);
			}
			else if(Mode.equals("PPT"))
			{
				Common.KeySend(0, Common.key_F5);
			}
			break;
		case R.id.btn_end_show:
			Common.KeySend(0, Common.key_ESC);
			break;
		case R.id.btn_prev:
			Common.KeySend(0, Common.key_LEFT);
			break;
		case R.id.btn_next:
			Common.KeySend(0, Common.key_RIGHT);
			break;
		}
	}
}
