/*
 * Extends JPush's JCommonService without changes, giving the app its own service class.
 */
package com.dalnevo.peiren.util;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
