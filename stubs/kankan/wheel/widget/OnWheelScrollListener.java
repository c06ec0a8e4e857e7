/*
 * A small stand-in for the android-wheel widget (kankan.wheel.widget),
 * written for this project from Setting_Laser's calls.
 */
package kankan.wheel.widget;

/**
 * Told when a drag on a wheel starts and when it ends.
 */
public interface OnWheelScrollListener {

	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
