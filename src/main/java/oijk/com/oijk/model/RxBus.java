/*
 * Process-wide event bus keyed by arbitrary tags, with each tag mapped to one serialized publish
 * subject in a concurrent map. A receiver calls register with a tag and subscribes to the returned
 * subject, senders call post or error with the same tag, and unregister drops the mapping. Events
 * posted to a tag nobody registered are dropped. A publish subject delivers only to observers
 * subscribed when the event is posted.
 */
package oijk.com.oijk.model;

import android.support.annotation.NonNull;

import java.util.concurrent.ConcurrentHashMap;

import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxBus {
    private static final String TAG = RxBus.class.getSimpleName();
    public static boolean DEBUG = false;
    private static RxBus instance = null;
    private ConcurrentHashMap<Object, Subject> subjectMapper = new ConcurrentHashMap<>();

    private RxBus() {
    }

    /**
     * Created lazily on the first call and synchronized, so every caller gets the same instance.
     */
    public synchronized static RxBus get() {
        if (instance == null) {
            instance = new RxBus();
        }
        return instance;
    }

    /**
     * 订阅事件源
     */
    public Subject register(@NonNull Object tag) {
        Subject subject;
        // Registering the same tag twice returns the same subject, so both callers share its
        // events.
        if (subjectMapper.containsKey(tag)) {
            subject = subjectMapper.get(tag);
        } else {
            // SerializedSubject lets onNext be called from several threads at once.
            subject = new SerializedSubject<>(PublishSubject.create());
            subjectMapper.put(tag, subject);
        }
        return subject;
    }

    /**
     * 反注册,注销事件源
     */
    public void unregister(@NonNull Object tag) {
        if (subjectMapper.containsKey(tag)) {
            subjectMapper.remove(tag);
        }
    }

    /**
     * 发布事件源,默认以content类名发布
     */
    public void post(@NonNull Object content) {
        // Uses the fully qualified class name string as the tag, so the receiver must register
        // with content.getClass().getName(), not with the Class object.
        post(content.getClass().getName(), content);
    }

    /**
     * 发布事件源,以tag发布,完成一个消息的发布
     */
    public void post(@NonNull Object tag, @NonNull Object content) {
        Subject subject;
        if (subjectMapper.containsKey(tag)) {
            subject = subjectMapper.get(tag);
            subject.onNext(content);
        }
    }

    /**
     * 发布事件源,以tag发布,完成一个错误消息的发布
     */
    public void error(@NonNull Object tag, @NonNull Throwable content) {
        Subject subject;
        if (subjectMapper.containsKey(tag)) {
            subject = subjectMapper.get(tag);
            // onError terminates the subject. It stays mapped but delivers nothing more until the
            // tag is unregistered and registered again.
            subject.onError(content);
        }
    }

    public Subject getSub(@NonNull Object tag) {
        if (subjectMapper.containsKey(tag)) {
            return subjectMapper.get(tag);
        }
        return null;
    }

    /**
     * 判断是否有订阅者
     */
    public boolean hasObservers(@NonNull Object tag) {
        Subject subject = getSub(tag);
        // An unknown tag counts as having no observers.
        return subject != null ? subject.hasObservers() : false;
    }

}
