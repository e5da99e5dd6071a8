// Stand-in for the Bytedance game SDK's flavor check (not served by any registry).
package com.bytedance.ttgame.framework.module.util

/** False: this build is the international flavor (English messages). */
fun isCnFlavor(): Boolean = false
