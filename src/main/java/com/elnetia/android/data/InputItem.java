/*
 * Holds a title, notification text and a list of quick-input items.
 */
package com.elnetia.android.data;

import java.util.List;

public class InputItem {
    public String title;
    public String notifyContent;
    public List<QuickInputItem> quickInputItems;
}
