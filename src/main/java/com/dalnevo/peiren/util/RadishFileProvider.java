/*
 * Extends FileProvider without changes, giving the app its own provider class.
 */
package com.dalnevo.peiren.util;

import android.support.v4.content.FileProvider;

public class RadishFileProvider extends FileProvider {
}
