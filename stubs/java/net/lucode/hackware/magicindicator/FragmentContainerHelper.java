package net.lucode.hackware.magicindicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the MagicIndicator library's FragmentContainerHelper (not served by Maven
 * Central): only the members this app calls. Drives attached indicators when there is no
 * ViewPager, e.g. when tabs switch fragments by hand.
 */
public class FragmentContainerHelper {

    private static final int SCROLL_STATE_IDLE = 0;

    private final List<MagicIndicator> mIndicators = new ArrayList<>();

    public FragmentContainerHelper() {
    }

    public void attachMagicIndicator(MagicIndicator magicIndicator) {
        mIndicators.add(magicIndicator);
    }

    /**
     * Selects the given index on every attached indicator at once.
     */
    public void handlePageSelected(int selectedIndex) {
        for (MagicIndicator indicator : mIndicators) {
            indicator.onPageSelected(selectedIndex);
            indicator.onPageScrolled(selectedIndex, 0f, 0);
            indicator.onPageScrollStateChanged(SCROLL_STATE_IDLE);
        }
    }
}
