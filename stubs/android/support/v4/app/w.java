/*
 * Stand-in for the support library's obfuscated NotificationCompat; its builder w.c hands on to
 * the real NotificationCompat.Builder of com.android.support:support-compat.
 */
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class w {
    public static class c {
        private final NotificationCompat.Builder builder;

        public c(Context context, String channelId) {
            builder = new NotificationCompat.Builder(context, channelId);
        }

        /** Small icon. */
        public c a(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        /** Content intent. */
        public c a(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        /** Content text. */
        public c b(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        /** Ticker. */
        public c c(CharSequence text) {
            builder.setTicker(text);
            return this;
        }

        /** Title. */
        public c a(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        /** Auto-cancel. */
        public c a(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        /** Builds the notification. */
        public Notification b() {
            return builder.build();
        }
    }
}
