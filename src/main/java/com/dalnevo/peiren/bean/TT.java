/*
 * Declares an empty public class with no fields, methods or explicit constructor.
 */
package com.dalnevo.peiren.bean;

public class TT {
}
