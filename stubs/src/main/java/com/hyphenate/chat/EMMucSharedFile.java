/* Plain stand-in for the Easemob chat SDK (an outside chat service, not rebuilt here): only the members this app calls. */
package com.hyphenate.chat;

/** A file shared in a group; this stand-in never shares files. */
public class EMMucSharedFile {
}
