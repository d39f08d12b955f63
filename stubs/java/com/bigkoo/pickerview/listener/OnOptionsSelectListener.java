/** Stand-in for the bigkoo pickerview library's OnOptionsSelectListener (not served by Maven Central): only the members this app calls. */
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Receives the chosen index of each option column when the picker is confirmed.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
