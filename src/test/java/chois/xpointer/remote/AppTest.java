package chois.xpointer.remote;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.view.Window;
import android.widget.ListView;
import android.widget.TabHost;

import chois.xpointer.remote.bluetooth.BleSingletonGoogleApi;
import chois.xpointer.remote.bluetooth.DongleListActivity;
import chois.xpointer.remote.main.Remote_main;
import chois.xpointer.remote.main.Tab_MacOSX;
import chois.xpointer.remote.main.Tab_Windows;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Base of the tests: the phone is Robolectric, the dongle is played by its Bluetooth shadows, and
 * every screen is reached from the launcher as the app reaches it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppTest.RealTabActivity.class, AppTest.RealTabHost.class, AppTest.RealTabSpec.class,
		AppTest.TabContent.class})
public abstract class AppTest {
	protected static final String MAC = "00:11:22:33:44:55";

	/** Lets the real TabActivity add its tabs instead of Robolectric's detached host. */
	@Implements(TabActivity.class)
	public static class RealTabActivity extends ShadowActivity {
	}

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	/** Creates each tab's Activity; the tests reach them through tabs. */
	@Implements(LocalActivityManager.class)
	public static class TabContent {
		static final List<Activity> tabs = new ArrayList<Activity>();

		@Implementation
		protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
			Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			Activity tab = Robolectric.buildActivity(cls, intent).create().start().resume().get();
			tabs.add(tab);
			return tab.getWindow();
		}
	}

	protected BluetoothAdapter adapter;
	protected BluetoothDevice dongle;
	/** The launcher's screen, as launch() started it. */
	protected ActivityController<DongleListActivity> listScreen;

	@Before
	public void setUpPhone() {
		TabContent.tabs.clear();
		Context app = RuntimeEnvironment.getApplication();
		adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
		shadowOf(adapter).setEnabled(true);
		dongle = device(MAC, "X-pointer SMART");
	}

	@After
	public void dropLinkAndGate() {
		idle(1000);
		BleSingletonGoogleApi.getInstance().close();
	}

	protected BluetoothDevice device(String mac, String name) {
		BluetoothDevice device = adapter.getRemoteDevice(mac);
		shadowOf(device).setName(name);
		return device;
	}

	protected static void idle(long millis) {
		ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
	}

	/** Starts the launcher and waits until its BLE start has begun the scan. */
	protected DongleListActivity launch() throws InterruptedException {
		listScreen = Robolectric.buildActivity(DongleListActivity.class).setup();
		DongleListActivity list = listScreen.get();
		for (int i = 0; i < 500 && shadowOf(adapter).getLeScanCallbacks().isEmpty(); i++) {
			Thread.sleep(5);
			idle(10);
		}
		idle(100);
		return list;
	}

	/** The device advertises: every running LE scan sees it. */
	protected void advertise(BluetoothDevice device) {
		for (BluetoothAdapter.LeScanCallback callback : new ArrayList<BluetoothAdapter.LeScanCallback>(
				shadowOf(adapter).getLeScanCallbacks())) {
			callback.onLeScan(device, -40, new byte[0]);
		}
		idle(600);
	}

	protected static ListView rows(DongleListActivity list) {
		return (ListView) list.findViewById(R.id.list_ip);
	}

	/** The dongle accepts the link and offers one writable characteristic. */
	protected void acceptLink() {
		List<BluetoothGatt> gatts = shadowOf(dongle).getBluetoothGatts();
		BluetoothGattService service = new BluetoothGattService(UUID.randomUUID(),
				BluetoothGattService.SERVICE_TYPE_PRIMARY);
		service.addCharacteristic(new BluetoothGattCharacteristic(UUID.randomUUID(),
				BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
		shadowOf(gatts.get(gatts.size() - 1)).addDiscoverableService(service);
		shadowOf(dongle).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
		idle(10);
	}

	protected void dropLink() {
		shadowOf(dongle).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
		idle(10);
	}

	/** What the dongle last received. */
	protected byte[] received() {
		List<BluetoothGatt> gatts = shadowOf(dongle).getBluetoothGatts();
		return shadowOf(gatts.get(gatts.size() - 1)).getLatestWrittenBytes();
	}

	/** Starts the screen that from last started, checking that it is cls; the controller drives it. */
	protected static <T extends Activity> ActivityController<T> start(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup();
	}

	protected static <T extends Activity> T opened(Activity from, Class<T> cls) {
		return start(from, cls).get();
	}

	/** From the launcher: the dongle is found, chosen and connected, and the main screen opens. */
	protected Remote_main connectedMain() throws InterruptedException {
		DongleListActivity list = launch();
		advertise(dongle);
		chooseAndConnect(list);
		Remote_main main = opened(list, Remote_main.class);
		idle(600);
		return main;
	}

	/** Chooses the first row, taps the state icon and the dongle accepts the link. */
	protected void chooseAndConnect(DongleListActivity list) {
		ListView rows = rows(list);
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		list.findViewById(R.id.devicename_state).performClick();
		acceptLink();
	}

	/** Shows the Windows tab and gives its Activity. */
	protected static Tab_Windows windowsTab(Remote_main main) {
		main.getTabHost().setCurrentTab(1);
		idle(100);
		return tab(Tab_Windows.class);
	}

	/** From the launcher, connected, to the remote that a tab's app button opens. */
	protected <T extends Activity> T remote(boolean windows, int app, Class<T> cls) throws InterruptedException {
		Remote_main main = connectedMain();
		Activity tab = windows ? windowsTab(main) : tab(Tab_MacOSX.class);
		tab.findViewById(app).performClick();
		return opened(tab, cls);
	}

	/** The tab's Activity that Remote_main started. */
	protected static <T extends Activity> T tab(Class<T> cls) {
		for (Activity tab : TabContent.tabs) {
			if (cls.isInstance(tab)) {
				return cls.cast(tab);
			}
		}
		throw new AssertionError(cls.getName() + " was not started");
	}
}
