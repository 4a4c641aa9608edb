// Stand-in for com.alibaba.mobileim.aop.BaseAdvice of the IM SDK (Alibaba Baichuan / OpenIM): the
// base of the advice classes, made by the kit with the Pointcut they are bound to.
package com.alibaba.mobileim.aop;

public abstract class BaseAdvice {
    protected final Pointcut pointcut;

    public BaseAdvice(Pointcut pointcut) {
        this.pointcut = pointcut;
    }

    public Pointcut getPointcut() {
        return pointcut;
    }
}
