package chois.xpointer.remote.bluetooth;

import android.bluetooth.BluetoothDevice;

/**
 * What the BLE link reports to the screen that registered with it. Every call arrives on the main
 * thread.
 */
public interface BluetoothGattCallbackInterface {
	void onAppRegisteredInvokedWithSuccess();

	void onAppRegisteredInvokedWithFailure();

	void onScanResultInvoked(BluetoothDevice device);

	void onConnectionStateChangeInvokedBecauseOfDisconnection(BluetoothDevice device);

	void onConnectAndFoundCharacteristics();
}
