/* Stand-in for SmartRefreshLayout 1.x (not served by any registry): only the members this app calls. */
package com.scwang.smartrefresh.layout.constant;

/** How a header or footer view moves while the content is pulled. */
public enum SpinnerStyle {
    /** The view sits just outside the content edge and slides in together with the content. */
    Translate,
    /** The view stays fixed at the edge, behind the content, and is uncovered as the content moves. */
    FixedBehind
}
