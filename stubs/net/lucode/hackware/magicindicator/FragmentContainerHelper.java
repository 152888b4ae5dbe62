/** Replacement for MagicIndicator 1.x (not served by the registry): only the members this app calls. */
package net.lucode.hackware.magicindicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives attached MagicIndicators without a ViewPager: the host reports the selected page with
 * handlePageSelected, and the indicators move to it, at once or with a short slide.
 */
public class FragmentContainerHelper {

    private final List<MagicIndicator> magicIndicators = new ArrayList<>();
    private int lastSelectedIndex;
    private ValueAnimator scrollAnimator;

    public void attachMagicIndicator(MagicIndicator magicIndicator) {
        magicIndicators.add(magicIndicator);
    }

    /**
     * Selects the page at selectedIndex. With smooth the indicators slide there over 150 ms,
     * otherwise they jump. Selecting the page already selected does nothing.
     */
    public void handlePageSelected(int selectedIndex, boolean smooth) {
        if (lastSelectedIndex == selectedIndex) {
            return;
        }
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
            scrollAnimator = null;
        }
        final int from = lastSelectedIndex;
        lastSelectedIndex = selectedIndex;
        for (MagicIndicator indicator : magicIndicators) {
            indicator.onPageSelected(selectedIndex);
        }
        if (!smooth) {
            dispatchScrolled(selectedIndex);
            dispatchState(ViewPager.SCROLL_STATE_IDLE);
            return;
        }
        dispatchState(ViewPager.SCROLL_STATE_SETTLING);
        scrollAnimator = ValueAnimator.ofFloat(from, selectedIndex);
        scrollAnimator.setDuration(150);
        scrollAnimator.addUpdateListener(animation -> dispatchScrolled((Float) animation.getAnimatedValue()));
        scrollAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dispatchState(ViewPager.SCROLL_STATE_IDLE);
            }
        });
        scrollAnimator.start();
    }

    private void dispatchScrolled(float value) {
        int position = (int) Math.floor(value);
        float offset = value - position;
        for (MagicIndicator indicator : magicIndicators) {
            indicator.onPageScrolled(position, offset, 0);
        }
    }

    private void dispatchState(int state) {
        for (MagicIndicator indicator : magicIndicators) {
            indicator.onPageScrollStateChanged(state);
        }
    }
}
