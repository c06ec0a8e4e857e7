/*
 * Each rename test chooses the dongle from the launcher's list, opens devicenameView for a result
 * the way the list does, and hands the editor's result back through the list's shadow. The last
 * test instead opens the keyboard from a connected main screen. A name is checked in three places:
 * the row, the devicename_text label and the "introPass" preference keyed by the MAC.
 */
package chois.xpointer.remote.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import chois.xpointer.remote.AppTest;
import chois.xpointer.remote.R;
import chois.xpointer.remote.main.Remote_KeyMouse;
import chois.xpointer.remote.main.Remote_main;
import chois.xpointer.remote.setting.devicenameView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Rename, remove or keep a dongle through devicenameView; and the keyboard's language key. */
public class DongleRenameTest extends AppTest {

	/** Opens the editor from the edit icon, presses one of its buttons and hands its result back. */
	private devicenameView edit(DongleListActivity list, String name, int button) {
		list.findViewById(R.id.devicename_edit).performClick();
		// The edit icon must have started the editor for a result, and its intent is reused to
		// build the editor.
		IntentForResult request = shadowOf(list).getNextStartedActivityForResult();
		assertEquals(devicenameView.class.getName(), request.intent.getComponent().getClassName());
		devicenameView editor = Robolectric.buildActivity(devicenameView.class, request.intent).setup().get();
		// The editor opens with the chosen dongle's current name; a null name leaves that text as
		// it is.
		assertEquals("X-pointer SMART", ((EditText) editor.findViewById(R.id.devicename_view_name)).getText().toString());
		if (name != null) {
			((EditText) editor.findViewById(R.id.devicename_view_name)).setText(name);
		}
		editor.findViewById(button).performClick();
		assertTrue(editor.isFinishing());
		// Delivers the editor's result code and data to the list, as Android does when the editor
		// returns.
		shadowOf(list).receiveResult(request.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
		idle(100);
		return editor;
	}

	private DongleListActivity listWithChosenDongle() throws InterruptedException {
		DongleListActivity list = launch();
		advertise(dongle);
		ListView rows = rows(list);
		// Chooses the first row without tapping the state icon, so no link is opened.
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		return list;
	}

	private static String row(DongleListActivity list) {
		return ((TextView) rows(list).getChildAt(0).findViewById(R.id.name)).getText().toString();
	}

	@Test
	public void okRenamesTheDongleAndALaterScanShowsTheNewName() throws Exception {
		DongleListActivity list = listWithChosenDongle();
		edit(list, "Desk PC", R.id.devicename_view_ok);

		assertEquals("Desk PC", row(list));
		assertEquals("Desk PC", ((TextView) list.findViewById(R.id.devicename_text)).getText().toString());
		assertEquals("Desk PC", list.getSharedPreferences("introPass", 0).getString(MAC, null));

		// refreshconnect empties the list. The dongle then advertises its old name again, yet its
		// row shows the stored one.
		list.refreshconnect();
		idle(100);
		assertEquals(0, rows(list).getAdapter().getCount());
		advertise(dongle);
		assertEquals(1, rows(list).getAdapter().getCount());
		assertEquals("Desk PC", row(list));
	}

	@Test
	public void cancelChangesNothingAndClearRemovesTheRow() throws Exception {
		DongleListActivity list = listWithChosenDongle();
		edit(list, "Other", R.id.devicename_view_cancel);

		assertEquals(1, rows(list).getAdapter().getCount());
		assertEquals("X-pointer SMART", row(list));
		// Cancel stores nothing under the MAC.
		assertNull(list.getSharedPreferences("introPass", 0).getString(MAC, null));

		edit(list, null, R.id.devicename_view_clear);
		assertEquals(0, rows(list).getAdapter().getCount());
		assertEquals(View.INVISIBLE, list.findViewById(R.id.devicename_text).getVisibility());
	}

	@Test
	public void clearingTheDongleThatConnectsMeanwhileDropsTheLink() throws Exception {
		DongleListActivity list = listWithChosenDongle();
		// The connect starts, the editor is opened, and the link comes up while the editor is
		// still showing.
		list.findViewById(R.id.devicename_state).performClick();
		list.findViewById(R.id.devicename_edit).performClick();
		IntentForResult request = shadowOf(list).getNextStartedActivityForResult();
		acceptLink();
		assertTrue(BleSingletonGoogleApi.getInstance().isConnected());

		// Hands back result code 1 with no data; the list must then drop the link that came up
		// meanwhile and remove the row.
		shadowOf(list).receiveResult(request.intent, 1, null);
		idle(100);
		assertFalse(BleSingletonGoogleApi.getInstance().isConnected());
		assertEquals(0, rows(list).getAdapter().getCount());
	}

	@Test
	public void theKeyboardFromTheMainScreenSwitchesToKoreanAndBackSendingNothing() throws Exception {
		Remote_main main = connectedMain();
		main.findViewById(R.id.txt_gokey).performClick();
		Remote_KeyMouse keys = opened(main, Remote_KeyMouse.class);
		View english = keys.findViewById(R.id.layout_key_sEng);
		View korean = keys.findViewById(R.id.layout_key_sKor);
		assertEquals(View.VISIBLE, english.getVisibility());

		keys.findViewById(R.id.key_language).performClick();
		assertEquals(View.VISIBLE, korean.getVisibility());
		assertEquals(View.GONE, english.getVisibility());
		// Lets the main-thread work posted by the first tap run before the second tap.
		idle(150);
		keys.findViewById(R.id.key_language).performClick();
		assertEquals(View.VISIBLE, english.getVisibility());
		assertEquals(View.GONE, korean.getVisibility());
		// Null, since neither tap wrote anything to the dongle.
		assertNull(received());
	}
}
