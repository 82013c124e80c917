/* Plain stand-in for the Easemob chat SDK (an outside chat service, not rebuilt here): only the members this app calls. */
package com.hyphenate.chat;

/** The content of a message. */
public abstract class EMMessageBody {
}
