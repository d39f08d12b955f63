/** Stand-in for the contrarywind wheel view's IPickerViewData (not served by Maven Central): only the members this app calls. */
package com.contrarywind.interfaces;

/**
 * An item that gives the text a picker column shows for it.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
