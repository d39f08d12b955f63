package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * Stand-in for the MagicIndicator library's IPagerIndicator (not served by Maven Central): the
 * mark drawn under the selected title, following page scrolls.
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * Receives the titles' positions after each layout.
     */
    void onPositionDataProvide(List<PositionData> dataList);
}
