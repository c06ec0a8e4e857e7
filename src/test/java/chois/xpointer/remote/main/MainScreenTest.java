/*
 * Opens the main screen from the dongle list's back button with no link made. It then checks that
 * the disconnect panel shows while the tab strip and tab content are hidden, and that four buttons
 * each start their own screen.
 */
package chois.xpointer.remote.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import chois.xpointer.remote.AppTest;
import chois.xpointer.remote.R;
import chois.xpointer.remote.bluetooth.DongleListActivity;
import chois.xpointer.remote.setting.Setting;

import org.junit.Test;

/** The main screen without a link, and where its buttons lead. */
public class MainScreenTest extends AppTest {

	@Test
	public void withoutALinkTheDisconnectPanelShowsAndItsButtonsOpenTheirScreens() throws Exception {
		DongleListActivity list = launch();
		list.findViewById(R.id.btn_backpad).performClick();
		Remote_main main = opened(list, Remote_main.class);
		// The clock is moved 600 ms so the main screen's posted work has run before visibility is
		// read.
		idle(600);

		assertEquals(View.VISIBLE, main.findViewById(R.id.layout_disconnect).getVisibility());
		assertEquals(View.GONE, main.findViewById(android.R.id.tabs).getVisibility());
		assertEquals(View.GONE, main.findViewById(android.R.id.tabcontent).getVisibility());

		// Parallel arrays: index i pairs a button with the activity class its click must start.
		int[] buttons = {R.id.txt_gokey, R.id.txt_go_pad, R.id.img_setting, R.id.img_goBt};
		Class<?>[] screens = {Remote_KeyMouse.class, Touchpad.class, Setting.class, DongleListActivity.class};
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			// getNextStartedActivity takes the intent off Robolectric's queue, so each pass sees
			// only the start caused by its own click.
			assertEquals(screens[i].getName(),
					shadowOf((Activity) main).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
