/*
 * Shows the price picked in the bottom sheet on the fragment's price field, looking the index up
 * in the same list the sheet displayed.
 */
package com.oblevik.learntodrive.coach;

import com.oblevik.dialog.OnOptionSelectedListener;

import java.util.List;

class PricePickListener implements OnOptionSelectedListener {

    final BatchSettingsClickListener listener;
    final List prices;

    PricePickListener(BatchSettingsClickListener listener, List prices) {
        this.listener = listener;
        this.prices = prices;
    }

    @Override
    public void onOptionSelected(int option) {
        listener.fragment.priceText.setText("课时价: " + (String) prices.get(option));
    }
}
