package chois.xpointer.remote.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * The app's one BLE link to the dongle, on the Bluetooth LE calls of API 18. It scans, connects
 * GATT to the chosen dongle, keeps the first writable characteristic and writes the HID reports to
 * it. Results go to the registered BluetoothGattCallbackInterface on the main thread.
 */
public class BleSingletonGoogleApi {
	private static final String TAG = "BleSingletonGoogleApi";
	private static BleSingletonGoogleApi instance = null;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private Context context;
	private BluetoothGattCallbackInterface callbackInterface;
	private BluetoothAdapter bluetoothAdapter;
	private BluetoothGatt bluetoothGatt;
	private BluetoothGattCharacteristic characteristic;
	private boolean connected = false;

	public static synchronized BleSingletonGoogleApi getInstance() {
		if (instance == null) {
			instance = new BleSingletonGoogleApi();
		}
		return instance;
	}

	public void initBleSingleton(Context context, BluetoothGattCallbackInterface callback) {
		this.context = context.getApplicationContext();
		setBluetoothGattCallbackInterface(callback);
	}

	public void setBluetoothGattCallbackInterface(BluetoothGattCallbackInterface callback) {
		callbackInterface = callback;
	}

	/**
	 * Whether this screen is the one that gets the link's reports now.
	 */
	public boolean isRegistered(BluetoothGattCallbackInterface callback) {
		return callbackInterface == callback;
	}

	/**
	 * Takes the phone's adapter. False when the phone has none or it is off.
	 */
	public boolean startBle(Context context) {
		BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
		bluetoothAdapter = (manager == null) ? null : manager.getAdapter();
		final boolean ready = bluetoothAdapter != null && bluetoothAdapter.isEnabled();
		report(new Runnable() {
			public void run() {
				if (ready) {
					callbackInterface.onAppRegisteredInvokedWithSuccess();
				} else {
					callbackInterface.onAppRegisteredInvokedWithFailure();
				}
			}
		});
		return ready;
	}

	public BluetoothAdapter getBluetoothAdapter() {
		return bluetoothAdapter;
	}

	/**
	 * Starts (anew) or stops the LE scan. False when there is no adapter or the scan did not start.
	 */
	public boolean scan(boolean enable) {
		if (bluetoothAdapter == null) {
			return false;
		}
		bluetoothAdapter.stopLeScan(leScanCallback);
		return !enable || bluetoothAdapter.startLeScan(leScanCallback);
	}

	public boolean scanAgain(boolean enable) {
		scan(false);
		return scan(enable);
	}

	/**
	 * Connects GATT to the dongle at this address. Does nothing for a null address or while a link
	 * is already open.
	 */
	public void connect(String address) {
		if (address == null || bluetoothAdapter == null || bluetoothGatt != null) {
			return;
		}
		Log.d(TAG, "connect " + address);
		BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
		bluetoothGatt = device.connectGatt(context, false, gattCallback);
	}

	public boolean isConnected() {
		return connected;
	}

	public String getMacAddressOfConnectedDevice() {
		return connected ? bluetoothGatt.getDevice().getAddress() : null;
	}

	public void disconnectIfAny() {
		BluetoothGatt gatt = bluetoothGatt;
		if (gatt != null) {
			dropLink();
			gatt.disconnect();
			gatt.close();
		}
	}

	public void close() {
		disconnectIfAny();
		scan(false);
	}

	/**
	 * Writes one report to the dongle's characteristic; dropped while not connected.
	 */
	public void send(byte[] data) {
		BluetoothGatt gatt = bluetoothGatt;
		BluetoothGattCharacteristic target = characteristic;
		if (gatt == null || target == null) {
			return;
		}
		target.setValue(data);
		gatt.writeCharacteristic(target);
	}

	private void dropLink() {
		bluetoothGatt = null;
		characteristic = null;
		connected = false;
	}

	private void report(Runnable call) {
		mainHandler.post(new Runnable() {
			public void run() {
				if (callbackInterface != null) {
					call.run();
				}
			}
		});
	}

	private final BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
		@Override
		public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
			report(new Runnable() {
				public void run() {
					callbackInterface.onScanResultInvoked(device);
				}
			});
		}
	};

	private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
		@Override
		public void onConnectionStateChange(final BluetoothGatt gatt, int status, int newState) {
			if (gatt != bluetoothGatt) {
				return;
			}
			if (newState == BluetoothProfile.STATE_CONNECTED) {
				gatt.discoverServices();
			} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				dropLink();
				gatt.close();
				report(new Runnable() {
					public void run() {
						callbackInterface.onConnectionStateChangeInvokedBecauseOfDisconnection(gatt.getDevice());
					}
				});
			}
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			if (gatt != bluetoothGatt || status != BluetoothGatt.GATT_SUCCESS) {
				return;
			}
			for (BluetoothGattService service : gatt.getServices()) {
				for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
					int writable = BluetoothGattCharacteristic.PROPERTY_WRITE
							| BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE;
					if (characteristic == null && (c.getProperties() & writable) != 0) {
						characteristic = c;
					}
				}
			}
			if (characteristic != null) {
				connected = true;
				report(new Runnable() {
					public void run() {
						callbackInterface.onConnectAndFoundCharacteristics();
					}
				});
			}
		}
	};
}
