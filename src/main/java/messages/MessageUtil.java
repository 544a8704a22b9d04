/*
 * Shows a short toast through the application context, so it needs no activity but does need
 * App.onCreate to have run.
 */
package messages;

import android.widget.Toast;

import com.daltaren.videocall.App;

public class MessageUtil {

    public static void show(String message) {
        Toast.makeText(App.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
