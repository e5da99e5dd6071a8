// Stand-in for a Bytedance game SDK piece (not served by any registry): the marker of a module service.
package com.bytedance.ttgame.framework.module.spi;

public interface IService {
}
