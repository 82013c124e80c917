/*
 * Empty class with no state; an instance carries only its type.
 */
package com.dalnevo.peiren.eventbus;

public class GrowthCourseRefreshEvent {

}
