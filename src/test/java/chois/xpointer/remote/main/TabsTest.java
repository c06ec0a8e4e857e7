/*
 * For every app button on the Mac and Windows tabs, checks the mode string its click stores in the
 * "introPass" preferences and the remote activity it starts. Players, presentation apps and XBMC
 * share the "mode_player" key, and browsers use "mode_web".
 */
package chois.xpointer.remote.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import chois.xpointer.remote.AppTest;
import chois.xpointer.remote.R;

import org.junit.Test;

/** Each app button of the two tabs stores its mode and opens its remote. */
public class TabsTest extends AppTest {

	/** Rows of {button id, preference key, mode, remote class}. */
	private static void pressAll(Activity tab, Object[][] rows) {
		for (Object[] row : rows) {
			// Each row is checked right after its own click, so a button that stores nothing would
			// still show the value stored by the row before.
			tab.findViewById((Integer) row[0]).performClick();
			// Mode 0 is Context.MODE_PRIVATE, and the null default makes a missing key fail
			// instead of matching.
			assertEquals(row[2], tab.getSharedPreferences("introPass", 0).getString((String) row[1], null));
			assertEquals(((Class<?>) row[3]).getName(),
					shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void macTabButtonsStoreTheirModeAndOpenTheirRemote() throws Exception {
		connectedMain();
		pressAll(tab(Tab_MacOSX.class), new Object[][] {
				{R.id.btn_quicktime, "mode_player", "QuickTime", Remote_Player.class},
				{R.id.btn_youtube, "mode_player", "Youtube_MAC", Remote_Player.class},
				{R.id.btn_keynote, "mode_player", "KEYNOTE", Remote_Presentation.class},
				{R.id.btn_xbmc, "mode_player", "Mac_XBMC", Remote_XBMC.class},
				{R.id.btn_safari, "mode_web", "Safari", Remote_WEB.class}});
	}

	@Test
	public void windowsTabButtonsOnBothPagesStoreTheirModeAndOpenTheirRemote() throws Exception {
		Remote_main main = connectedMain();
		// Tab 1 is the Windows tab; the wait lets the switch take effect before tab() looks up its
		// activity.
		main.getTabHost().setCurrentTab(1);
		idle(100);
		pressAll(tab(Tab_Windows.class), new Object[][] {
				{R.id.btn_gomp, "mode_player", "GOM", Remote_Player.class},
				{R.id.btn_daumpot, "mode_player", "Daumpot", Remote_Player.class},
				{R.id.btn_wmp, "mode_player", "WMP", Remote_Player.class},
				{R.id.btn_youtube, "mode_player", "Youtube_WIN", Remote_Player.class},
				{R.id.btn_powerpoint, "mode_player", "PPT", Remote_Presentation.class},
				{R.id.btn_IE, "mode_web", "IE", Remote_WEB.class},
				{R.id.btn_xbmc, "mode_player", "Win_XBMC", Remote_XBMC.class}});
	}
}
