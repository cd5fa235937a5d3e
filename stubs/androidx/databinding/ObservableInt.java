/*
 * Stand-in for the data binding library's ObservableInt (androidx.databinding, whose runtime is not served by a
 * registry): an int a view model exposes, read with get() and changed with set().
 */
package androidx.databinding;

public class ObservableInt {
    private int value;

    public ObservableInt() {}

    public ObservableInt(int value) {
        this.value = value;
    }

    public int get() {
        return value;
    }

    public void set(int value) {
        this.value = value;
    }
}
