/*
 * Opens the keyboard screen from the main screen and touches single keys on it. Each touch must
 * send a key report and show the key's label in a popup while the key is held. The test also
 * checks that shift swaps the lower- and upper-case English layouts and the language key brings up
 * the Korean one. Every typed label must build up in the sentence view.
 */
package chois.xpointer.remote.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import chois.xpointer.remote.AppTest;
import chois.xpointer.remote.R;

import org.junit.Test;

/** The keyboard's English and Korean layouts, shift and the key popup. */
public class KeyMouseTest extends AppTest {

	/**
	 * Set by the test before press() runs, and press() looks up all of its views here.
	 */
	private Remote_KeyMouse keys;

	/** Touches the key, checks the popup and its report (modifier, key), and lifts it. */
	private void press(int id, int modifier, int key, String label) {
		View v = keys.findViewById(id);
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		// Byte 1 is read from the report itself, so the running index is never compared; only the
		// kind, modifier and key are checked.
		assertArrayEquals(new byte[] {(byte) 0xA1, received()[1], 0x01, (byte) modifier, 0, (byte) key, 0, 0, 0, 0, 0},
				received());
		TextView popup = (TextView) keys.findViewById(R.id.txt_touchkey);
		assertEquals(View.VISIBLE, popup.getVisibility());
		assertEquals(label, popup.getText().toString());
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
		assertEquals(View.GONE, popup.getVisibility());
		// Waiting 150 ms lets the release go out and the send gate reopen before the next key.
		idle(150);
	}

	private int shown(int id) {
		return keys.findViewById(id).getVisibility();
	}

	@Test
	public void englishAndKoreanKeysSendTheirReportsAndShowTheirLabels() throws Exception {
		Remote_main main = connectedMain();
		main.findViewById(R.id.txt_gokey).performClick();
		keys = opened(main, Remote_KeyMouse.class);
		assertEquals(View.VISIBLE, shown(R.id.layout_key_sEng));

		press(R.id.key_a, 0, 0x04, "a");
		keys.findViewById(R.id.key_shift).performClick();
		assertEquals(View.VISIBLE, shown(R.id.layout_key_BEng));
		assertEquals(View.GONE, shown(R.id.layout_key_sEng));
		// The upper-case key sends the same key code as lower-case a, with shift (0x02) as the
		// modifier.
		press(R.id.Key_A, 0x02, 0x04, "A");
		keys.findViewById(R.id.key_shift).performClick();
		assertEquals(View.GONE, shown(R.id.layout_key_BEng));
		assertEquals(View.VISIBLE, shown(R.id.layout_key_sEng));

		keys.findViewById(R.id.key_language).performClick();
		assertEquals(View.GONE, shown(R.id.layout_key_sEng));
		assertEquals(View.VISIBLE, shown(R.id.layout_key_sKor));
		press(R.id.Key_k6, 0, 0x14, "ㅂ");
		// The sentence keeps the labels in the order they were pressed, across both layouts.
		assertEquals("aAㅂ", ((TextView) keys.findViewById(R.id.txt_keysentence)).getText().toString());
	}
}
