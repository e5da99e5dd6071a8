/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.bytedance.ttgame.module.pay.api;

public class PayConfig {
}
