/*
 * Checks the bytes of each report that hid_structure builds, then how Common's send helpers gate
 * sends and queue a timed release report. Reports begin with 0xA1; byte 1 is either the caller's
 * index or a running count, and byte 2 is the kind, with 0x01 for keys and 0x02 for mouse here.
 * The gate test moves the clock with idle() and reads the latest report with received(), so its
 * timings are exact to the millisecond.
 */
package chois.xpointer.remote.bluetooth;

import static org.junit.Assert.assertArrayEquals;

import chois.xpointer.remote.AppTest;
import chois.xpointer.remote.etc.Common;

import org.junit.Test;

/** The report layouts the dongle receives, and Common's send gate with its release reports. */
public class ReportRulesTest extends AppTest {

	/**
	 * Narrows each int to a byte, so expectations can be written as unsigned hex: 0xA1 becomes -95
	 * and 0xFB becomes -5. Index arithmetic such as press[1] + 1 also wraps, so 127 + 1 becomes
	 * -128.
	 */
	private static byte[] bytes(int... values) {
		byte[] b = new byte[values.length];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) values[i];
		}
		return b;
	}

	@Test
	public void eachReportHasItsLayout() throws Exception {
		connectedMain();

		hid_structure.hid_mouse_send_byte((byte) 7, (byte) 1, (byte) 2, (byte) 3, (byte) 4, (byte) -5);
		// The first argument lands in byte 1 ahead of the 0x02 kind byte, the five values follow,
		// and zeros pad the report to 11 bytes.
		assertArrayEquals(bytes(0xA1, 7, 0x02, 1, 2, 3, 4, 0xFB, 0, 0, 0), received());
		hid_structure.hid_mouse_realese_send_byte((byte) 8);
		assertArrayEquals(bytes(0xA1, 8, 0x02, 0, 0, 0, 0, 0, 0, 0, 0), received());
		hid_structure.hid_key_press((byte) 9, (byte) 2, (byte) 4, (byte) 5, (byte) 6, (byte) 7, (byte) 8, (byte) 9);
		// A key report puts the modifier in byte 3, leaves byte 4 zero and puts the six key codes
		// in bytes 5 to 10.
		assertArrayEquals(bytes(0xA1, 9, 0x01, 2, 0, 4, 5, 6, 7, 8, 9), received());
		hid_structure.hid_key_release((byte) 200);
		assertArrayEquals(bytes(0xA1, 200, 0x01, 0, 0, 0, 0, 0, 0, 0, 0), received());
		hid_structure.hid_consumer_send_byte((byte) 1, (byte) 2, (byte) 3, (byte) 4);
		// A consumer report takes no index: byte 1 is fixed at 0x08.
		assertArrayEquals(bytes(0xA1, 0x08, 1, 2, 3, 4, 0, 0, 0, 0, 0), received());
		hid_structure.hid_user_send_byte((byte) 1, (byte) 2, (byte) 3, (byte) 4, (byte) 5);
		// A user report is only 7 bytes long.
		assertArrayEquals(bytes(0xA1, 0x07, 1, 2, 3, 4, 5), received());
	}

	@Test
	public void theGateDropsSendsUntilItReopensAndReleasesFollowAt50ms() throws Exception {
		connectedMain();

		Common.KeySend(0x02, 0x04);
		byte[] press = received();
		// Byte 1 is copied from the report itself because it is a running count.
		assertArrayEquals(bytes(0xA1, press[1], 0x01, 0x02, 0, 0x04, 0, 0, 0, 0, 0), press);
		Common.KeySend(0, 0x05);
		Common.mouseSend(1, 0, 0);
		idle(49);
		// Both sends made inside the 49 ms were dropped, so the press is still the latest report.
		assertArrayEquals(press, received());
		idle(1);
		assertArrayEquals(bytes(0xA1, press[1] + 1, 0x01, 0, 0, 0, 0, 0, 0, 0, 0), received());
		Common.KeySend(0, 0x05);
		idle(49);
		// Sent at the same moment as the release, this key is dropped too, so the gate stays shut
		// after the release.
		assertArrayEquals(bytes(0xA1, press[1] + 1, 0x01, 0, 0, 0, 0, 0, 0, 0, 0), received());

		idle(1);
		// 100 ms after the press, or 50 ms after its release, a send goes through again.
		Common.mouseSend(1, 0, 0);
		byte[] click = received();
		assertArrayEquals(bytes(0xA1, click[1], 0x02, 1, 0, 0, 0, 0, 0, 0, 0), click);
		idle(50);
		assertArrayEquals(bytes(0xA1, click[1] + 1, 0x02, 0, 0, 0, 0, 0, 0, 0, 0), received());

		// A drag's release follows at 20 ms, and the gate opens again after it.
		idle(50);
		// The idle(50) before this gives the click's release its 50 ms, so the drag is not
		// dropped.
		Common.mouseSendDrag(1, 0, 0);
		byte[] drag = received();
		idle(20);
		assertArrayEquals(bytes(0xA1, drag[1] + 1, 0x02, 0, 0, 0, 0, 0, 0, 0, 0), received());
		idle(20);
		Common.KeySend(0, 0x05);
		// Only 20 ms after the drag's release, this key goes through with the next running index.
		assertArrayEquals(bytes(0xA1, drag[1] + 2, 0x01, 0, 0, 0x05, 0, 0, 0, 0, 0), received());
	}
}
