package chois.xpointer.remote.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import chois.xpointer.remote.AppTest;
import chois.xpointer.remote.R;
import chois.xpointer.remote.setting.Setting_Pad;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The touchpad's gestures become mouse and key reports for the chosen OS. */
@Config(qualifiers = "w411dp-h891dp")
public class TouchpadTest extends AppTest {
	private static final int DOWN = MotionEvent.ACTION_DOWN, MOVE = MotionEvent.ACTION_MOVE, UP = MotionEvent.ACTION_UP;
	private static final int SECOND_DOWN = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
	private static final int SECOND_UP = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);

	private ActivityController<Touchpad> padScreen;
	private Touchpad pad;
	private long down;

	/** One touch event on the pad with a finger at each x, y pair. */
	private void touch(int action, float... xy) {
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
			coords[i].pressure = 1;
			coords[i].size = 1;
		}
		long now = SystemClock.uptimeMillis();
		if (action == DOWN) {
			down = now;
		}
		pad.dispatchTouchEvent(MotionEvent.obtain(down, now, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	private static byte[] mouse(int... payload) {
		byte[] b = new byte[11];
		b[0] = (byte) 0xA1;
		b[2] = 0x02;
		for (int i = 0; i < payload.length; i++) {
			b[3 + i] = (byte) payload[i];
		}
		return b;
	}

	private static byte[] key(int key) {
		return new byte[] {(byte) 0xA1, 0, 0x01, 0, 0, (byte) key, 0, 0, 0, 0, 0};
	}

	/** The last report with its running index blanked. */
	private byte[] report() {
		byte[] r = received();
		if (r != null) {
			r = r.clone();
			r[1] = 0;
		}
		return r;
	}

	private void openPad() throws Exception {
		Remote_main main = connectedMain();
		main.findViewById(R.id.txt_go_pad).performClick();
		padScreen = start(main, Touchpad.class);
		pad = padScreen.get();
		idle(100);
	}

	/** The pad's settings icon opens Setting_Pad over the pad. */
	private ActivityController<Setting_Pad> padSettings() {
		pad.findViewById(R.id.img_pad_setting).performClick();
		padScreen.pause();
		ActivityController<Setting_Pad> settings = start(pad, Setting_Pad.class);
		padScreen.stop();
		return settings;
	}

	/** Back from Setting_Pad to the pad. */
	private void backToPad(ActivityController<Setting_Pad> settings) {
		settings.pause();
		padScreen.restart().start().resume();
		settings.stop().destroy();
		idle(100);
	}

	private void chooseOs(int button) {
		ActivityController<Setting_Pad> settings = padSettings();
		View v = settings.get().findViewById(button);
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, DOWN, 5, 5, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, UP, 5, 5, 0));
		backToPad(settings);
	}

	/** One finger moves 30 px right and 20 px down; returns the report it sent. */
	private byte[] oneFingerMove() {
		touch(DOWN, 250, 400);
		idle(20);
		touch(MOVE, 280, 420);
		byte[] sent = report();
		idle(20);
		touch(UP, 280, 420);
		idle(400);
		return sent;
	}

	/** One finger, or two 70 px apart, down and up again without moving; returns the last report sent. */
	private byte[] tap(boolean twoFingers) {
		touch(DOWN, 250, 400);
		if (twoFingers) {
			touch(SECOND_DOWN, 250, 400, 320, 400);
			touch(SECOND_UP, 250, 400, 320, 400);
		}
		idle(50);
		touch(UP, 250, 400);
		byte[] sent = report();
		idle(400);
		return sent;
	}

	/** Two fingers down 70 px apart, then both move by dx, dy: returns the report it sent. */
	private byte[] twoFingerMove(float dx, float dy) {
		touch(DOWN, 200, 400);
		touch(SECOND_DOWN, 200, 400, 270, 400);
		idle(20);
		touch(MOVE, 200 + dx, 400 + dy, 270 + dx, 400 + dy);
		byte[] sent = report();
		touch(SECOND_UP, 200 + dx, 400 + dy, 270 + dx, 400 + dy);
		touch(UP, 200 + dx, 400 + dy);
		idle(400);
		return sent;
	}

	@Test
	public void oneFingerMovesAndClicksTwoFingersScroll() throws Exception {
		openPad();

		assertArrayEquals(mouse(0, 60, 40), oneFingerMove());
		touch(DOWN, 250, 400);
		idle(50);
		touch(UP, 250, 400);
		assertArrayEquals(mouse(1), report());
		idle(50);
		assertArrayEquals(mouse(), report());
		idle(400);
		assertArrayEquals(mouse(0, 0, 0, 1), twoFingerMove(0, -20));
	}

	/** Sideways: arrow keys on Mac and Windows 7, the horizontal wheel on Windows 8; up and down: wheel steps of 1. */
	@Test
	public void twoFingerScrollsFollowTheChosenOs() throws Exception {
		openPad();
		oneFingerMove();

		int[] buttons = {R.id.btn_os_win7, R.id.btn_os_win8, R.id.btn_os_mac};
		byte[][] left = {key(0x50), mouse(0, 0, 0, 0, 0xFF), key(0x50)};
		byte[][] right = {key(0x4F), mouse(0, 0, 0, 0, 0x01), key(0x4F)};
				for (int os = 0; os < 3; os++) {
			chooseOs(buttons[os]);
			assertArrayEquals(left[os], twoFingerMove(-30, 0));
			assertArrayEquals(right[os], twoFingerMove(30, 0));
			assertArrayEquals(mouse(0, 0, 0, 1), twoFingerMove(0, -20));
			assertArrayEquals(mouse(0, 0, 0, -1), twoFingerMove(0, 20));
		}
	}

	@Test
	public void theSpeedSetInPadSettingsMovesThePointer() throws Exception {
		openPad();
		ActivityController<Setting_Pad> settings = padSettings();
		((SeekBar) settings.get().findViewById(R.id.seekbar_mouse)).setProgress(30);
		backToPad(settings);

		assertArrayEquals(mouse(0, 90, 60), oneFingerMove());
	}

	/** A tap clicks by the fingers of the touch being made, whatever the touch before it was. */
	@Test
	public void aTapClicksByItsOwnFingerCount() throws Exception {
		openPad();
		assertArrayEquals(mouse(1), tap(false));
		twoFingerMove(0, -20);
		assertArrayEquals(mouse(1), tap(false));
		oneFingerMove();
		assertArrayEquals(mouse(2), tap(true));
	}

	/** A double tap is one double click: the first tap's click and one more, with no third. */
	@Test
	public void aDoubleTapClicksTwice() throws Exception {
		openPad();
		touch(DOWN, 250, 400);
		idle(50);
		touch(UP, 250, 400);
		idle(100);
		touch(DOWN, 250, 400);
		assertArrayEquals(mouse(1), report());
		idle(100);
		assertArrayEquals(mouse(), report());
		idle(150);
		assertArrayEquals(mouse(), report());
		touch(UP, 250, 400);
		idle(400);
	}

	/** The status refresh (message 8) that each create and resume posts runs as one chain, until the pad is destroyed. */
	@Test
	public void oneStatusRefreshRunsUntilThePadIsDestroyed() throws Exception {
		openPad();
		idle(500);
		assertEquals(1, refreshesWaiting());
		padScreen.pause().stop().destroy();
		assertEquals(0, refreshesWaiting());
	}

	private int refreshesWaiting() throws Exception {
		Field head = MessageQueue.class.getDeclaredField("mMessages");
		Field next = Message.class.getDeclaredField("next");
		head.setAccessible(true);
		next.setAccessible(true);
		int n = 0;
		for (Message m = (Message) head.get(Looper.getMainLooper().getQueue()); m != null; m = (Message) next.get(m)) {
			if (m.getTarget() == pad.sendCommandTimerHandler && m.what == 8) {
				n++;
			}
		}
		return n;
	}

	/** On a fresh install nothing has stored "pointcheck" before the first touch ends. */
	@Test
	public void aTwoFingerScrollAsTheFirstTouchScrolls() throws Exception {
		openPad();
		assertArrayEquals(mouse(0, 0, 0, 1), twoFingerMove(0, -20));
	}
}
