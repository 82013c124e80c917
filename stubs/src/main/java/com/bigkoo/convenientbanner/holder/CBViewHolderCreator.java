/* Stand-in for ConvenientBanner 2.0.x (not served by any registry): only the members this app calls. */
package com.bigkoo.convenientbanner.holder;

/** Makes a new Holder for each banner page. */
public interface CBViewHolderCreator {
    Holder createHolder();
}
