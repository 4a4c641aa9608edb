// Stand-in for com.alibaba.mobileim.aop.Pointcut of the IM SDK (Alibaba Baichuan / OpenIM): the
// place in the kit an advice class is bound to; every PointCutEnum value is one.
package com.alibaba.mobileim.aop;

public interface Pointcut {
    String getName();
}
