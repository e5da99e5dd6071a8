// Stand-in for Bytedance retrofit (not served by any registry): a request body of raw bytes (type only).
package com.bytedance.retrofit2.mime;

public class TypedByteArray {
}
