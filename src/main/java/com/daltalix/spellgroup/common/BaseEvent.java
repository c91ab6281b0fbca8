package com.daltalix.spellgroup.common;

/**
 * EventBus event: its type tells the receivers what happened (login, login refused, reminder set).
 */
public class BaseEvent {

    public enum EventType {
        ISLOGIN, NOLOGIN, REMIND
    }

    private EventType eventType;

    public BaseEvent(EventType eventType) {
        this.eventType = eventType;
    }

    public EventType getEventType() {
        return eventType;
    }
}
