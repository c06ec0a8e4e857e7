/*
 * Opens the player, XBMC and web remotes from the Mac and Windows tabs and checks the key or mouse
 * report each control sends. The same remote class must send different keys depending on which app
 * button opened it. The web remote's touch area must move the pointer, and its right button must
 * click and then release. The player's sliding drawer must swap its two filler layouts.
 */
package chois.xpointer.remote.main;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SlidingDrawer;

import chois.xpointer.remote.AppTest;
import chois.xpointer.remote.R;

import org.junit.Test;

/** The player, XBMC and browser remotes send their mode's reports. */
public class RemotesTest extends AppTest {

	/** Taps the tab's app button, opens the remote it started and taps key there. */
	private byte[] press(Activity tab, int app, Class<? extends Activity> remote, int key) {
		tab.findViewById(app).performClick();
		opened(tab, remote).findViewById(key).performClick();
		// The report is read right after the click and before the wait, so it is the one this key
		// sent and not its release.
		byte[] report = received();
		idle(150);
		return report;
	}

	/**
	 * assertEquals compares the byte widened to int, so a value of 0x80 or above would never equal
	 * its hex literal; the values used here are all below that.
	 */
	private static void assertKey(int modifier, int key, byte[] report) {
		assertEquals(0x01, report[2]);
		assertEquals(modifier, report[3]);
		assertEquals(key, report[5]);
	}

	@Test
	public void playStartPauseSendsTheKeyOfTheChosenPlayer() throws Exception {
		Activity windows = windowsTab(connectedMain());
		// Both buttons open Remote_Player, but WMP sends Ctrl (0x01) + P (0x13) while GOM sends
		// space (0x2C) with no modifier.
		assertKey(0x01, 0x13, press(windows, R.id.btn_wmp, Remote_Player.class, R.id.btn_start_pause));
		assertKey(0, 0x2C, press(windows, R.id.btn_gomp, Remote_Player.class, R.id.btn_start_pause));
	}

	/** The player's drawer shows the one filler and hides the other; the right layout stays. */
	@Test
	public void thePlayersDrawerSwapsItsFillers() throws Exception {
		Remote_Player player = remote(true, R.id.btn_gomp, Remote_Player.class);
		SlidingDrawer drawer = (SlidingDrawer) player.findViewById(R.id.slidingDrawer1);
		drawer.open();
		assertEquals(View.VISIBLE, player.findViewById(R.id.layout_left_null).getVisibility());
		assertEquals(View.GONE, player.findViewById(R.id.layout_right_null).getVisibility());
		assertEquals(View.VISIBLE, player.findViewById(R.id.layout_right).getVisibility());
		drawer.close();
		assertEquals(View.GONE, player.findViewById(R.id.layout_left_null).getVisibility());
		assertEquals(View.VISIBLE, player.findViewById(R.id.layout_right_null).getVisibility());
	}

	@Test
	public void xbmcExitQuitsOnMacAndClosesOnWindows() throws Exception {
		Remote_main main = connectedMain();
		// Mac sends GUI (0x08) + Q (0x14) and Windows sends Alt (0x04) + F4 (0x3D).
		assertKey(0x08, 0x14, press(tab(Tab_MacOSX.class), R.id.btn_xbmc, Remote_XBMC.class, R.id.btn_exit));
		assertKey(0x04, 0x3D, press(windowsTab(main), R.id.btn_xbmc, Remote_XBMC.class, R.id.btn_exit));
	}

	@Test
	public void browserKeysFollowTheBrowser() throws Exception {
		Remote_main main = connectedMain();
		// Both browsers refresh with R (0x15): Safari with GUI (0x08) and IE with Ctrl (0x01).
		assertKey(0x08, 0x15, press(tab(Tab_MacOSX.class), R.id.btn_safari, Remote_WEB.class, R.id.btn_refresh));
		assertKey(0x01, 0x15, press(windowsTab(main), R.id.btn_IE, Remote_WEB.class, R.id.btn_refresh));
	}

	private static MotionEvent touch(long down, int action, float x, float y) {
		// Each event gets the current time but keeps the down time it is given, so all events of a
		// gesture share one down time.
		return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
	}

	@Test
	public void theTouchAreaMovesTheMouseAndTheRightButtonRightClicks() throws Exception {
		Remote_WEB web = remote(false, R.id.btn_safari, Remote_WEB.class);

		View area = web.findViewById(R.id.Layout_Touch);
		int[] at = new int[2];
		area.getLocationInWindow(at);
		// The centre is taken in window coordinates because the event goes to the activity, which
		// routes it to the area.
		float x = at[0] + area.getWidth() / 2f;
		float y = at[1] + area.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		web.dispatchTouchEvent(touch(down, MotionEvent.ACTION_DOWN, x, y));
		idle(20);
		web.dispatchTouchEvent(touch(down, MotionEvent.ACTION_MOVE, x + 30, y + 20));
		byte[] move = received();
		assertEquals(0x02, move[2]);
		assertEquals(0, move[3]);
		// The finger moved 30 px right and 20 px down; bytes 4 and 5 carry those deltas doubled,
		// as 60 and 40.
		assertEquals(60, move[4]);
		assertEquals(40, move[5]);
		web.dispatchTouchEvent(touch(down, MotionEvent.ACTION_UP, x + 30, y + 20));
		// 200 ms lets the move's aftermath and the send gate finish before the button is touched.
		idle(200);

		View right = web.findViewById(R.id.btn_right);
		down = SystemClock.uptimeMillis();
		right.dispatchTouchEvent(touch(down, MotionEvent.ACTION_DOWN, 1, 1));
		right.dispatchTouchEvent(touch(down, MotionEvent.ACTION_UP, 1, 1));
		byte[] click = received();
		assertEquals(0x02, click[2]);
		// Byte 3 is the button mask, and 0x02 is the right button.
		assertEquals(0x02, click[3]);
		idle(200);
		// 200 ms later the latest report has no button set, so the right click was released.
		assertEquals(0, received()[3]);
	}
}
