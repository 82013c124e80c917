/* Stand-in for KProgressHUD (com.kaopiz.kprogresshud, not served by any registry): only the members this app calls. */
package com.kaopiz.kprogresshud;

/** A custom HUD view that shows a progress value; KProgressHUD.setProgress forwards to it. */
public interface Determinate {
    void setProgress(int progress);
}
