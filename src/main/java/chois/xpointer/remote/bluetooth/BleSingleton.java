/*
 * Hands every call on to the BleSingletonGoogleApi instance, so both names drive one link and
 * share its callback, adapter and GATT state. The only state kept here is the Context from
 * initBleSingleton, which startBle passes on, so initBleSingleton has to run before startBle.
 */
package chois.xpointer.remote.bluetooth;

import android.content.Context;

/**
 * The same BLE link for the callers that pick this name: every call is handed on to
 * BleSingletonGoogleApi.getInstance().
 */
public class BleSingleton {
	private static BleSingleton instance = null;
	/**
	 * Stays null until initBleSingleton runs; startBle would then hand on null, and the
	 * system-service lookup on it throws.
	 */
	private Context context;

	public static synchronized BleSingleton getInstance() {
		if (instance == null) {
			instance = new BleSingleton();
		}
		return instance;
	}

	private BleSingletonGoogleApi link() {
		return BleSingletonGoogleApi.getInstance();
	}

	public void initBleSingleton(Context context, BluetoothGattCallbackInterface callback) {
		this.context = context;
		link().initBleSingleton(context, callback);
	}

	public void setBluetoothGattCallbackInterface(BluetoothGattCallbackInterface callback) {
		link().setBluetoothGattCallbackInterface(callback);
	}

	public boolean isRegistered(BluetoothGattCallbackInterface callback) {
		return link().isRegistered(callback);
	}

	/**
	 * Starts with the context given to initBleSingleton.
	 */
	public boolean startBle() {
		return link().startBle(context);
	}

	public boolean scan(boolean enable) {
		return link().scan(enable);
	}

	public boolean scanAgain(boolean enable) {
		return link().scanAgain(enable);
	}

	public void connect(String address) {
		link().connect(address);
	}

	public boolean isConnected() {
		return link().isConnected();
	}

	public String getMacAddressOfConnectedDevice() {
		return link().getMacAddressOfConnectedDevice();
	}

	public void disconnectIfAny() {
		link().disconnectIfAny();
	}

	/**
	 * close() there drops any GATT first and then stops the LE scan.
	 */
	public void closeProfile() {
		link().close();
	}

	public void send(byte[] data) {
		link().send(data);
	}
}
