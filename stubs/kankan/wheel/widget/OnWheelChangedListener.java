/*
 * A small stand-in for the android-wheel widget (kankan.wheel.widget),
 * written for this project from Setting_Laser's calls.
 */
package kankan.wheel.widget;

/**
 * Told when a wheel's current item changes.
 */
public interface OnWheelChangedListener {

	void onChanged(WheelView wheel, int oldValue, int newValue);
}
