/*
 * Drives the presentation and player remotes with clicks and touches and checks the key report the
 * dongle gets for each. Keynote and PowerPoint each have their own start key. The laser button
 * must hold the tone only while it is touched. The player's Open File button must lead to the
 * arrow remote, whose Enter key sends Enter.
 */
package chois.xpointer.remote.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import chois.xpointer.remote.AppTest;
import chois.xpointer.remote.R;
import chois.xpointer.remote.setting.Setting_Laser;

import org.junit.Test;

/** The presentation remote (keys, laser tone, laser settings) and the arrow remote. */
public class PresentationArrowTest extends AppTest {

	/** Presses the button and checks the key report the dongle got: modifier and key. */
	private void press(Activity screen, int button, int modifier, int key) {
		screen.findViewById(button).performClick();
		byte[] report = received();
		// Only the header, modifier (byte 3) and key (byte 5) are compared; the index and kind
		// bytes are not checked.
		assertEquals((byte) 0xA1, report[0]);
		assertEquals((byte) modifier, report[3]);
		assertEquals((byte) key, report[5]);
		// 150 ms lets the release and the send gate run out, so a following press is not dropped.
		idle(150);
	}

	@Test
	public void keynoteStartsWithGuiAltPAndPagesWithRight() throws Exception {
		Remote_Presentation keynote = remote(false, R.id.btn_keynote, Remote_Presentation.class);
		// Modifier 0x0C combines the HID bits for Alt (0x04) and GUI (0x08), and 0x13 is the HID
		// usage for P.
		press(keynote, R.id.btn_start_show, 0x0C, 0x13);
		press(keynote, R.id.btn_next, 0, 0x4F);
	}

	@Test
	public void powerPointStartsWithF5() throws Exception {
		// 0x3E is the HID usage for F5.
		press(remote(true, R.id.btn_powerpoint, Remote_Presentation.class), R.id.btn_start_show, 0, 0x3E);
	}

	@Test
	public void theLaserButtonHoldsTheToneAndTheSettingsButtonOpensLaserSettings() throws Exception {
		Remote_Presentation keynote = remote(false, R.id.btn_keynote, Remote_Presentation.class);
		View laser = keynote.findViewById(R.id.btn_laser);
		long t = SystemClock.uptimeMillis();
		laser.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// The touch is sent as separate down and up events, not a click, so the tone can be seen
		// on while the finger is held.
		assertTrue(keynote.tone.laserOn);
		laser.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 10, 10, 0));
		assertFalse(keynote.tone.laserOn);

		keynote.findViewById(R.id.img_setting).performClick();
		opened(keynote, Setting_Laser.class);
	}

	@Test
	public void thePlayersOpenFileButtonOpensTheArrowRemoteWhoseEnterSendsEnter() throws Exception {
		Remote_Player player = remote(false, R.id.btn_quicktime, Remote_Player.class);
		player.findViewById(R.id.btn_openfile).performClick();
		// The wait lets the arrow remote start and the send gate reopen before Enter is pressed.
		idle(150);
		// 0x28 is the HID usage for Enter.
		press(opened(player, Remote_Arrow.class), R.id.btn_arrow_enter, 0, 0x28);
	}
}
