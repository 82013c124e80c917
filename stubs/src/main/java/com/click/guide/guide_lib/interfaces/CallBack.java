/* Stand-in for the guide_lib guide-page view (com.click.guide.guide_lib, not served by any registry): only the members this app calls. */
package com.click.guide.guide_lib.interfaces;

/** Page events of a GuideCustomViews. */
public interface CallBack {
    /** The page now shown (0-based); also called once for page 0 by setData. */
    void callSlidingPosition(int position);

    /** The last page is now shown (right after callSlidingPosition for it). */
    void callSlidingLast();
}
