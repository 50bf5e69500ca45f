/*
 * Holds the plain values of one scheduled reminder, exchanged as JSON, with getters and setters
 * and no validation. getTime turns a null time into "", and equals and hashCode both go through
 * getTime, so the two cases compare and hash the same.
 */
package net.sytador.common.jsonentity;

import java.util.Objects;

/**
 * A local reminder for a Q-special: what the notification shows and opens, and when it fires.
 * QooAlarmManager schedules it, AlarmPreference keeps it as JSON and AlarmBroadcastReceiver shows
 * it. Two reminders are equal when every field is, so a copy read back from JSON finds its stored
 * entry.
 */
public class AlarmNotificationData {

    /** The Q-special id; also the alarm's request code, so it must be numeric. */
    private String id;
    /**
     * Title, content, image and action URL are passed through as stored and may be null, since
     * nothing here checks them.
     */
    private String title;
    private String content;
    private String imageUrl;
    private String actionUrl;
    /** End of the Q-special, as QDateUtil parses it. */
    private String endDate;
    /** Fire time as a date string; when empty, msTime is used. */
    private String time = "";
    /** Fire time in epoch milliseconds. */
    private long msTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getTime() {
        // Normalises null to "", so callers can test for empty without a null check; a JSON reader
        // that writes null back still yields "".
        return time == null ? "" : time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getMsTime() {
        return msTime;
    }

    public void setMsTime(long msTime) {
        this.msTime = msTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AlarmNotificationData)) return false;
        AlarmNotificationData that = (AlarmNotificationData) o;
        // The long msTime is compared first as the cheapest test. Example: two copies that differ
        // only in time being null versus "" are still equal, since both read "" through getTime().
        return msTime == that.msTime
                && Objects.equals(id, that.id)
                && Objects.equals(title, that.title)
                && Objects.equals(content, that.content)
                && Objects.equals(imageUrl, that.imageUrl)
                && Objects.equals(actionUrl, that.actionUrl)
                && Objects.equals(endDate, that.endDate)
                && Objects.equals(getTime(), that.getTime());
    }

    @Override
    public int hashCode() {
        // Uses getTime() rather than the field so that objects equal under equals also hash the
        // same, for example a null time and an empty time.
        return Objects.hash(id, title, content, imageUrl, actionUrl, endDate, getTime(), msTime);
    }
}
