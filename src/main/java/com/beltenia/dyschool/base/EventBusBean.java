/*
 * Event payload for EventBus that pairs a string key with data of any type.
 */
package com.beltenia.dyschool.base;

public class EventBusBean {

    public String key;
    public Object data;

    public EventBusBean(String key, Object data) {
        this.key = key;
        this.data = data;
    }

    public EventBusBean() {
    }
}
