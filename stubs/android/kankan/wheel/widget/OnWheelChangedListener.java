// Stand-in for android-wheel's OnWheelChangedListener: the selected item of a WheelView changed.
package kankan.wheel.widget;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
