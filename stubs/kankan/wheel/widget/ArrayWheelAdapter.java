/*
 * A small stand-in for the android-wheel widget (kankan.wheel.widget),
 * written for this project from Setting_Laser's calls.
 */
package kankan.wheel.widget;

/**
 * Gives a wheel the texts of an array's items.
 */
public class ArrayWheelAdapter<T> {

	private final T[] items;

	public ArrayWheelAdapter(T[] items) {
		this.items = items;
	}

	public int getItemsCount() {
		return items == null ? 0 : items.length;
	}

	/** Returns the item's text, or null when the index is out of range. */
	public String getItem(int index) {
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		return String.valueOf(items[index]);
	}
}
