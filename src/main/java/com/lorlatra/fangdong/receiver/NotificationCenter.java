package com.lorlatra.fangdong.receiver;

import java.util.Observable;

/**
 * Hands push messages to the open screens that observe it. Observers get the message's JSON
 * text, with the message type under "t".
 */
public class NotificationCenter extends Observable {

    private static NotificationCenter instance;

    private NotificationCenter() {
    }

    public static synchronized NotificationCenter getInstance() {
        if (instance == null) {
            instance = new NotificationCenter();
        }
        return instance;
    }

    /** Marks the center changed first, so every observer gets the message. */
    @Override
    public void notifyObservers(Object data) {
        setChanged();
        super.notifyObservers(data);
    }
}
