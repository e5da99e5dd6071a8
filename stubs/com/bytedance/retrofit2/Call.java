// Stand-in for Bytedance retrofit (not served by any registry): a pending request of an API interface (type only; nothing in the project builds a client).
package com.bytedance.retrofit2;

public interface Call<T> {
}
