/* Stand-in for KProgressHUD (com.kaopiz.kprogresshud, not served by any registry): only the members this app calls. */
package com.kaopiz.kprogresshud;

/** A custom HUD view that spins; KProgressHUD.setAnimationSpeed forwards to it. */
public interface Indeterminate {
    void setAnimationSpeed(float scale);
}
