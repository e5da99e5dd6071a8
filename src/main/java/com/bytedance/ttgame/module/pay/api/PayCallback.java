/*
 * Declares a generic interface with one type parameter and no methods.
 */
package com.bytedance.ttgame.module.pay.api;

public interface PayCallback<T> {
}
