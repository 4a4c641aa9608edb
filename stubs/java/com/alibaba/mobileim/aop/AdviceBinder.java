// Stand-in for com.alibaba.mobileim.aop.AdviceBinder of the IM SDK (Alibaba Baichuan / OpenIM): keeps
// the advice class bound to each PointCutEnum for the process; the kit's screens make an instance
// with its (Pointcut) constructor.
package com.alibaba.mobileim.aop;

import java.util.EnumMap;
import java.util.Map;

public class AdviceBinder {
    private static final Map<PointCutEnum, Class<?>> ADVICES = new EnumMap<PointCutEnum, Class<?>>(PointCutEnum.class);

    /** A later binding for the same pointcut replaces the earlier one. */
    public static synchronized void bindAdvice(PointCutEnum pointcut, Class<?> adviceClass) {
        ADVICES.put(pointcut, adviceClass);
    }

    public static synchronized Class<?> getAdviceClass(PointCutEnum pointcut) {
        return ADVICES.get(pointcut);
    }

    /**
     * A new instance of the class bound to the pointcut, or null when none is bound or it is not a
     * {@code type}.
     */
    public static <T> T createAdvice(PointCutEnum pointcut, Class<T> type) {
        Class<?> adviceClass = getAdviceClass(pointcut);
        if (adviceClass == null || !type.isAssignableFrom(adviceClass)) {
            return null;
        }
        try {
            return type.cast(adviceClass.getConstructor(Pointcut.class).newInstance(pointcut));
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create advice " + adviceClass.getName(), e);
        }
    }
}
