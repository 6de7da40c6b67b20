/*
 * Pairs an activity Intent with the request code of its PendingIntent.
 */
package app.push.channel

import android.content.Intent

class NotificationIntent(val requestCode: Int, val intent: Intent)
