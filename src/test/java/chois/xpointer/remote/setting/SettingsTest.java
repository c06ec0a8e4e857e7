/*
 * Drives the settings screens in Robolectric, starting from the main remote screen, and checks
 * what they store in the "introPass" shared preferences and how other screens act on it. The tests
 * reach each screen by clicking the controls a user would. The base class's start and opened
 * helpers then give back the activity that the click launched. start hands back a controller, so
 * one test moves screens through their lifecycle by hand. The tap and moveMouse helpers send raw
 * touch events, so views that react to touches rather than clicks still respond.
 */
package chois.xpointer.remote.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.ViewFlipper;

import chois.xpointer.remote.AppTest;
import chois.xpointer.remote.R;
import chois.xpointer.remote.main.Remote_KeyMouse;
import chois.xpointer.remote.main.Remote_Player;
import chois.xpointer.remote.main.Remote_main;
import chois.xpointer.remote.main.Touchpad;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** The settings, the pad settings and the user guide. */
public class SettingsTest extends AppTest {

	/**
	 * Sends a down and, 50 ms later, an up at (5,5) through dispatchTouchEvent, so a view that
	 * acts on touch events, not only on performClick, sees a whole finger tap.
	 */
	private static void tap(View v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
	}

	/** A one-finger move of 20 px right on the keyboard screen's mouse area. */
	private static void moveMouse(Activity keys) {
		View area = keys.findViewById(R.id.Layout_Touch);
		long t = SystemClock.uptimeMillis();
		// All three events share the down time t, and y stays at 50, so the drag is only
		// horizontal.
		area.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
		area.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 70, 50, 0));
		area.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 70, 50, 0));
	}

	private static void assertMove(int x, byte[] report) {
		// Compares all 11 bytes. Byte 1 is copied from the report itself, so any value passes
		// there. Byte 4 must equal x, byte 0 must be 0xA1, byte 2 must be 0x02, and every other
		// byte must be zero.
		assertArrayEquals(new byte[] {(byte) 0xA1, report[1], 0x02, 0, (byte) x, 0, 0, 0, 0, 0, 0}, report);
	}

	/**
	 * The main screen's pad link starts Touchpad, whose settings icon starts Setting_Pad; opened
	 * returns each screen that was just started.
	 */
	private Setting_Pad padSettings() throws Exception {
		Remote_main main = connectedMain();
		main.findViewById(R.id.txt_go_pad).performClick();
		Touchpad pad = opened(main, Touchpad.class);
		pad.findViewById(R.id.img_pad_setting).performClick();
		return opened(pad, Setting_Pad.class);
	}

	@Test
	public void switchesAndMouseSpeedAreKeptAndReadByTheKeyboard() throws Exception {
		Remote_main main = connectedMain();
		main.findViewById(R.id.img_setting).performClick();
		ActivityController<Setting> alertsScreen = start(main, Setting.class);
		Setting alerts = alertsScreen.get();
		assertEquals(View.VISIBLE, alerts.findViewById(R.id.layout_alert_control).getVisibility());
		assertTrue(((Switch) alerts.findViewById(R.id.switch_vib)).isChecked());
		assertFalse(((Switch) alerts.findViewById(R.id.switch_sound)).isChecked());
		alerts.findViewById(R.id.switch_sound).performClick();
		// The switches are read from "introPass" only after destroy, so a value written at any
		// point up to onDestroy passes.
		alertsScreen.pause().stop().destroy();
		SharedPreferences pref = alerts.getSharedPreferences("introPass", 0);
		assertTrue(pref.getBoolean("vibration", false));
		assertTrue(pref.getBoolean("sound", false));

		main.findViewById(R.id.txt_gokey).performClick();
		ActivityController<Remote_KeyMouse> keysScreen = start(main, Remote_KeyMouse.class);
		Remote_KeyMouse keys = keysScreen.get();
		keys.findViewById(R.id.img_setting).performClick();
		// Follows Android's order when one screen covers another: the keyboard pauses, Setting
		// starts, then the keyboard stops.
		keysScreen.pause();
		ActivityController<Setting> mouseScreen = start(keys, Setting.class);
		keysScreen.stop();
		Setting mouse = mouseScreen.get();
		assertEquals(View.VISIBLE, mouse.findViewById(R.id.layout_mouse_contrl).getVisibility());
		((SeekBar) mouse.findViewById(R.id.seekbar_mouse)).setProgress(30);
		// Checked while Setting is still resumed, so a progress change must be stored at once, not
		// on pause.
		assertEquals(30, pref.getInt("mouse_volume", 0));
		mouseScreen.pause();
		// Going back reverses that order: Setting pauses, the keyboard restarts and resumes, then
		// Setting stops and is destroyed.
		keysScreen.restart().start().resume();
		mouseScreen.stop().destroy();

		tap(keys.findViewById(R.id.key_a));
		// Vibration was left on, so tapping a key vibrates for 500 ms.
		assertEquals(500, shadowOf((Vibrator) keys.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		idle(150);
		moveMouse(keys);
		// With mouse_volume at 30, the 20 px drag must come out as a move of 60 in the last report
		// received.
		assertMove(60, received());
	}

	/** A new start of the app, before Setting is ever opened: the remote screens' clicks vibrate. */
	@Test
	public void remoteScreensGiveClickFeedbackBeforeSettingIsOpened() throws Exception {
		// A static field can keep a value set by an earlier test in the same run, so it is set
		// back to false, as a fresh start of the app would have it.
		ReflectionHelpers.setStaticField(Setting.class, "isVibration", false);
		Remote_Player player = remote(false, R.id.btn_quicktime, Remote_Player.class);
		idle(600);
		player.findViewById(R.id.btn_start_pause).performClick();

		assertTrue(shadowOf((Vibrator) player.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
	}

	@Test
	public void padSettingsKeepExactlyOneOsAndGiveClickFeedback() throws Exception {
		Setting_Pad settings = padSettings();
		idle(600);
		SharedPreferences pref = settings.getSharedPreferences("introPass", 0);
		int[] buttons = {R.id.btn_os_win8, R.id.btn_os_win7, R.id.btn_os_mac};
		String[] keys = {"win8", "win7", "mac"};
		// For example, os = 1 taps btn_os_win7 and then expects win7 true, win8 and mac false, and
		// OS_Select "WIN7". The message keys[other] names whichever flag fails.
		for (int os = 0; os < 3; os++) {
			tap(settings.findViewById(buttons[os]));
			for (int other = 0; other < 3; other++) {
				assertEquals(keys[other], other == os, pref.getBoolean(keys[other], false));
			}
			assertEquals(keys[os].toUpperCase(), pref.getString("OS_Select", null));
		}
		// Checked after all three taps, so any one of them may have caused the vibration.
		assertTrue(shadowOf((Vibrator) settings.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
	}

	private static int shown(Activity guide, int flipper) {
		return guide.findViewById(flipper).getVisibility();
	}

	@Test
	public void theGuideOpensOnThePageOswhatNames() throws Exception {
		Remote_main main = connectedMain();
		main.findViewById(R.id.txt_go_pad).performClick();
		Touchpad pad = opened(main, Touchpad.class);
		pad.findViewById(R.id.img_pad_oscheck).performClick();
		Guide_device guide = opened(pad, Guide_device.class);
		// Opened from the pad's OS check icon, the guide hides its main flipper and shows the mac
		// pages at child 2.
		assertEquals(View.GONE, shown(guide, R.id.main_Flipper));
		assertEquals(View.VISIBLE, shown(guide, R.id.mac_Flipper));
		assertEquals(2, ((ViewFlipper) guide.findViewById(R.id.mac_Flipper)).getDisplayedChild());

		pad.findViewById(R.id.img_pad_setting).performClick();
		Setting_Pad settings = opened(pad, Setting_Pad.class);
		tap(settings.findViewById(R.id.btn_UserGuide));
		// Opened from the settings' user-guide button, the guide starts on its main page instead.
		guide = opened(settings, Guide_device.class);
		assertEquals(View.VISIBLE, shown(guide, R.id.main_Flipper));
		assertEquals(View.GONE, shown(guide, R.id.mac_Flipper));

		// No start is left queued, so the guide found after the next tap must come from that tap.
		assertNull(shadowOf(settings).getNextStartedActivity());
		tap(settings.findViewById(R.id.btn_os_mac));
		guide = opened(settings, Guide_device.class);
		assertEquals(View.GONE, shown(guide, R.id.main_Flipper));
		assertEquals(View.VISIBLE, shown(guide, R.id.mac_description_Flipper));
	}
}
