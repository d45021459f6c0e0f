// Stand-in for the host game SDK (the program that loads this channel): a service module it hands to init.
package com.bytedance.ttgame.framework.module.spi;

public interface IService {
}
