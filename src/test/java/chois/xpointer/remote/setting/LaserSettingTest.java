/*
 * Opens Setting_Laser from the Keynote remote's settings icon. The country is chosen by dragging a
 * wheel and confirming it, and the model by a horizontal fling in its picker. OK finishes the
 * screen and writes "modelname", "countryName" and "countryPosition" to the "introPass"
 * preferences. A country is only written once it has been confirmed. Cancelling a picker finishes
 * the screen, and the reopened screen and its OK keep the values stored before.
 */
package chois.xpointer.remote.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import chois.xpointer.remote.AppTest;
import chois.xpointer.remote.R;
import chois.xpointer.remote.main.Remote_Presentation;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The laser settings, opened from the presentation remote: country by wheel, model by fling. */
public class LaserSettingTest extends AppTest {

	private Setting_Laser laser() throws Exception {
		// The Keynote button on the Mac tab opens the presentation remote, whose settings icon
		// leads here.
		Remote_Presentation presentation = remote(false, R.id.btn_keynote, Remote_Presentation.class);
		presentation.findViewById(R.id.img_setting).performClick();
		return opened(presentation, Setting_Laser.class);
	}

	private static SharedPreferences prefs(Context a) {
		// Mode 0 is Context.MODE_PRIVATE; this is the same preferences file the tab buttons write
		// their modes to.
		return a.getSharedPreferences("introPass", 0);
	}

	/** Drags the country wheel by the given number of items (positive: down, to earlier items). */
	private static void dragWheel(Setting_Laser laser, int items) {
		View wheel = laser.findViewById(R.id.hour);
		// One step is 36 dp converted to pixels, so it is 54 px at density 1.5.
		float step = 36 * laser.getResources().getDisplayMetrics().density;
		long t = SystemClock.uptimeMillis();
		float y = 2.5f * step;
		// The drag runs 1.2 steps per item; at density 1, with items = -1, dy is -43.2 px, which
		// is upward.
		float dy = 1.2f * items * step;
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
		// Four moves 20 ms apart, each a quarter of dy further, and then the up at the full dy at
		// 100 ms.
		for (int i = 1; i <= 4; i++) {
			wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 50, y + i * dy / 4, 0));
		}
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, y + dy, 0));
	}

	/** A quick horizontal fling on the screen (not on a button), to the left when dx is negative. */
	private static void fling(Setting_Laser laser, float dx) {
		long t = SystemClock.uptimeMillis();
		float x = 160, y = 460;
		laser.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 3; i++) {
			// With dx = -250, x passes through 97.5, 35 and -27.5 at 10 ms steps, and the up lands
			// at -90 after 40 ms.
			laser.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x + dx * i / 4, y, 0));
		}
		laser.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x + dx, y, 0));
		// The wait lets the picker finish reacting to the fling before anything is checked.
		idle(200);
	}

	@Test
	public void theCountryChosenOnTheWheelIsStoredOnOk() throws Exception {
		Setting_Laser laser = laser();
		// With nothing stored, Belgium is shown first.
		assertEquals("Belgium", ((TextView) laser.findViewById(R.id.txt_country)).getText().toString());
		laser.findViewById(R.id.setting_country).performClick();
		idle(100);
		// One item upward moves the wheel from Belgium to Switzerland, which is stored as position
		// 5.
		dragWheel(laser, -1);
		laser.findViewById(R.id.img_country_ok).performClick();
		// The label changes only once the wheel choice is confirmed with the country OK icon.
		assertEquals("Switzerland", ((TextView) laser.findViewById(R.id.txt_country)).getText().toString());
		laser.findViewById(R.id.connect_help_ok).performClick();

		// The main OK finishes the screen, and the values are stored by then.
		assertTrue(laser.isFinishing());
		assertEquals("Switzerland", prefs(laser).getString("countryName", null));
		assertEquals(5, prefs(laser).getInt("countryPosition", -1));
	}

	@Test
	public void aLeftFlingInTheModelPickerChoosesXps130() throws Exception {
		Setting_Laser laser = laser();
		// With nothing stored, XPS200 is shown.
		assertEquals("XPS200", ((TextView) laser.findViewById(R.id.txt_model)).getText().toString());
		laser.findViewById(R.id.setting_model).performClick();
		idle(100);
		fling(laser, -250);
		laser.findViewById(R.id.connect_help_ok).performClick();

		assertEquals("XPS130", prefs(laser).getString("modelname", null));
	}

	@Test
	public void okWithNothingChangedStoresTheModelAndCountryShown() throws Exception {
		Setting_Laser laser = laser();
		idle(100);
		laser.findViewById(R.id.connect_help_ok).performClick();

		assertEquals("XPS200", prefs(laser).getString("modelname", null));
		// A country that was shown but never confirmed on the wheel is not written at all.
		assertFalse(prefs(laser).contains("countryName"));
		assertFalse(prefs(laser).contains("countryPosition"));
	}

	/** Opens the laser settings with a model and a country already stored. */
	private Setting_Laser laserWithStored() throws Exception {
		SharedPreferences.Editor stored = prefs(RuntimeEnvironment.getApplication()).edit();
		// commit() writes at once, so the stored values are in place before the screen reads them.
		stored.putString("modelname", "XPS130").putString("countryName", "Portugal").putInt("countryPosition", 6).commit();
		return laser();
	}

	@Test
	public void cancellingTheModelPickerKeepsTheStoredModel() throws Exception {
		Setting_Laser laser = laserWithStored();
		laser.findViewById(R.id.setting_model).performClick();
		idle(100);
		fling(laser, 250);
		laser.findViewById(R.id.img_model_cancel).performClick();
		// Cancelling the picker finishes this screen, and a new Setting_Laser is then opened.
		assertTrue(laser.isFinishing());
		Setting_Laser reopened = opened(laser, Setting_Laser.class);
		idle(100);
		// The right fling was discarded, so the reopened screen still shows the stored model.
		assertEquals("XPS130", ((TextView) reopened.findViewById(R.id.txt_model)).getText().toString());
		reopened.findViewById(R.id.connect_help_ok).performClick();

		assertEquals("XPS130", prefs(laser).getString("modelname", null));
	}

	@Test
	public void cancellingTheCountryWheelKeepsTheStoredCountry() throws Exception {
		Setting_Laser laser = laserWithStored();
		laser.findViewById(R.id.setting_country).performClick();
		idle(100);
		dragWheel(laser, -1);
		laser.findViewById(R.id.img_country_cancel).performClick();
		assertTrue(laser.isFinishing());
		Setting_Laser reopened = opened(laser, Setting_Laser.class);
		idle(100);
		reopened.findViewById(R.id.connect_help_ok).performClick();

		// The one-item drag was cancelled, so OK on the reopened screen leaves the stored name and
		// position as they were.
		assertEquals("Portugal", prefs(laser).getString("countryName", null));
		assertEquals(6, prefs(laser).getInt("countryPosition", -1));
	}
}
