package app.module.sms;

/**
 * Marks the page that hosts the short-video list; SmsLayoutManager casts it back to SMSFragment.
 */
public interface SmsCallback {
}
