/*
 * Each test starts from the launcher through AppTest's helpers and checks the link's outcome on
 * both sides: the singleton's state and what the screens show, and the bytes the shadow dongle
 * records. The longest test moves screens through their lifecycle controllers in Android's own
 * order to see which screen the link reports to.
 */
package chois.xpointer.remote.bluetooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import chois.xpointer.remote.AppTest;
import chois.xpointer.remote.R;
import chois.xpointer.remote.main.Remote_Player;
import chois.xpointer.remote.main.Remote_main;
import chois.xpointer.remote.main.Tab_MacOSX;
import chois.xpointer.remote.main.Touchpad;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Find, choose, connect and drop the dongle, and a report reaching it. */
public class DongleLinkTest extends AppTest {

	@Test
	public void onlyXPointerDevicesGetARow() throws Exception {
		// Four advertisements: an unrelated name, no name, then the dongle twice. Exactly one row,
		// for the dongle, must result.
		DongleListActivity list = launch();
		advertise(device("AA:BB:CC:DD:EE:01", "Headset"));
		advertise(device("AA:BB:CC:DD:EE:02", null));
		advertise(dongle);
		advertise(dongle);

		ListView rows = rows(list);
		assertEquals(1, rows.getAdapter().getCount());
		assertEquals("X-pointer SMART", ((TextView) rows.getChildAt(0).findViewById(R.id.name)).getText().toString());
	}

	@Test
	public void choosingAndTappingTheStateIconConnectsAndOpensTheTabs() throws Exception {
		Remote_main main = connectedMain();

		assertTrue(BleSingletonGoogleApi.getInstance().isConnected());
		// The address comes from the connected GATT's device, which is the MAC the shadow dongle
		// was made with.
		assertEquals(MAC, BleSingletonGoogleApi.getInstance().getMacAddressOfConnectedDevice());
		assertEquals(View.VISIBLE, main.findViewById(android.R.id.tabs).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.layout_disconnect).getVisibility());
		tab(Tab_MacOSX.class);
	}

	@Test
	public void theListShowsConnectedWhenTheLinkComesUp() throws Exception {
		DongleListActivity list = launch();
		advertise(dongle);
		chooseAndConnect(list);

		assertEquals("Connected", ShadowToast.getTextOfLatestToast());
		// The choice is also kept under "selectedItemAddress" in the "introPass" preferences.
		assertEquals(MAC, list.getSharedPreferences("introPass", 0).getString("selectedItemAddress", null));
	}

	@Test
	public void aKeyOnARemoteScreenWritesItsReportToTheDongle() throws Exception {
		Remote_Player player = remote(false, R.id.btn_quicktime, Remote_Player.class);
		player.findViewById(R.id.btn_start_pause).performClick();

		// The checked layout is 11 bytes: byte 0 is 0xA1, byte 2 is 0x01, byte 3 is 0, byte 5 is
		// 0x2C, and bytes 6 to 10 are zero. Bytes 1 and 4 are not checked.
		byte[] report = received();
		assertEquals(11, report.length);
		assertEquals((byte) 0xA1, report[0]);
		assertEquals(0x01, report[2]);
		assertEquals(0, report[3]);
		assertEquals(0x2C, report[5]);
		assertArrayEquals(new byte[5], java.util.Arrays.copyOfRange(report, 6, 11));
	}

	/**
	 * In Android's order of screen changes (the one left pauses, the new one comes to the front,
	 * then the one left stops), the screen in front gets the link's reports and a screen left
	 * behind leaves the scan alone.
	 */
	@Test
	public void theScreenInFrontGetsTheLinkAndTheOneLeftLeavesTheScan() throws Exception {
		DongleListActivity list = launch();
		advertise(dongle);
		chooseAndConnect(list);
		listScreen.pause();
		ActivityController<Remote_main> mainScreen = start(list, Remote_main.class);
		listScreen.stop();
		Remote_main main = mainScreen.get();
		idle(600);

		main.findViewById(R.id.txt_go_pad).performClick();
		mainScreen.pause();
		ActivityController<Touchpad> padScreen = start(main, Touchpad.class);
		mainScreen.stop();
		padScreen.pause();
		// The main screen resumes before the touchpad is destroyed, so the touchpad's teardown
		// must not take the link's reports away from it. The dropped link below proves the main
		// screen still gets them.
		mainScreen.restart().start().resume();
		padScreen.stop().destroy();
		idle(600);
		dropLink();
		assertEquals(View.VISIBLE, main.findViewById(R.id.layout_disconnect).getVisibility());

		mainScreen.pause();
		// Back on the list, after the main screen's destroy: the list's scan must still run, so
		// the dongle that advertises again gets its row.
		listScreen.restart().start().resume();
		mainScreen.stop().destroy();
		list.findViewById(R.id.setdevice1).performClick();
		advertise(dongle);
		assertEquals(1, rows(list).getAdapter().getCount());

		chooseAndConnect(list);
		listScreen.pause();
		mainScreen = start(list, Remote_main.class);
		listScreen.stop();
		idle(600);
		mainScreen.get().findViewById(R.id.img_btcheck).performClick();
		mainScreen.pause();
		ActivityController<DongleListActivity> freshList = start(mainScreen.get(), DongleListActivity.class);
		// Gives the fresh list's BLE start time to begin its scan, in the same way launch() waits
		// for it.
		Thread.sleep(50);
		idle(100);
		mainScreen.stop();
		// The old list and main screens are destroyed only after the fresh list is up. The scan
		// they leave running must be the one the fresh list sees.
		listScreen.destroy();
		mainScreen.destroy();
		advertise(dongle);
		assertEquals(1, rows(freshList.get()).getAdapter().getCount());
	}

	@Test
	public void theStateIconWithNoDongleChosenChangesNothing() throws Exception {
		DongleListActivity list = launch();
		list.findViewById(R.id.devicename_state).performClick();

		// No GATT was opened to the dongle at all.
		assertTrue(shadowOf(dongle).getBluetoothGatts().isEmpty());
		assertFalse(BleSingletonGoogleApi.getInstance().isConnected());
	}

	@Test
	public void aDroppedLinkShowsTheDisconnectPanel() throws Exception {
		Remote_main main = connectedMain();
		dropLink();

		assertFalse(BleSingletonGoogleApi.getInstance().isConnected());
		// Null, because the address is given only while connected.
		assertNull(BleSingletonGoogleApi.getInstance().getMacAddressOfConnectedDevice());
		assertEquals(View.VISIBLE, main.findViewById(R.id.layout_disconnect).getVisibility());
		assertEquals(View.GONE, main.findViewById(android.R.id.tabs).getVisibility());
		assertEquals("Connection Lost!!", ShadowToast.getTextOfLatestToast());
	}
}
