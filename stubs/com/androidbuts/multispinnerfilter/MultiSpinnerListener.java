// Stand-in for androidbuts' MultiSpinnerListener (multispinnerfilter, not served): told the selected
// items when a MultiSpinnerSearch's dialog closes.
package com.androidbuts.multispinnerfilter;

import java.util.List;

public interface MultiSpinnerListener {
    void onItemsSelected(List<KeyPairBoolData> selectedItems);
}
